/*
 * Adapts an Invocable to a J2V8 JavaCallback: when script calls the function, each argument is
 * read by index, V8 handles are wrapped for the runtime, and the result goes back through
 * AppUtils.toV8Value.
 */
package app.bridge2

import app.scripting.Invocable
import app.scripting.JsValueWrapper
import app.scripting.V8Runtime

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value

class JsFunctionCallback(@JvmField val context: V8Runtime, @JvmField val function: Invocable) :
  JavaCallback {
  override fun invoke(receiver: V8Object, parameters: V8Array): Any? {
    val args = (0 until parameters.length())
      .map { nextInt: Int ->
        // Plain values pass through; V8 handles are wrapped
        val value = parameters[nextInt]
        value.takeUnless { it is V8Value }
          ?: JsValueWrapper.wrap(context, value as V8Value?)
      }

    // The receiver is ignored; only positional arguments reach the function.
    return AppUtils.toV8Value(context, function(args.toTypedArray()))
  }

}
