/*
 * Describes a navigation action to the collections destination with a single collectionId
 * argument, which is copied into a Bundle on request; equality, hash and text form are built from
 * that id and the action id.
 */
package app.nav.directions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.salesforce.wave.R;

import java.util.HashMap;

public final class ActionToCollectionsDirections implements NavDirections {
    public final HashMap arguments;

    /**
     * collectionId is stored even when null, so the key is present after construction and
     * getArguments puts a null string into the Bundle.
     */
    public ActionToCollectionsDirections(String collectionId) {
        this.arguments = new HashMap();
        this.arguments.put("collectionId", collectionId);
    }

    public int getActionId() {
        return R.id.actionToCollections;
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("collectionId")) {
            String collectionId = (String)this.arguments.get("collectionId");
            bundle.putString("collectionId", collectionId);
        }

        return bundle;
    }

    public String getCollectionId() {
        return (String)this.arguments.get("collectionId");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        ActionToCollectionsDirections that = (ActionToCollectionsDirections)object;
        if (this.arguments.containsKey("collectionId") != that.arguments.containsKey("collectionId")) {
            return false;
        }
        if (this.getCollectionId() != null ? !this.getCollectionId().equals(that.getCollectionId()) : that.getCollectionId() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String collectionId = this.getCollectionId();
        int result;
        if (collectionId != null) {
            result = this.getCollectionId().hashCode();
        } else {
            result = 0;
        }

        // Gives (h+31)*31 + actionId, with h being the id's hash or 0; a null id gives 961 +
        // actionId.
        return (result + 31) * 31 + this.getActionId();
    }

    public String toString() {
        return "ActionToCollections(actionId=" + this.getActionId() + "){collectionId=" + this.getCollectionId() + "}";
    }
}
