/*
 * Carries the seven string arguments of a lens screen in one HashMap and converts them to and from
 * a Bundle. fromBundle stores every key, writing null for absent ones, while toBundle writes every
 * key whether or not the map holds it. entryPoint is the only key with a default, "Deep Link", and
 * it rejects an explicit null when read from a bundle. equals compares both key presence and
 * value, whereas hashCode looks only at values, so equal objects still hash alike.
 */
package app.lens.actions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class LensFragmentArgs implements NavArgs {


    /**
     * Raw map keyed by argument name. Getters cast entries to String, so a non-String value put
     * here throws ClassCastException when read.
     */
    public final HashMap values = new HashMap();

    //constructors
    public LensFragmentArgs() {
    }

    /**
     * Copies the map's entries without checking keys or types. Keys left out stay absent, so their
     * getters return null, entryPoint included.
     */
    public LensFragmentArgs(HashMap map) {
        this.values.putAll(map);
    }

    //methods
    public static LensFragmentArgs fromBundle(Bundle bundle) {

        // Starts from an empty map and fills all seven keys, so equals always treats every key of
        // a fromBundle result as present.
        LensFragmentArgs args = new LensFragmentArgs();
        // Set before any lookup so the bundle unparcels its contents with this class's loader.
        bundle.setClassLoader(LensFragmentArgs.class.getClassLoader());


        // Absent keys are stored as explicit null rather than skipped, which matters to the
        // presence check in equals.
        if (!bundle.containsKey("lensId")) {

            args.values.put("lensId", (String) null);

        } else {

            args.values.put("lensId", (String) bundle.getString("lensId"));

        }

        if (!bundle.containsKey("dashboardId")) {

            args.values.put("dashboardId", (String) null);

        } else {

            args.values.put("dashboardId", (String) bundle.getString("dashboardId"));

        }

        if (!bundle.containsKey("datasetId")) {

            args.values.put("datasetId", (String) null);

        } else {

            args.values.put("datasetId", (String) bundle.getString("datasetId"));

        }

        // Example: a bundle without entryPoint yields "Deep Link", while one holding entryPoint
        // mapped to null throws instead of defaulting.
        if (!bundle.containsKey("entryPoint")) {
            args.values.put("entryPoint", "Deep Link");
        } else {
            String entryPoint = bundle.getString("entryPoint");

            if (entryPoint == null) {
                throw new IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value.");
            }

            // Stored only after the null check, so an entryPoint read from a bundle is never null.
            args.values.put("entryPoint", (String) entryPoint);
        }

        if (!bundle.containsKey("externalState")) {

            args.values.put("externalState", (String) null);

        } else {

            args.values.put("externalState", (String) bundle.getString("externalState"));

        }

        if (!bundle.containsKey("lensLabel")) {

            args.values.put("lensLabel", (String) null);

        } else {
            args.values.put("lensLabel", (String) bundle.getString("lensLabel"));
        }

        if (!bundle.containsKey("orgId")) {

            args.values.put("orgId", (String) null);

        } else {

            args.values.put("orgId", (String) bundle.getString("orgId"));

        }

        return args;

    }

    //getters
    @Nullable
    public final String getDashboardId() {

        // Returns null both when the key is absent and when it is stored as null; callers cannot
        // tell the two apart.
        return (String) this.values.get("dashboardId");

    }

    @Nullable
    public final String getDatasetId() {

        return (String) this.values.get("datasetId");

    }

    @NonNull
    public final String getEntryPoint() {

        // Non-null after fromBundle, but an instance built with the HashMap constructor and no
        // entryPoint key returns null here.
        return (String) this.values.get("entryPoint");
    }

    @Nullable
    public final String getExternalState() {

        return (String) this.values.get("externalState");

    }

    @Nullable
    public final String getLensId() {

        return (String) this.values.get("lensId");

    }

    @Nullable
    public final String getLensLabel() {

        return (String) this.values.get("lensLabel");

    }

    @Nullable
    public final String getOrgId() {

        return (String) this.values.get("orgId");

    }

    //bundles
    @NonNull
    public final Bundle toBundle() {

        // Writes all seven keys. A key missing from the map becomes null, except entryPoint, which
        // becomes "Deep Link". For an object whose map holds all seven keys,
        // fromBundle(toBundle()) is equal to it.
        Bundle bundle = new Bundle();


        if (this.values.containsKey("lensId")) {
            bundle.putString("lensId", (String) this.values.get("lensId"));
        } else {
            bundle.putString("lensId", (String) null);
        }

        if (this.values.containsKey("dashboardId")) {

            bundle.putString("dashboardId", (String) this.values.get("dashboardId"));

        } else {

            bundle.putString("dashboardId", (String) null);

        }

        if (this.values.containsKey("datasetId")) {
            bundle.putString("datasetId", (String) this.values.get("datasetId"));
        } else {
            bundle.putString("datasetId", (String) null);
        }

        if (this.values.containsKey("entryPoint")) {
            // A present entryPoint is copied even if it is null; the default applies only when the
            // key is absent.
            bundle.putString("entryPoint", (String) this.values.get("entryPoint"));
        } else {
            bundle.putString("entryPoint", "Deep Link");
        }

        if (this.values.containsKey("externalState")) {
            bundle.putString("externalState", (String) this.values.get("externalState"));
        } else {
            bundle.putString("externalState", (String) null);
        }

        if (this.values.containsKey("lensLabel")) {
            bundle.putString("lensLabel", (String) this.values.get("lensLabel"));
        } else {
            bundle.putString("lensLabel", (String) null);

        }

        if (this.values.containsKey("orgId")) {
            bundle.putString("orgId", (String) this.values.get("orgId"));
        } else {
            bundle.putString("orgId", (String) null);
        }

        return bundle;
    }


    //other
    @Override
    public final boolean equals(@Nullable Object object) {
        // Each key is checked for presence first and then for value. So an instance holding lensId
        // as null differs from one without the lensId key, although both getters return null.
        if (this == object) {
            return true;
        } else if (object != null) {

            Class otherClass = object.getClass();
            if (LensFragmentArgs.class == otherClass) {

                LensFragmentArgs that = (LensFragmentArgs) object;

                if (this.values.containsKey("lensId") != that.values.containsKey("lensId")) {
                    return false;
                } else if (this.getLensId() != null ? !this.getLensId().equals(that.getLensId()) : that.getLensId() != null) {

                    return false;

                } else if (this.values.containsKey("dashboardId") != that.values.containsKey("dashboardId")) {

                    return false;
                } else if (this.getDashboardId() != null ? !this.getDashboardId().equals(that.getDashboardId()) : that.getDashboardId() != null) {
                    return false;

                } else if (this.values.containsKey("datasetId") != that.values.containsKey("datasetId")) {

                    return false;
                } else if (this.getDatasetId() != null ? !this.getDatasetId().equals(that.getDatasetId()) : that.getDatasetId() != null) {

                    return false;
                } else if (this.values.containsKey("entryPoint") != that.values.containsKey("entryPoint")) {

                    return false;

                } else if (this.getEntryPoint() != null ? !this.getEntryPoint().equals(that.getEntryPoint()) : that.getEntryPoint() != null) {
                    return false;

                } else if (this.values.containsKey("externalState") != that.values.containsKey("externalState")) {
                    return false;

                } else if (this.getExternalState() != null ? !this.getExternalState().equals(that.getExternalState()) : that.getExternalState() != null) {

                    return false;
                } else if (this.values.containsKey("lensLabel") != that.values.containsKey("lensLabel")) {

                    return false;
                } else if (this.getLensLabel() != null ? !this.getLensLabel().equals(that.getLensLabel()) : that.getLensLabel() != null) {
                    return false;

                } else if (this.values.containsKey("orgId") != that.values.containsKey("orgId")) {
                    return false;
                } else {

                    return this.getOrgId() != null ? this.getOrgId().equals(that.getOrgId()) : that.getOrgId() == null;
                }

            } else {

                return false;

            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {

        // Seeds with 31 plus the first hash and multiplies by 31 for each further key; absence and
        // null both add 0. Example: with all seven null the result is 31 to the seventh power,
        // which wraps in int arithmetic.
        int result = 31 + (this.getLensId() != null ? this.getLensId().hashCode() : 0);
        result = 31 * result + (this.getDashboardId() != null ? this.getDashboardId().hashCode() : 0);
        result = 31 * result + (this.getDatasetId() != null ? this.getDatasetId().hashCode() : 0);
        result = 31 * result + (this.getEntryPoint() != null ? this.getEntryPoint().hashCode() : 0);
        result = 31 * result + (this.getExternalState() != null ? this.getExternalState().hashCode() : 0);
        result = 31 * result + (this.getLensLabel() != null ? this.getLensLabel().hashCode() : 0);

        return 31 * result + (this.getOrgId() != null ? this.getOrgId().hashCode() : 0);

    }

    @NonNull
    @Override
    public final String toString() {

        // Prints null for absent or null values; presence is not shown.
        return "LensFragmentArgs{lensId=" + this.getLensId() + ", dashboardId=" + this.getDashboardId() + ", datasetId=" + this.getDatasetId() + ", entryPoint=" + this.getEntryPoint() + ", externalState=" + this.getExternalState() + ", lensLabel=" + this.getLensLabel() + ", orgId=" + this.getOrgId() + "}";

    }
}
