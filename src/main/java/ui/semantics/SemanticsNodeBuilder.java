/*
 * createNode builds a Bounds from the stored measure result and empty modifier. Each call gets its
 * own fresh SemanticsObject, so nodes never share a configuration.
 */
package ui.semantics;

import node.MeasureResult;

public final class SemanticsNodeBuilder {
    public final MeasureResult measurePolicy;
    public final EmptySemanticsModifier emptyModifier;

    public SemanticsNodeBuilder(MeasureResult measurePolicy, EmptySemanticsModifier emptyModifier) {
        this.measurePolicy = measurePolicy;
        this.emptyModifier = emptyModifier;
    }

    public final Bounds createNode() {
        SemanticsObject configuration = new SemanticsObject();
        return new Bounds(this.emptyModifier, false, this.measurePolicy, configuration);
    }
}
