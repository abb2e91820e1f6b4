// Stand-in for androidx.fragment.app.FragmentManager, over the framework's
// android.app.FragmentManager of its activity.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    private final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public android.app.FragmentManager framework() {
        return activity.getFragmentManager();
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) framework().findFragmentByTag(tag);
    }

    /** Runs the transaction now. */
    public void execSingleAction(BackStackRecord transaction, boolean allowStateLoss) {
        transaction.commitNow(allowStateLoss);
    }
}
