/*
 * Handles clicks on the Help screen. Action 0 finishes the activity, and 1 and 2 open fixed web
 * links. Any other action toggles a full view by hiding or showing the top and bottom panels.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.HelpActivity;

public final class HelpClickListener implements View.OnClickListener {
  public final int action;
  public final HelpActivity activity;

  public HelpClickListener(HelpActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        this.activity.finish();
        return;
      case 1:
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://t.me/example_support"));
        this.activity.startActivity(intent);
        return;
      case 2:
        Intent whatsappIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/15555550123"));
        this.activity.startActivity(whatsappIntent);
        return;
      default:
        // isLoaded is true while the panels are shown. Each click flips the flag, gives both
        // panels the opposite visibility and swaps the fab icon. INVISIBLE keeps the panels'
        // layout space, unlike GONE.
        if (this.activity.isLoaded) {
          this.activity.topPanel.setVisibility(View.INVISIBLE);
          this.activity.bottomPanel.setVisibility(View.INVISIBLE);
          this.activity.fab.setImageResource(R.drawable.ic_resize_24px);
          this.activity.isLoaded = false;
        } else {
          this.activity.topPanel.setVisibility(View.VISIBLE);
          this.activity.bottomPanel.setVisibility(View.VISIBLE);
          this.activity.fab.setImageResource(R.drawable.ic_resize_white_24px);
          this.activity.isLoaded = true;
        }
        return;
    }
  }
}
