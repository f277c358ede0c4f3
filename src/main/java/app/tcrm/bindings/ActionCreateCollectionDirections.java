/*
 * Describes one navigation action with two string arguments, entryPoint and collectionId, held in
 * a public map. The getters read that map, and getArguments copies it into a Bundle for the
 * navigation library. Equality, hashing and toString all work from the same map plus the fixed
 * action id.
 */
package app.tcrm.bindings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class ActionCreateCollectionDirections implements NavDirections {
    public final HashMap arguments = new HashMap<>();

    public ActionCreateCollectionDirections() {
        // entryPoint gets a default here. Nothing in this class ever puts collectionId, so
        // getCollectionId returns null unless a caller adds it to the public map.
        this.arguments.put("entryPoint", "Collections Tab");
    }

    public final String getEntryPoint() {
        return (String) this.arguments.get("entryPoint");
    }

    public final String getCollectionId() {
        return (String) this.arguments.get("collectionId");
    }

    @Override
    public final int getActionId() {
        return 2131361858;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("entryPoint")) {
            __result.putString("entryPoint", (String) this.arguments.get("entryPoint"));
        }
        // collectionId is always written, as null when its key is absent, while entryPoint is
        // written only when present. With the default constructor the Bundle therefore holds both
        // keys.
        if (this.arguments.containsKey("collectionId")) {
            __result.putString("collectionId", (String) this.arguments.get("collectionId"));
        } else {
            __result.putString("collectionId", null);
        }
        return __result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionCreateCollectionDirections that = (ActionCreateCollectionDirections) object;
        // Key presence is compared before values, so a map holding a key mapped to null differs
        // from one lacking the key, even though both give null from the getter.
        if (this.arguments.containsKey("entryPoint") != that.arguments.containsKey("entryPoint")) {
            return false;
        }
        if (getEntryPoint() != null ? !getEntryPoint().equals(that.getEntryPoint()) : that.getEntryPoint() != null) {
            return false;
        }
        if (this.arguments.containsKey("collectionId") != that.arguments.containsKey("collectionId")) {
            return false;
        }
        if (getCollectionId() != null ? !getCollectionId().equals(that.getCollectionId()) : that.getCollectionId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 0;
        if (getEntryPoint() != null) {
            i = getEntryPoint().hashCode();
        } else {
            i = 0;
        }
        // Null fields count as 0. With both fields null the result is (0+31)*31 = 961, then 961*31
        // + 2131361858 = 2131391649. Real string hashes make this arithmetic wrap around the int
        // range.
        int hashCode = (i + 31) * 31;
        if (getCollectionId() != null) {
            i2 = getCollectionId().hashCode();
        }
        return ((hashCode + i2) * 31) + 2131361858;
    }

    @Override
    public final String toString() {
        return "ActionCreateCollection(actionId=" + 2131361858 + "){entryPoint=" + getEntryPoint() + ", collectionId=" + getCollectionId() + "}";
    }
}
