/*
 * A FavoritesState subtype holding the given list itself, not a copy, so later changes to that
 * list show through items.
 */
package app.favorites;

import java.util.List;

public final class FavoritesSuccess extends FavoritesState {
    public final List items;

    public FavoritesSuccess(List list) {
        this.items = list;
    }
}
