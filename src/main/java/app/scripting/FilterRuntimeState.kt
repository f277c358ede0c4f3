package app.scripting

/**
 * JsValue.getItem on the runtime's thread: the element at [index] of the value's array, or null
 * when the value is not a live array.
 */
class FilterRuntimeState(
    private val context: V8Runtime,
    private val value: JsValue,
    private val index: Int
) : () -> Any? {

    override fun invoke(): Any? = value.asV8Array()?.get(index)
}
