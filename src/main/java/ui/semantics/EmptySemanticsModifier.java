/*
 * A semantics modifier node whose applySemantics adds nothing, so it contributes no semantics
 * properties.
 */
package ui.semantics;

import node.SemanticsModifier;

import modifier.ModifierNode;

public final class EmptySemanticsModifier extends ModifierNode implements SemanticsModifier {
    @Override
    public void applySemantics(SemanticsObject info) {
    }
}
