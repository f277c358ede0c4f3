/*
 * Key whose every instance equals every other instance, with a fixed hash of -2 to match.
 */
package app.events;

public final class SentinelKey {

    public final boolean equals(Object other) {
        if (other instanceof SentinelKey) {
            ((SentinelKey) other).getClass();
            return true;
        }

        return false;
    }

    public final int hashCode() {
        return -2;
    }
}
