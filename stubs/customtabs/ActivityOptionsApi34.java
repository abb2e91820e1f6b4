// Stand-in for androidx.browser.customtabs (CustomTabsIntent's Api34Impl): whether the launched
// activity may see this app's identity.
package customtabs;

import android.app.ActivityOptions;

public final class ActivityOptionsApi34 {
    private ActivityOptionsApi34() {
    }

    public static void setEnabled(ActivityOptions options, boolean enabled) {
        options.setShareIdentityEnabled(enabled);
    }
}
