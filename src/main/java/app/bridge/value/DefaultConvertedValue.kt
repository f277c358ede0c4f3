package app.bridge.value

import scripting.JsContext

/** A [ConvertibleValue] using the default [ValueConverter] (map-based). */
abstract class DefaultConvertedValue(context: JsContext) : ConvertibleValue(context, ValueConverter.DEFAULT), ChartConfig2
