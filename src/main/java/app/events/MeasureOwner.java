/*
 * Holds a ListState reference and nothing else.
 */
package app.events;

public final class MeasureOwner {
    public final ListState owner;

    public MeasureOwner(ListState owner) {
        this.owner = owner;
    }
}
