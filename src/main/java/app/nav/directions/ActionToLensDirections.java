/*
 * Carries the lens navigation action's three string arguments: lensId, entryPoint and lensLabel.
 * The constructor rejects nulls and stores them in a map, getArguments copies the present ones
 * into a Bundle, and equals, hashCode and toString read them back through the getters. The action
 * id enters the hash and the string form but not equals, which compares only the three keys and
 * values after a same-class check.
 */
package app.nav.directions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.salesforce.wave.R;

import java.util.HashMap;

public final class ActionToLensDirections implements NavDirections {
    /**
     * Single store for the arguments; a getter returns null for a key that isn't present, though a
     * successful construction fills all three.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Checks lensId, entryPoint and lensLabel in that order and throws IllegalArgumentException
     * naming the first one that is null.
     */
    public ActionToLensDirections(String lensId, String entryPoint, String lensLabel) {
        if (lensId != null) {
            this.arguments.put("lensId", lensId);
            if (entryPoint != null) {
                this.arguments.put("entryPoint", entryPoint);
                if (lensLabel != null) {
                    this.arguments.put("lensLabel", lensLabel);
                    return;
                }
                throw new IllegalArgumentException("Argument \"lensLabel\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"lensId\" is marked as non-null but was passed a null value.");
    }

    /**
     * Writes each present key as a string; a key absent from the map is left out of the Bundle
     * rather than written as null.
     */
    @NonNull
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("lensId")) {
            __result.putString("lensId", (String) this.arguments.get("lensId"));
        }
        if (this.arguments.containsKey("entryPoint")) {
            __result.putString("entryPoint", (String) this.arguments.get("entryPoint"));
        }
        if (this.arguments.containsKey("lensLabel")) {
            __result.putString("lensLabel", (String) this.arguments.get("lensLabel"));
        }
        return __result;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_to_lens;
    }

    @NonNull
    public String getLensId() {
        return (String) this.arguments.get("lensId");
    }

    @NonNull
    public String getEntryPoint() {
        return (String) this.arguments.get("entryPoint");
    }

    @NonNull
    public String getLensLabel() {
        return (String) this.arguments.get("lensLabel");
    }

    /**
     * Equal only for the same class with matching presence and values for all three keys; nulls on
     * both sides count as equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionToLensDirections that = (ActionToLensDirections) object;
        if (this.arguments.containsKey("lensId") != that.arguments.containsKey("lensId")) {
            return false;
        }
        if (getLensId() != null) {
            if (!getLensId().equals(that.getLensId())) {
                return false;
            }
        } else if (that.getLensId() != null) {
            return false;
        }
        if (this.arguments.containsKey("entryPoint") != that.arguments.containsKey("entryPoint")) {
            return false;
        }
        if (getEntryPoint() != null) {
            if (!getEntryPoint().equals(that.getEntryPoint())) {
                return false;
            }
        } else if (that.getEntryPoint() != null) {
            return false;
        }
        if (this.arguments.containsKey("lensLabel") != that.arguments.containsKey("lensLabel")) {
            return false;
        }
        if (getLensLabel() != null) {
            if (!getLensLabel().equals(that.getLensLabel())) {
                return false;
            }
            return true;
        } else if (that.getLensLabel() != null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A fold with multiplier 31 starting at 1: with hashes a, b and c of the three strings, the
     * result is ((31·(31 + a) + b)·31 + c)·31 + action id.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getLensId() != null ? getLensId().hashCode() : 0);
        result = 31 * result + (getEntryPoint() != null ? getEntryPoint().hashCode() : 0);
        result = 31 * result + (getLensLabel() != null ? getLensLabel().hashCode() : 0);
        result = 31 * result + R.id.action_to_lens;
        return result;
    }

    /**
     * Formats the action id and the three arguments, each read through its getter.
     */
    public String toString() {
        return "ActionToLens(actionId=" + R.id.action_to_lens + "){lensId=" + getLensId() + ", entryPoint=" + getEntryPoint() + ", lensLabel=" + getLensLabel() + "}";
    }
}
