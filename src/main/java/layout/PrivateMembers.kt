package layout

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reaches members that the served Compose keeps private; the app's shrunk build had them inlined
 * into its lambdas.
 */
internal object PrivateMembers {
    fun field(owner: Class<*>, name: String): Field = owner.getDeclaredField(name).apply { isAccessible = true }

    fun method(owner: Class<*>, name: String): Method = owner.getDeclaredMethod(name).apply { isAccessible = true }
}
