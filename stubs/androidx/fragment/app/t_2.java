// Stand-in for androidx.fragment.app.FragmentHostCallback (obfuscated t_2): holds the activity's
// fragment manager (field A).
package androidx.fragment.app;

public class t_2 {
    public final I_2 A;

    public t_2(I_2 fragmentManager) {
        this.A = fragmentManager;
    }
}
