/*
 * Defers reading one cell attribute from a JSON node through the static
 * TableWidgetParameters.CellParameters accessors, behind a Kotlin Function0. The node and the mode
 * are fixed at construction, and each invoke repeats the read.
 */
package com.salesforce.easdk.impl.data.table;

import com.fasterxml.jackson.databind.JsonNode;

import kotlin.jvm.functions.Function0;

// Deferred call into TableWidgetParameters.CellParameters; mode picks which one.
public final class CellParametersThunk implements Function0<Object> {

    public final int mode;

    public final JsonNode node;

    public CellParametersThunk(JsonNode node, int mode) {
        this.mode = mode;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        JsonNode node = this.node;
        // 0 is value, 1 label, 2 style name; 3 and every unlisted value, including negatives, fall
        // to the default and read the type.
        switch (mode) {
            case 0:
                return TableWidgetParameters.CellParameters.getValue(node);
            case 1:
                return TableWidgetParameters.CellParameters.getLabel(node);
            case 2:
                return TableWidgetParameters.CellParameters.getStyleName(node);
            default:
                return TableWidgetParameters.CellParameters.getType(node);
        }
    }
}
