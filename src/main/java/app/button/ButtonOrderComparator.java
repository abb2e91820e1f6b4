/*
 * Orders buttons of a toggle group: unchecked before checked, then unpressed before pressed, then
 * by their child position in the group. compare casts both arguments to MaterialButton, so any
 * other type throws ClassCastException.
 */
package app.button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class ButtonOrderComparator implements Comparator {
  public final MaterialButtonToggleGroup toggleGroup;

  public ButtonOrderComparator(MaterialButtonToggleGroup toggleGroup) {
    this.toggleGroup = toggleGroup;
  }

  @Override
  public final int compare(Object first, Object second) {
    MaterialButton firstButton = (MaterialButton) first;
    MaterialButton secondButton = (MaterialButton) second;
    int byChecked = Boolean.valueOf(firstButton.checked).compareTo(Boolean.valueOf(secondButton.checked));
    if (byChecked != 0) {
      return byChecked;
    }
    int byPressed = Boolean.valueOf(firstButton.isPressed()).compareTo(Boolean.valueOf(secondButton.isPressed()));
    // When both flags tie, the order comes from indexOfChild. For example, indices 3 and 1 give a
    // positive result, so the button at index 1 sorts first.
    return byPressed != 0 ? byPressed : Integer.valueOf(this.toggleGroup.indexOfChild(firstButton)).compareTo(Integer.valueOf(this.toggleGroup.indexOfChild(secondButton)));
  }
}
