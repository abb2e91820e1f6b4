/*
 * Holds the date picker's date as a long alongside the superclass view state. writeToParcel writes
 * the long after the super state, and the Parcel constructor reads it back in the same order. The
 * Parcelable constructor leaves savedDate at 0 until it is set.
 */
package ir.galvolia.androidx.view.persiancalendarpicker;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import parcel.ParcelCreator;

public final class SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR =
            new ParcelCreator(11);
    public long savedDate;

    public SavedState(Parcel source) {
        super(source);
        savedDate = source.readLong();
    }

    public SavedState(Parcelable parcel) {
        super(parcel);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(this.savedDate);
    }
}
