/*
 * Holds the navigation arguments of a collection editor screen in a map keyed by argument name.
 * fromBundle fills the map from a Bundle, and the typed getters read it back. A missing or null
 * collectionId is accepted, but a missing or null entryPoint is rejected, so any instance
 * fromBundle builds has a non-null entry point. equals, hashCode and toString all work over the
 * same two keys.
 */
package app.collection.editor;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class CollectionEditorFragmentArgs implements NavArgs {
    /**
     * Keys are the argument names. fromBundle stores collectionId even when it is absent, as null,
     * so the containsKey checks in equals see the key on both sides.
     */
    public final HashMap values = new HashMap();

    public static CollectionEditorFragmentArgs fromBundle(Bundle bundle) {
        CollectionEditorFragmentArgs args = new CollectionEditorFragmentArgs();
        // Sets the class loader before any read, so values unparcelled from the bundle resolve
        // their classes through this app's loader.
        bundle.setClassLoader(CollectionEditorFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("collectionId")) {
            args.values.put("collectionId", bundle.getString("collectionId"));
        } else {
            args.values.put("collectionId", null);
        }
        if (bundle.containsKey("entryPoint")) {
            String entryPoint = bundle.getString("entryPoint");
            if (entryPoint != null) {
                args.values.put("entryPoint", entryPoint);
            } else {
                throw new IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"entryPoint\" is missing and does not have an android:defaultValue");
        }
        return args;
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
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CollectionEditorFragmentArgs that = (CollectionEditorFragmentArgs) object;
        // A key present on only one side makes the objects differ, even when both getters return
        // null.
        if (this.values.containsKey("collectionId") != that.values.containsKey("collectionId")) {
            return false;
        }
        if (getCollectionId() != null) {
            if (!getCollectionId().equals(that.getCollectionId())) {
                return false;
            }
        } else if (that.getCollectionId() != null) {
            return false;
        }
        if (this.values.containsKey("entryPoint") != that.values.containsKey("entryPoint")) {
            return false;
        }
        if (getEntryPoint() != null) {
            return getEntryPoint().equals(that.getEntryPoint());
        }
        if (that.getEntryPoint() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Starts from 31 and folds each value in with a factor of 31, with null counting as 0. For
        // a null collectionId and an entryPoint hashing to 5, the result is (31 + 0) * 31 + 5 =
        // 966.
        int result2 = 31 * 1;
        int hashCode = getCollectionId() != null ? getCollectionId().hashCode() : 0;
        if (getEntryPoint() != null) {
            i = getEntryPoint().hashCode();
        }
        return ((result2 + hashCode) * 31) + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CollectionEditorFragmentArgs{collectionId=");
        sb.append(getCollectionId());
        sb.append(", entryPoint=");
        sb.append(getEntryPoint());
        sb.append("}");
        return sb.toString();
    }
}
