/*
 * Declares three entry-source constants with no behavior of their own.
 */
package app.lens.actions;

public enum LensEntrySource {
    FROM_LENS_LIST,
    FROM_DASHBOARD,
    FROM_DATASET;

    private LensEntrySource() {

    }
}
