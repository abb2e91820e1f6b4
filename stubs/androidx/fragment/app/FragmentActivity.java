// Stand-in for androidx.fragment.app.FragmentActivity (androidx.fragment): an Activity whose
// support fragment manager runs on the framework's fragment manager.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    /** The fragment controller (obfuscated field D; D.m.A is the fragment manager). */
    public final FragmentController D = new FragmentController(new t_2(new I_2(this)));

    public I_2 getSupportFragmentManager() {
        return D.m.A;
    }
}
