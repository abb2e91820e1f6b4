/*
 * Routes clicks by action code to one of two handlers, and both handlers have empty bodies, so
 * every click does nothing. Code 1 picks the second handler; any other code picks the first.
 */
package app.handlers;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
  public final int action;

  public EmptyClickListener(int action) {
    this.action = action;
  }

  private final void onSecondAction(View view) {
  }

  private final void onFirstAction(View view) {
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
      default:
        onFirstAction(view);
        break;
      case 1:
        onSecondAction(view);
        break;
    }
  }
}
