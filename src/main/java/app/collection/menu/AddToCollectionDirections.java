/*
 * Navigation directions for one fixed action that carry a single required collection id. The id is
 * kept in the values map. getArguments copies it into a Bundle under the same key, and equals,
 * hashCode and toString read it back through getCollectionId.
 */
package app.collection.menu;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class AddToCollectionDirections implements NavDirections {
    public final HashMap values = new HashMap();

    /**
     * A null id throws, so a newly built instance always holds a non-null string under the
     * collectionId key.
     */
    public AddToCollectionDirections(String collectionId) {
        if (collectionId != null) {
            this.values.put("collectionId", collectionId);
            return;
        }
        throw new IllegalArgumentException("Argument \"collectionId\" is marked as non-null but was passed a null value.");
    }

    public final String getCollectionId() {
        return (String) this.values.get("collectionId");
    }

    @Override
    public final int getActionId() {
        return 2131361846;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // The key is present from construction on, so the bundle carries the id unless entries
        // have been removed from the public map.
        if (this.values.containsKey("collectionId")) {
            result.putString("collectionId", (String) this.values.get("collectionId"));
        }
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AddToCollectionDirections that = (AddToCollectionDirections) object;
        // Two instances are equal when both hold the key or both lack it, and their ids match by
        // equals. Two null ids count as equal.
        if (this.values.containsKey("collectionId") == that.values.containsKey("collectionId")) {
            if (getCollectionId() != null) {
                if (!getCollectionId().equals(that.getCollectionId())) {
                    return false;
                }
                return true;
            } else if (that.getCollectionId() != null) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int i;
        int result = 1 * 31;
        if (getCollectionId() != null) {
            i = getCollectionId().hashCode();
        } else {
            i = 0;
        }
        // The id hash and the action id are folded with the 31 multiplier. For a null id this
        // gives (31 + 0) * 31 + 2131361846.
        return ((result + i) * 31) + 2131361846;
    }

    @Override
    public final String toString() {
        return "ActionAddToCollection(actionId=2131361846){collectionId=" + getCollectionId() + "}";
    }
}
