/*
 * Describes a navigation action to view a collection's assets, taking a required collectionId and
 * an optional entryPoint. The constructor stores both in a public map, and the getters cast values
 * back out of it. getArguments copies each present key into a Bundle. equals, hashCode and
 * toString read the same map together with the fixed action id.
 */
package app.tcrm.bindings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class ActionViewCollectionAssetsDirections implements NavDirections {
    public final HashMap arguments = new HashMap<>();

    public ActionViewCollectionAssetsDirections(@NonNull String collectionId, String entryPoint) {
        // A null collectionId throws IllegalArgumentException before anything is stored.
        // entryPoint is not checked, so a null one is still put and its key is present with a null
        // value.
        if (collectionId != null) {
            this.arguments.put("collectionId", collectionId);
            this.arguments.put("entryPoint", entryPoint);
            return;
        }
        throw new IllegalArgumentException("Argument \"collectionId\" is marked as non-null but was passed a null value.");
    }

    public final String getCollectionId() {
        return (String) this.arguments.get("collectionId");
    }

    public final String getEntryPoint() {
        return (String) this.arguments.get("entryPoint");
    }

    @Override
    public final int getActionId() {
        return 2131361889;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("collectionId")) {
            __result.putString("collectionId", (String) this.arguments.get("collectionId"));
        }
        // The constructor puts both keys, so both normally reach the Bundle, with entryPoint
        // possibly null.
        if (this.arguments.containsKey("entryPoint")) {
            __result.putString("entryPoint", (String) this.arguments.get("entryPoint"));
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
        ActionViewCollectionAssetsDirections that = (ActionViewCollectionAssetsDirections) object;
        // Comparison runs collectionId first, then entryPoint. For each it checks key presence,
        // then the value with null-safe equality.
        if (this.arguments.containsKey("collectionId") != that.arguments.containsKey("collectionId")) {
            return false;
        }
        if (getCollectionId() != null ? !getCollectionId().equals(that.getCollectionId()) : that.getCollectionId() != null) {
            return false;
        }
        if (this.arguments.containsKey("entryPoint") != that.arguments.containsKey("entryPoint")) {
            return false;
        }
        if (getEntryPoint() != null ? !getEntryPoint().equals(that.getEntryPoint()) : that.getEntryPoint() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 0;
        if (getCollectionId() != null) {
            i = getCollectionId().hashCode();
        } else {
            i = 0;
        }
        // The collectionId hash is multiplied by 31 twice, the entryPoint hash once, and the
        // action id is added last. For example, a collectionId hash of 1 with a null entryPoint
        // gives (1+31)*31 = 992, then 992*31 + 2131361889 = 2131392641.
        int hashCode = (i + 31) * 31;
        if (getEntryPoint() != null) {
            i2 = getEntryPoint().hashCode();
        }
        return ((hashCode + i2) * 31) + 2131361889;
    }

    @Override
    public final String toString() {
        return "ActionViewCollectionAssets(actionId=" + 2131361889 + "){collectionId=" + getCollectionId() + ", entryPoint=" + getEntryPoint() + "}";
    }
}
