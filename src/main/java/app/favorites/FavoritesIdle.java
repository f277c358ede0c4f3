/*
 * A FavoritesState subtype with no fields, carrying no data of its own.
 */
package app.favorites;

public final class FavoritesIdle extends FavoritesState {
}
