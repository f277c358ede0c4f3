package app.bridge.value

import scripting.JsContext

/** A [ConvertibleValue] that is also a [DataTable]. */
abstract class ContextConvertedValue(context: JsContext, converter: ValueConverter) : ConvertibleValue(context, converter), DataTable
