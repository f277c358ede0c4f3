/*
 * Parses and holds two required navigation arguments, collectionId and entryPoint, read from a
 * Bundle into the values map. fromBundle throws IllegalArgumentException if either argument is
 * missing or null, so any instance it returns holds both as non-null strings. equals, hashCode and
 * toString all go through the two getters.
 */
package app.collection.menu;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class CollectionAssetsFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static CollectionAssetsFragmentArgs fromBundle(Bundle bundle) {
        CollectionAssetsFragmentArgs __result = new CollectionAssetsFragmentArgs();
        // The bundle's class loader is set before any read, so any values the bundle unparcels
        // load with this class's loader.
        bundle.setClassLoader(CollectionAssetsFragmentArgs.class.getClassLoader());
        // The checks run in order: a missing or null collectionId throws before entryPoint is
        // examined. A bundle lacking both therefore reports only collectionId.
        if (bundle.containsKey("collectionId")) {
            String collectionId = bundle.getString("collectionId");
            if (collectionId != null) {
                __result.values.put("collectionId", collectionId);
                if (bundle.containsKey("entryPoint")) {
                    String entryPoint = bundle.getString("entryPoint");
                    if (entryPoint != null) {
                        __result.values.put("entryPoint", entryPoint);
                    } else {
                        throw new IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"entryPoint\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Argument \"collectionId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"collectionId\" is missing and does not have an android:defaultValue");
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
            CollectionAssetsFragmentArgs that = (CollectionAssetsFragmentArgs) object;
            // Equality requires the same key presence and equal values for both arguments, with
            // null equal only to null. Instances from fromBundle always have both keys, so only
            // the values decide.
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
        // The hash is computed as (31 + hash(collectionId)) * 31 + hash(entryPoint), with 0 for a
        // null value. For example, two null values give 961.
        int result2 = (result + i) * 31;
        if (getEntryPoint() != null) {
            return result2 + getEntryPoint().hashCode();
        }
        return result2 + 0;
    }

    @Override
    public final String toString() {
        return "CollectionAssetsFragmentArgs{collectionId=" + getCollectionId() + ", entryPoint=" + getEntryPoint() + "}";
    }
}
