/*
 * Carries a button's checked flag through view state saving and restoring. The flag is written as
 * one int after the superclass state and read back in that same order.
 */
package app.button;

import parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class ButtonSavedState extends android.view.AbsSavedState {
  public static final Parcelable.Creator<ButtonSavedState> CREATOR = new ParcelCreator(10);
  public boolean checked;

  public ButtonSavedState(Parcel parcel, ClassLoader classLoader) {
    super(parcel, classLoader);
    if (classLoader == null) {
      ButtonSavedState.class.getClassLoader();
    }
    // Only the value 1 reads as checked; any other int gives false.
    this.checked = parcel.readInt() == 1;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeInt(this.checked ? 1 : 0);
  }

  public ButtonSavedState(Parcelable parcelable) {
    super(parcelable);
  }
}
