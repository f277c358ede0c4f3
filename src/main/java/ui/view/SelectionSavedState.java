/*
 * Saves one selected index alongside the view's superstate. writeToParcel writes the superclass
 * data and then the int, and the Parcel constructor must read them back in that same order.
 */
package ui.view;

import D1.k_2;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SelectionSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SelectionSavedState> CREATOR = new k_2(4);
    public int selectedIndex;

    public SelectionSavedState(Parcel parcel) {
        super(parcel);
        this.selectedIndex = parcel.readInt();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.selectedIndex);
    }

    /**
     * selectedIndex keeps its default of 0 until set.
     */
    public SelectionSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
