/*
 * Saves a parcelable super state together with a set of named Bundles, and restores both from a
 * Parcel. The Parcel layout is a count, then that many keys, then that many Bundles in matching
 * order. writeToParcel and the Parcel constructor must keep this layout in step.
 */
package support.state;

import C2.n_2;

import G1.b_2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import w.V_2;

public final class ExtendableSavedState extends b_2 {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new n_2(12);
    public final V_2 states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new V_2(0);
    }

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // size sets the length of both arrays, so the keys and bundles that follow must have been
        // written with exactly this count.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);
        this.states = new V_2(size);

        for (int i = 0; i < size; i++) {
            // Pairs each key with the bundle at the same index, rebuilding the entries in the
            // order they were written.
            this.states.put(keys[i], states[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        int n = this.states.n;
        out.writeInt(n);
        String[] keys = new String[n];
        Bundle[] states = new Bundle[n];

        for (int i = 0; i < n; i++) {
            // The key and bundle at the same index form one entry, so the reader can pair them
            // back up by position.
            keys[i] = (String) this.states.f(i);
            states[i] = (Bundle) this.states.j(i);
        }

        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }
}
