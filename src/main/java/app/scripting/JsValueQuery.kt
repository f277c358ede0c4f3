/*
 * Runs one read or release step on a JsValue's V8 handle inside doWorkWithResult. Kind 0 closes
 * the handle, 1 and 2 count elements or keys, 3 copies keys, 4 lists elements, and any other kind
 * stringifies.
 */
package app.scripting

import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value

class JsValueQuery(
    val context: V8Runtime,
    val value: JsValue,
    val kind: Int
): () -> Any? {

    override fun invoke(): Any? {
         return when(kind) {
            0 -> (value.raw as V8Value).close()
            1 -> (value.raw as V8Array).length()
            2 -> (value.raw as V8Object).keys.size
            3 -> value.asV8Object()?.keys?.toSet()
            4 -> {
                val arr = value.asV8Array() ?: return null
                arr.length().let { len -> (0 until len).map { arr[it] as V8Object } }

            }
            else -> (value.raw as V8Value).toString()
        }

    }
}
