/*
 * Carries a button's checked flag through saved instance state, written after the superclass's own
 * saved data.
 */
package material.button;

import parcel.SavedStateCreator;

import state.SavedStateBase;

import android.os.Parcel;
import android.os.Parcelable;

public final class MaterialButtonSavedState extends SavedStateBase {
    public static final Parcelable.Creator<MaterialButtonSavedState> CREATOR = new SavedStateCreator(3);
    public boolean isChecked;

    public MaterialButtonSavedState(Parcel in, ClassLoader classLoader) {
        super(in, classLoader);
        if (classLoader == null) {
            MaterialButtonSavedState.class.getClassLoader();
        }
        // Read as an int after the superclass data, matching writeToParcel, which writes 1 for
        // checked and 0 otherwise. Any value other than 1 reads as unchecked.
        this.isChecked = in.readInt() == 1;
    }

    public MaterialButtonSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.isChecked ? 1 : 0);
    }
}
