/*
 * Handles V8 engine exceptions by passing the message and throwable to a_2.t, then returns false.
 */
package app.scripting

import android.support.v4.media.session.a_2
import com.salesforce.j2v8inspector.extensions.V8Builder

class ExceptionLogger : V8Builder.V8ExceptionHandler {

    override fun onV8Exception(e: Throwable): Boolean {
        a_2.t(this, "onV8Exception", e.message, e)
        return false
    }
}
