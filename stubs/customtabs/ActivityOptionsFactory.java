// Stand-in for androidx.browser.customtabs (CustomTabsIntent.Builder's ActivityOptions factory):
// plain ActivityOptions from the framework.
package customtabs;

import android.app.ActivityOptions;

public final class ActivityOptionsFactory {
    private ActivityOptionsFactory() {
    }

    public static ActivityOptions create() {
        return ActivityOptions.makeBasic();
    }
}
