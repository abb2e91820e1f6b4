/*
 * Routes taps on the settings screen by the mode given at construction. Modes 0 to 2 open public
 * pages through a view intent, and mode 3 asks the activity's preferences object to show support.
 * Modes 4 to 7 start the matching settings screens, and any other value opens the user profile.
 * Each instance serves one view, so its mode decides its whole behaviour.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.galvolia.meta.activity.SettingsActivity;
import ir.galvolia.meta.activity.settings.InviteActivity;
import ir.galvolia.meta.activity.settings.ProfileUserActivity;
import ir.galvolia.meta.activity.settings.SettingAppActivity;
import ir.galvolia.meta.activity.settings.SettingLocationActivity;
import ir.galvolia.meta.activity.settings.SettingPrayActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // A view intent with an https address goes to whatever app handles it; if none
                // does, startActivity throws ActivityNotFoundException.
                Intent aparatIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://aparat.com/examplebrand")
                );
                activity.startActivity(aparatIntent);
                break;
            case 1:
                Intent instagramIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.instagram.com/examplecompany/")
                );
                activity.startActivity(instagramIntent);
                break;
            case 2:
                Intent telegramIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://t.me/examplebrand")
                );
                activity.startActivity(telegramIntent);
                break;
            case 3:
                // Support display is delegated to the activity's preferences object rather than
                // handled here.
                activity.preferences.showSupport(activity);
                break;
            case 4:
                activity.startActivity(new Intent(activity, InviteActivity.class));
                break;
            case 5:
                activity.startActivity(new Intent(activity, SettingPrayActivity.class));
                break;
            case 6:
                activity.startActivity(new Intent(activity, SettingAppActivity.class));
                break;
            case 7:
                activity.startActivity(new Intent(activity, SettingLocationActivity.class));
                break;
            // The default branch covers every mode outside 0 to 7, including negative values, so
            // all of them open the profile.
            default:
                activity.startActivity(new Intent(activity, ProfileUserActivity.class));
        }
    }
}
