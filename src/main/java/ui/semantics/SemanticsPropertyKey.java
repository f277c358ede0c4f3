package ui.semantics;

import kotlin.jvm.functions.Function2;

/**
 * Named key for a semantics property; mergePolicy combines two values of the same key.
 */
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

    /**
     * Only this constructor sets asResourceId; the others leave it false.
     */
    public SemanticsPropertyKey(String keyName, boolean asResourceId, Function2<? super T, ? super T, ? extends T> mergePolicy) {
        this(keyName, mergePolicy);
        this.asResourceId = asResourceId;
    }

    public final void setValue(SemanticsObject configuration, Object value) {
        configuration.putValue(this, value);
    }

    /**
     * Shows only the key name, never a value.
     */
    public final String toString() {
        return "AccessibilityKey: " + this.keyName;
    }
}
