/*
 * Value object wrapping one int, stringId: two instances are equal exactly when their ids match,
 * and the hash code and string form use only that id.
 */
package app.favorites;

import app.lambdas.StringBuilderUtils;

public final class FavoritesError {
    public final int stringId;

    public FavoritesError(int i) {
        this.stringId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoritesError) || this.stringId != ((FavoritesError) obj).stringId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals, since equal instances share the same stringId and so the same hash.
        return Integer.hashCode(this.stringId);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FavoritesError(stringId=");
        // The helper receives the prefix built above, the id and the closing parenthesis.
        return StringBuilderUtils.appendIntAndString(sb, this.stringId, ")");
    }
}
