/*
 * Holds one shared Kotlin Lazy from LazyValueInitializer.instance, made with
 * LazyThreadSafetyMode.NONE, which does no locking.
 */
package layout.util;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyDefaults
{
    public static final Lazy lazyDefault = LazyKt.lazy(LazyThreadSafetyMode.NONE, LazyValueInitializer.instance);
}
