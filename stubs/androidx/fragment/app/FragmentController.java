// Stand-in for androidx.fragment.app.FragmentController (androidx.fragment): holds the host.
package androidx.fragment.app;

public class FragmentController {
    public final FragmentHostCallback mHost;

    public FragmentController(FragmentHostCallback host) {
        this.mHost = host;
    }
}
