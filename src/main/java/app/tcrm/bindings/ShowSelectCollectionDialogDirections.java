/*
 * Describes a navigation action that opens a dialog for choosing a collection for an asset,
 * carrying a required asset id string and a required AssetType. The constructor validates both and
 * stores them in a public map, which the getters cast back. getArguments turns the map into a
 * Bundle, choosing Parcelable or Serializable storage for the AssetType. equals, hashCode and
 * toString read the same map with the fixed action id.
 */
package app.tcrm.bindings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.salesforce.easdk.impl.data.shared.AssetType;

import java.io.Serializable;
import java.util.HashMap;

public final class ShowSelectCollectionDialogDirections implements NavDirections {
    public final HashMap arguments = new HashMap<>();

    public ShowSelectCollectionDialogDirections(@NonNull String assetId, @NonNull AssetType assetType) {
        // assetId is checked first, so when both arguments are null the exception names assetId.
        // No instance is returned unless both are non-null.
        if (assetId != null) {
            this.arguments.put("assetId", assetId);
            if (assetType != null) {
                this.arguments.put("assetType", assetType);
                return;
            }
            throw new IllegalArgumentException("Argument \"assetType\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value.");
    }

    public final String getAssetId() {
        return (String) this.arguments.get("assetId");
    }

    public final AssetType getAssetType() {
        return (AssetType) this.arguments.get("assetType");
    }

    @Override
    public final int getActionId() {
        return 2131362632;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("assetId")) {
            __result.putString("assetId", (String) this.arguments.get("assetId"));
        }
        if (this.arguments.containsKey("assetType")) {
            AssetType v = (AssetType) this.arguments.get("assetType");
            // The storage form is chosen from AssetType's declared class, not from v. If AssetType
            // implements Parcelable, or v is null, putParcelable is used. Casting null passes null
            // through, so a null type is stored as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(AssetType.class) || v == null) {
                __result.putParcelable("assetType", (Parcelable) Parcelable.class.cast(v));
            } else if (Serializable.class.isAssignableFrom(AssetType.class)) {
                __result.putSerializable("assetType", (Serializable) Serializable.class.cast(v));
            } else {
                // A type that is neither Parcelable nor Serializable cannot go into the Bundle.
                // The failure happens when getArguments is called, not when the object is built.
                throw new UnsupportedOperationException(AssetType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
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
        ShowSelectCollectionDialogDirections that = (ShowSelectCollectionDialogDirections) object;
        if (this.arguments.containsKey("assetId") != that.arguments.containsKey("assetId")) {
            return false;
        }
        if (getAssetId() != null ? !getAssetId().equals(that.getAssetId()) : that.getAssetId() != null) {
            return false;
        }
        if (this.arguments.containsKey("assetType") != that.arguments.containsKey("assetType")) {
            return false;
        }
        if (getAssetType() != null ? !getAssetType().equals(that.getAssetType()) : that.getAssetType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 0;
        if (getAssetId() != null) {
            i = getAssetId().hashCode();
        } else {
            i = 0;
        }
        int hashCode = (i + 31) * 31;
        if (getAssetType() != null) {
            i2 = getAssetType().hashCode();
        }
        return ((hashCode + i2) * 31) + 2131362632;
    }

    @Override
    public final String toString() {
        return "ShowSelectCollectionDialog(actionId=" + 2131362632 + "){assetId=" + getAssetId() + ", assetType=" + getAssetType() + "}";
    }
}
