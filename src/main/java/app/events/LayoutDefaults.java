/*
 * Builds one shared default state once, when the class loads. It is a FilterRuntimeState with a
 * null first argument, zero numbers, false flags, an EmptyAlignmentOwner as its alignment-line
 * owner, the default LayoutDirectionHost, an empty list and vertical orientation.
 */
package app.events;

import java.util.List;

import app.coroutine.Orientation;
import app.scope.Coroutines;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class LayoutDefaults {
    public static final FilterRuntimeState DEFAULT_CONFIG;

    static {
        EmptyAlignmentOwner alignmentLines = new EmptyAlignmentOwner();
        List emptyList = CollectionsKt.emptyList();
        Orientation orientation = Orientation.Vertical;
        CoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        Coroutines.createScope(emptyCoroutineContext);
        DEFAULT_CONFIG = new FilterRuntimeState(null, 0, false, 0.0f, alignmentLines, false, LayoutDirectionHost.DEFAULT, emptyList, 0, 0, 0, orientation, 0, 0);
    }
}
