// Stand-in for androidx.fragment.app.FragmentController (androidx.fragment): holds the host (field m).
package androidx.fragment.app;

public class FragmentController {
    public final t_2 m;

    public FragmentController(t_2 host) {
        this.m = host;
    }
}
