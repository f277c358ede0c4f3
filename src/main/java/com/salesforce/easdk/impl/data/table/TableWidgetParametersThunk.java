/*
 * Defers one of the TableWidgetParameters getters behind a Kotlin Function0, so a table setting is
 * read only when invoke is called. The mode chosen at construction decides which getter runs
 * against the held parameters, and each invoke calls it again.
 */
package com.salesforce.easdk.impl.data.table;

import kotlin.jvm.functions.Function0;

// Deferred call into TableWidgetParameters; mode picks which one.
public final class TableWidgetParametersThunk implements Function0<Object> {

    /**
     * Mode numbers 0 through 22 map to named getters; any other value is served by the default
     * branch.
     */
    public final int mode;
    public final TableWidgetParameters parameters;

    public TableWidgetParametersThunk(TableWidgetParameters parameters, int mode) {
        this.mode = mode;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        TableWidgetParameters parameters = this.parameters;
        // Java matches case labels by value, not by where they appear in the switch, so mode 2
        // reaches getSorting even though its label comes after 19. For example, 14 returns
        // getFormats and 3 returns getFilters.
        switch (mode) {
            case 0:
                return TableWidgetParameters.getColumns(parameters);
            case 1:
                return TableWidgetParameters.getRows(parameters);
            case 10:
                return TableWidgetParameters.getDensity(parameters);
            case 11:
                return TableWidgetParameters.getBorders(parameters);
            case 12:
                return TableWidgetParameters.getIcons(parameters);
            case 13:
                return TableWidgetParameters.getTotals(parameters);
            case 14:
                return TableWidgetParameters.getFormats(parameters);
            case 15:
                return TableWidgetParameters.getAlignment(parameters);
            case 16:
                return TableWidgetParameters.getWidths(parameters);
            case 17:
                return TableWidgetParameters.getTitle(parameters);
            case 18:
                return TableWidgetParameters.getHighlights(parameters);
            case 19:
                return TableWidgetParameters.getActions(parameters);
            case 2:
                return TableWidgetParameters.getSorting(parameters);
            case 20:
                return TableWidgetParameters.getLinks(parameters);
            case 21:
                return TableWidgetParameters.getCaptions(parameters);
            case 22:
                return TableWidgetParameters.getTooltips(parameters);
            // The default sits in the middle of the switch but is taken only when no label
            // matches, such as 23 or -1, and then returns getEvents. Adding a new mode needs its
            // own case label, or it will silently read events.
            default:
                return TableWidgetParameters.getEvents(parameters);
            case 3:
                return TableWidgetParameters.getFilters(parameters);
            case 4:
                return TableWidgetParameters.getPaging(parameters);
            case 5:
                return TableWidgetParameters.getStyle(parameters);
            case 6:
                return TableWidgetParameters.getHeader(parameters);
            case 7:
                return TableWidgetParameters.getFooter(parameters);
            case 8:
                return TableWidgetParameters.getSelection(parameters);
            case 9:
                return TableWidgetParameters.getGrouping(parameters);
        }
    }
}
