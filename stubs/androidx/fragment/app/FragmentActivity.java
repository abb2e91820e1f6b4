// Stand-in for androidx.fragment.app.FragmentActivity (androidx.fragment): an Activity whose
// support fragment manager runs on the framework's fragment manager.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    /** The fragment controller; mFragments.mHost.mFragmentManager is the fragment manager. */
    public final FragmentController mFragments = new FragmentController(new FragmentHostCallback(new FragmentManager(this)));

    public FragmentManager getSupportFragmentManager() {
        return mFragments.mHost.mFragmentManager;
    }
}
