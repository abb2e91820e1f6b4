// Stand-in for androidx.fragment.app.FragmentHostCallback: holds the activity's fragment manager.
package androidx.fragment.app;

public class FragmentHostCallback {
    public final FragmentManager mFragmentManager;

    public FragmentHostCallback(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }
}
