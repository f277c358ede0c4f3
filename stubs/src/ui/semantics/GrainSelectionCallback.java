package ui.semantics;

import kotlin.jvm.functions.Function2;

/**
 * Stands in for Compose ui's semantics merge policies (the default one of its SemanticsPropertyKey
 * and the one of its TestTagsAsResourceId key), which the served Compose keeps as private lambdas:
 * held here under the name the app's semantics keys read them by.
 */
@SuppressWarnings("rawtypes")
public final class GrainSelectionCallback {
    private GrainSelectionCallback() {
    }

    /** The parent's value, or the child's where the parent has none. */
    public static final Function2 defaultMergePolicy = (parentValue, childValue) -> parentValue != null ? parentValue : childValue;

    /** The parent's value as it is; the child's is never taken. */
    public static final Function2 replaceMergePolicy = (parentValue, childValue) -> parentValue;
}
