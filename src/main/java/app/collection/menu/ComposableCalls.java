package app.collection.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * The Compose runtime's composables that the collection screen calls with its composer. Kotlin
 * compiled without the Compose compiler plugin sees them without their composer parameters, so
 * they are called here as the JVM declares them (changed flags 0: compared at run time).
 */
public final class ComposableCalls {
    private ComposableCalls() {}

    /** collectAsState(initial = null) in the composer's context. */
    public static <T> State<T> collectAsState(Flow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, null, composer, 0, 2);
    }

    /** LaunchedEffect(key, block): block runs while key stays the same. */
    @SuppressWarnings("unchecked")
    public static void launchedEffect(Composer composer, Object key, Function2<?, ?, ?> block) {
        EffectsKt.LaunchedEffect(key,
                (Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?>) block,
                composer, 0);
    }
}
