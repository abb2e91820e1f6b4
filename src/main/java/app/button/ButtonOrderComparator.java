package app.button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

/**
 * Orders buttons unchecked before checked, then unpressed before pressed, then by child index.
 * Boolean sorts false before true.
 */
public final class ButtonOrderComparator implements Comparator {
  public final MaterialButtonToggleGroup toggleGroup;

  public ButtonOrderComparator(MaterialButtonToggleGroup materialButtonToggleGroup) {
    this.toggleGroup = materialButtonToggleGroup;
  }

  @Override
  public final int compare(Object first, Object second) {
    // Arguments that are not MaterialButtons throw ClassCastException.
    MaterialButton materialButton = (MaterialButton) first;
    MaterialButton materialButton2 = (MaterialButton) second;
    int compareTo = Boolean.valueOf(materialButton.checked).compareTo(Boolean.valueOf(materialButton2.checked));
    if (compareTo != 0) {
      return compareTo;
    }
    int compareTo2 = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
    return compareTo2 != 0 ? compareTo2 : Integer.valueOf(this.toggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(this.toggleGroup.indexOfChild(materialButton2)));
  }
}
