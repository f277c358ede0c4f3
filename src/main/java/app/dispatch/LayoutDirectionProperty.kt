/*
 * Exposes a ContentRoot's content layout direction as a mutable property reference, reading
 * through getContentLayoutDirection and writing through ContentRoot.setLayoutDirection, casting
 * the receiver on each call.
 */
package app.dispatch

import X0.j
import kotlin.jvm.internal.MutablePropertyReference0Impl

class LayoutDirectionProperty(
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {

	override fun get(): Any? {
		return (receiver as ContentRoot).getContentLayoutDirection()
	}

	override fun set(value: Any?) {
		ContentRoot.setLayoutDirection(receiver as ContentRoot, value as j)
	}
}
