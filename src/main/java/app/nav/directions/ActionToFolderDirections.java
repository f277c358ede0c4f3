/*
 * Carries the arguments of the folder navigation action. The constructor checks and stores three
 * required strings: folderId, folderLabel and folderType. Two optional flags, supportInlineSearch
 * and supportLensesList, are not set by the constructor and read as false and true when absent.
 * getArguments turns the map into a Bundle and always writes both flags; equals, hashCode and
 * toString use the same keys and defaults.
 */
package app.nav.directions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.salesforce.wave.R;

import java.util.HashMap;

public final class ActionToFolderDirections implements NavDirections {
    /**
     * Maps argument names to values; the two flags are read from it only when present, and then as
     * Boolean values.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Throws IllegalArgumentException for the first null among folderId, folderLabel and
     * folderType, in that order.
     */
    public ActionToFolderDirections(String folderId, String folderLabel, String folderType) {
        if (folderId != null) {
            this.arguments.put("folderId", folderId);
            if (folderLabel != null) {
                this.arguments.put("folderLabel", folderLabel);
                if (folderType != null) {
                    this.arguments.put("folderType", folderType);
                    return;
                }
                throw new IllegalArgumentException("Argument \"folderType\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"folderLabel\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"folderId\" is marked as non-null but was passed a null value.");
    }

    /**
     * The three strings are copied only when present, while the two flags are always written,
     * taking either the stored value or the default.
     */
    @NonNull
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("folderId")) {
            __result.putString("folderId", (String) this.arguments.get("folderId"));
        }
        if (this.arguments.containsKey("folderLabel")) {
            __result.putString("folderLabel", (String) this.arguments.get("folderLabel"));
        }
        if (this.arguments.containsKey("folderType")) {
            __result.putString("folderType", (String) this.arguments.get("folderType"));
        }
        // An absent supportInlineSearch is written as false and an absent supportLensesList as
        // true, so the Bundle always holds both flags.
        if (this.arguments.containsKey("supportInlineSearch")) {
            __result.putBoolean("supportInlineSearch", ((Boolean) this.arguments.get("supportInlineSearch")).booleanValue());
        } else {
            __result.putBoolean("supportInlineSearch", false);
        }
        if (this.arguments.containsKey("supportLensesList")) {
            __result.putBoolean("supportLensesList", ((Boolean) this.arguments.get("supportLensesList")).booleanValue());
        } else {
            __result.putBoolean("supportLensesList", true);
        }
        return __result;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_to_folder;
    }

    @NonNull
    public String getFolderId() {
        return (String) this.arguments.get("folderId");
    }

    @NonNull
    public String getFolderLabel() {
        return (String) this.arguments.get("folderLabel");
    }

    @NonNull
    public String getFolderType() {
        return (String) this.arguments.get("folderType");
    }

    /**
     * Returns the stored flag, or false when the map has no entry for it.
     */
    public boolean getSupportInlineSearch() {
        return this.arguments.containsKey("supportInlineSearch") ? ((Boolean) this.arguments.get("supportInlineSearch")).booleanValue() : false;
    }

    /**
     * Returns the stored flag, or true when the map has no entry for it.
     */
    public boolean getSupportLensesList() {
        return this.arguments.containsKey("supportLensesList") ? ((Boolean) this.arguments.get("supportLensesList")).booleanValue() : true;
    }

    /**
     * Compares key presence before the value for every argument. So an instance holding
     * supportLensesList = true differs from one without that key, even though both getters return
     * true.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionToFolderDirections that = (ActionToFolderDirections) object;
        if (this.arguments.containsKey("folderId") != that.arguments.containsKey("folderId")) {
            return false;
        }
        if (getFolderId() != null) {
            if (!getFolderId().equals(that.getFolderId())) {
                return false;
            }
        } else if (that.getFolderId() != null) {
            return false;
        }
        if (this.arguments.containsKey("folderLabel") != that.arguments.containsKey("folderLabel")) {
            return false;
        }
        if (getFolderLabel() != null) {
            if (!getFolderLabel().equals(that.getFolderLabel())) {
                return false;
            }
        } else if (that.getFolderLabel() != null) {
            return false;
        }
        if (this.arguments.containsKey("folderType") != that.arguments.containsKey("folderType")) {
            return false;
        }
        if (getFolderType() != null) {
            if (!getFolderType().equals(that.getFolderType())) {
                return false;
            }
        } else if (that.getFolderType() != null) {
            return false;
        }
        if (this.arguments.containsKey("supportInlineSearch") != that.arguments.containsKey("supportInlineSearch")) {
            return false;
        }
        if (getSupportInlineSearch() != that.getSupportInlineSearch()) {
            return false;
        }
        if (this.arguments.containsKey("supportLensesList") != that.arguments.containsKey("supportLensesList")) {
            return false;
        }
        if (getSupportLensesList() != that.getSupportLensesList()) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the flags through their getters as 1 or 0, so key presence does not affect the hash;
     * equal instances still hash alike, because equals also requires equal values. Starting from
     * 1, each of the five values is folded in with multiplier 31, then the action id is added.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getFolderId() != null ? getFolderId().hashCode() : 0);
        result = 31 * result + (getFolderLabel() != null ? getFolderLabel().hashCode() : 0);
        result = 31 * result + (getFolderType() != null ? getFolderType().hashCode() : 0);
        result = 31 * result + (getSupportInlineSearch() ? 1 : 0);
        result = 31 * result + (getSupportLensesList() ? 1 : 0);
        result = 31 * result + R.id.action_to_folder;
        return result;
    }

    public String toString() {
        return "ActionToFolder(actionId=" + R.id.action_to_folder + "){folderId=" + getFolderId() + ", folderLabel=" + getFolderLabel() + ", folderType=" + getFolderType() + ", supportInlineSearch=" + getSupportInlineSearch() + ", supportLensesList=" + getSupportLensesList() + "}";
    }
}
