package app.bridge.value

import app.scripting.V8Runtime as JsContext

/** A [ConvertibleValue] that is also a [DataTable]. */
abstract class ContextConvertedValue(context: JsContext, converter: ValueConverter) : ConvertibleValue(context, converter), DataTable
