/*
 * Rebuilds SelectionSavedState objects from parcels for Android's Parcelable machinery; neither
 * method reads kind, so every instance behaves the same.
 */
package D1;

import android.os.Parcel;
import android.os.Parcelable;

import ui.view.SelectionSavedState;

/**
 * Merged Parcelable.Creator; kind 4 (the one the tree names) restores a SelectionSavedState.
 */
public final class k_2 implements Parcelable.Creator<SelectionSavedState> {
    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public SelectionSavedState createFromParcel(Parcel parcel) {
        return new SelectionSavedState(parcel);
    }

    @Override
    public SelectionSavedState[] newArray(int size) {
        // Every slot starts null; the caller fills them.
        return new SelectionSavedState[size];
    }
}
