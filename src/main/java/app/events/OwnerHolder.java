/*
 * Immutable holder for a single ListState reference.
 */
package app.events;

public final class OwnerHolder {
    public final ListState owner;

    public OwnerHolder(ListState owner) {
        this.owner = owner;
    }
}
