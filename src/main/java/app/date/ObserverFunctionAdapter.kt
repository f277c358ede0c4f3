/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that passes each changed value
 * straight to it. Equality and hashing go through the wrapped function, so two adapters around the
 * same function compare equal.
 */
package app.date

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

public class ObserverFunctionAdapter(val kind: Int, val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
  public override fun equals(other: Any?): Boolean {
    return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
  }

  public override fun getFunctionDelegate(): Function<*> {
    return function
  }

  override fun hashCode(): Int {
    return function.hashCode()
  }

  public override fun onChanged(value: Any?) {
    function.invoke(value)
  }
}
