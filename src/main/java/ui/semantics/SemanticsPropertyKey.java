/*
 * A named semantics key, with a merge policy and a resource-id flag, that writes values into a
 * Compose semantics receiver. Without an explicit policy it uses
 * GrainSelectionCallback.defaultMergePolicy, and toString prints the name after an
 * AccessibilityKey prefix.
 */
package ui.semantics;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function2;

public final class SemanticsPropertyKey<T> {
    public boolean asResourceId;
    public final String keyName;
    public final Function2<? super T, ? super T, ? extends T> mergePolicy;

    public SemanticsPropertyKey(String keyName) {
        this(keyName, GrainSelectionCallback.defaultMergePolicy);
    }

    public SemanticsPropertyKey(String keyName, Function2<? super T, ? super T, ? extends T> mergePolicy) {
        this.keyName = keyName;
        this.mergePolicy = mergePolicy;
    }

    public SemanticsPropertyKey(String keyName, boolean asResourceId, Function2<? super T, ? super T, ? extends T> mergePolicy) {
        this(keyName, mergePolicy);
        this.asResourceId = asResourceId;
    }

    /** The served Compose key this one stands for: values are set in a configuration under it. */
    private androidx.compose.ui.semantics.SemanticsPropertyKey<T> served;

    @SuppressWarnings("unchecked")
    public final void setValue(SemanticsPropertyReceiver configuration, Object value) {
        // The Compose key is made on first use from this key's name and policy and reused
        // afterwards, so every write from this instance goes to the same key.
        if (served == null) {
            served = new androidx.compose.ui.semantics.SemanticsPropertyKey<T>(keyName, mergePolicy);
        }
        // The cast is unchecked, so a value of the wrong type is not caught here.
        configuration.set(served, (T) value);
    }

    public final String toString() {
        return "AccessibilityKey: " + this.keyName;
    }
}
