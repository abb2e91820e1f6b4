package app.handlers;

import state.AppState;

import prefs.AppSettings;

import app.font.DataHolder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.galvolia.meta.activity.MainActivity;
import ir.galvolia.meta.activity.UpdateActivity;

public final class UpdateClickListener implements View.OnClickListener {
  public final int action;
  public final DataHolder owner;

    public UpdateClickListener(DataHolder owner, int action) {
        this.action = action;
    this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
      // owner.data must be a MainActivity, otherwise each cast throws. With the flag unset
      // (default false), the browser opens updateUrl instead of UpdateActivity. The dialog is
      // dismissed afterwards in both cases.
      case 0:
       if (AppSettings.getInstance((MainActivity) this.owner.data).preferences.getBoolean("live\u0640update", false)) {
          ((MainActivity) this.owner.data).startActivity(new Intent(((MainActivity) this.owner.data), UpdateActivity.class));
        } else {
          ((MainActivity) this.owner.data).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppState.updateUrl)));
        }
        ((MainActivity) this.owner.data).updateDialog.dismiss();
        return;
      // Any other action only dismisses the dialog.
      default:
        ((MainActivity) this.owner.data).updateDialog.dismiss();
        return;
        }
    }
}
