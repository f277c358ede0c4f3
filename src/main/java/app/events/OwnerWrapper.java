/*
 * Modifier element that carries a single ListState reference.
 */
package app.events;

import app.ui.ModifierElement;

public final class OwnerWrapper implements ModifierElement {
    public final ListState owner;

    public OwnerWrapper(ListState owner) {
        this.owner = owner;
    }
}
