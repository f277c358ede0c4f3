package app.bridge.value

import app.scripting.V8Runtime as JsContext

/** A [ConvertibleValue] using the default [ValueConverter] (map-based). */
abstract class DefaultConvertedValue(context: JsContext) : ConvertibleValue(context, ValueConverter.DEFAULT), ChartConfig2
