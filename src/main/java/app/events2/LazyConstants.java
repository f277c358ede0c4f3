/*
 * Holds one value that Kotlin's lazy builds on first access from ServiceFactory(25), then caches.
 */
package app.events2;

import kotlin.Lazy;
import kotlin.LazyKt;

import sdk.bootstrap.ServiceFactory;

public abstract class LazyConstants {
    public static final Lazy deferredValue = LazyKt.lazy(new ServiceFactory(25));
}
