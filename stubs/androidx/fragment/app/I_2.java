// Stand-in for androidx.fragment.app.FragmentManager (obfuscated I_2), over the framework's
// android.app.FragmentManager of its activity.
package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;

public class I_2 {
    private final Activity activity;

    public I_2(Activity activity) {
        this.activity = activity;
    }

    public FragmentManager framework() {
        return activity.getFragmentManager();
    }

    /** findFragmentByTag. */
    public r_2 D(String tag) {
        return (r_2) framework().findFragmentByTag(tag);
    }

    /** execSingleAction: runs the transaction now. */
    public void A(a_2 transaction, boolean allowStateLoss) {
        transaction.commitNow(allowStateLoss);
    }
}
