/*
 * Builds parcelable saved states by kind, both the single object unparcelled from a Parcel and the
 * typed array that Parcelable needs. One creator keeps one kind, so its arrays match the objects
 * it builds.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.button.ButtonSavedState;

import ir.galvolia.androidx.view.persiancalendarpicker.SavedState;

/**
 * Parcelable creator chosen by kind. Kind 10 builds a button's ButtonSavedState, kind 11 the date
 * picker's SavedState.
 */
@SuppressWarnings("rawtypes")
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Not checked on construction: a kind other than 10 or 11 fails only on the first
     * createFromParcel or newArray call.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (kind) {
            case 10:
                return new ButtonSavedState(source, null);
            case 11:
                return new SavedState(source);
            default:
                throw new IllegalStateException("Unknown parcel kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Arrays of the concrete type, not Object[], so the array's element type matches what
        // createFromParcel returns.
        switch (kind) {
            case 10:
                return new ButtonSavedState[size];
            case 11:
                return new SavedState[size];
            default:
                throw new IllegalStateException("Unknown parcel kind " + kind);
        }
    }
}
