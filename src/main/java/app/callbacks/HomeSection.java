/*
 * Declares three fixed constants whose ordinals, 0 to 2, follow declaration order.
 */
package app.callbacks;

public enum HomeSection {
    Recent,
    Favorite,
    PinnedCollection
}
