/*
 * Empty CoroutineContext.Key implementation, declaring no members or state of its own.
 */
package coroutine.context;

import kotlin.coroutines.CoroutineContext;

public final class TransformContextKey implements CoroutineContext.Key {
}
