/*
 * Handles long presses that wipe state. Action 0 clears the ResultFragment's entry label, and any
 * other action resets the KeypadFragment's calculator.
 */
package app.calculator.listeners;

import engine.Calculator;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class ClearLongClickListener implements View.OnLongClickListener {

    public final int action;
    public final Fragment host;

    public ClearLongClickListener(int action, Fragment host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.action) {
            case 0:
                TextView label = ((ResultFragment) this.host).entryLabel;
                Intrinsics.checkNotNull(label);
                label.setText("");
                // Returning false leaves this long press unconsumed, while the reset branch
                // returns true.
                return false;
            default:
                Calculator calculator = ((KeypadFragment) this.host).getCalculator();
                calculator.currentValue = 0.0d;
                calculator.storedValue = 0.0d;
                calculator.pendingOp = "";
                calculator.lastOp = "";
                // The view shows "0" while displayText is emptied, so the next key builds on an
                // empty buffer rather than on "0".
                calculator.setDisplay("0");
                calculator.setHistory("");
                calculator.displayText = "";
                return true;
        }
    }
}
