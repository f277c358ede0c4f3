/*
 * A semantics node that takes its merge flag from mergeDescendants and never clears descendant
 * semantics. applySemantics hands the configuration to the stored onApplySemantics function.
 */
package ui.semantics;

import node.SemanticsModifier;

import modifier.ModifierNode;

import kotlin.jvm.functions.Function1;

public final class SemanticsModifierNode extends ModifierNode implements SemanticsModifier {
    public boolean mergeDescendants;
    public Function1 onApplySemantics;

    @Override
    public boolean getShouldMergeDescendantSemantics() {
        return this.mergeDescendants;
    }

    @Override
    public boolean getShouldClearDescendantSemantics() {
        return false;
    }

    @Override
    public void applySemantics(SemanticsObject configuration) {
        // onApplySemantics must be assigned before this runs, or the call throws a
        // NullPointerException.
        this.onApplySemantics.invoke(configuration);
    }
}
