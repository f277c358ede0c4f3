/*
 * Holds two optional navigation arguments, collectionId and entryPoint, read from a Bundle into
 * the values map. fromBundle never throws. It always stores both keys, using the bundle's string
 * when the key is present and null when it is absent. equals, hashCode and toString read the
 * values back through the two getters.
 */
package app.collection.menu;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class CollectionsFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static CollectionsFragmentArgs fromBundle(Bundle bundle) {
        CollectionsFragmentArgs __result = new CollectionsFragmentArgs();
        bundle.setClassLoader(CollectionsFragmentArgs.class.getClassLoader());
        // Both branches put the key, so after fromBundle the map always contains both keys. A key
        // present with a null value gives the same result as a missing key.
        if (bundle.containsKey("collectionId")) {
            __result.values.put("collectionId", bundle.getString("collectionId"));
        } else {
            __result.values.put("collectionId", null);
        }
        if (bundle.containsKey("entryPoint")) {
            __result.values.put("entryPoint", bundle.getString("entryPoint"));
        } else {
            __result.values.put("entryPoint", null);
        }
        return __result;
    }

    public final String getCollectionId() {
        return (String) this.values.get("collectionId");
    }

    public final String getEntryPoint() {
        return (String) this.values.get("entryPoint");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            CollectionsFragmentArgs that = (CollectionsFragmentArgs) object;
            // Since fromBundle stores both keys, the presence checks pass for any two parsed
            // instances. Equality then comes down to the values, where null equals only null.
            if (this.values.containsKey("collectionId") != that.values.containsKey("collectionId")) {
                return false;
            }
            if (getCollectionId() != null ? !getCollectionId().equals(that.getCollectionId()) : that.getCollectionId() != null) {
                return false;
            }
            if (this.values.containsKey("entryPoint") != that.values.containsKey("entryPoint")) {
                return false;
            }
            if (getEntryPoint() != null ? !getEntryPoint().equals(that.getEntryPoint()) : that.getEntryPoint() != null) {
                return false;
            }
            return true;
        }
        return false;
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
        // For example, collectionId null and entryPoint null hash to (31 + 0) * 31 + 0 = 961.
        int result2 = (result + i) * 31;
        if (getEntryPoint() != null) {
            return result2 + getEntryPoint().hashCode();
        }
        return result2 + 0;
    }

    @Override
    public final String toString() {
        return "CollectionsFragmentArgs{collectionId=" + getCollectionId() + ", entryPoint=" + getEntryPoint() + "}";
    }
}
