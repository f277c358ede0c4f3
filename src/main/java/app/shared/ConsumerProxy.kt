package app.shared

import consumers.LayoutConsumer
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * Stands for a java.util.function.Consumer of [type] values: accept hands each value of that type
 * to [consumer]; equals, hashCode and toString answer for the proxy itself.
 */
class ConsumerProxy(val type: KClass<*>, val consumer: LayoutConsumer) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = when {
        method.name == "accept" && args?.size == 1 -> {
            consumer.accept(type.javaObjectType.cast(args[0]))
            null
        }
        method.name == "equals" && args?.size == 1 -> proxy === args[0]
        method.name == "hashCode" && args.isNullOrEmpty() -> System.identityHashCode(proxy)
        method.name == "toString" && args.isNullOrEmpty() -> "ConsumerProxy(${type.qualifiedName})"
        else -> throw UnsupportedOperationException("Unexpected method call $method")
    }
}
