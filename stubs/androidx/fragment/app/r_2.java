// Stand-in for androidx.fragment.app.Fragment (obfuscated r_2), over the framework's
// android.app.Fragment: u() builds the view, Q_3 holds it, D is the manager it was added through.
package androidx.fragment.app;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class r_2 extends Fragment {
    /** The fragment manager it is attached to. */
    public I_2 D;
    /** The fragment's view. */
    public View Q_3;

    public r_2() {
    }

    /** onCreateView. */
    public View u(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Q_3 = u(inflater, container);
        return Q_3;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Q_3 = null;
    }

    /** setMenuVisibility. */
    public void J(boolean visible) {
        setMenuVisibility(visible);
    }

    /** setUserVisibleHint. */
    public void K(boolean visible) {
        setUserVisibleHint(visible);
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
