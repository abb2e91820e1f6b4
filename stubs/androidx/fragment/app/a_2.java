// Stand-in for androidx.fragment.app.BackStackRecord (obfuscated a_2, a FragmentTransaction):
// collects ops and runs them as one framework FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

import java.util.ArrayList;

public class a_2 {
    /** The manager this transaction belongs to. */
    public final I_2 p;
    /** Whether it is added to the back stack (never, here). */
    public boolean g;
    private final ArrayList<O_2> ops = new ArrayList<>();

    public a_2(I_2 manager) {
        this.p = manager;
    }

    /** addOp. */
    public void b(O_2 op) {
        ops.add(op);
    }

    /** doAddOp: add (1) or replace (2) the fragment in the container, under the tag. */
    public void e(int containerViewId, r_2 fragment, String tag, int command) {
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }
        fragment.D = p;
        O_2 op = new O_2(command, fragment);
        op.containerId = containerViewId;
        op.tag = tag;
        ops.add(op);
    }

    /** commitInternal: runs the ops with the next main-loop turn. */
    public int d(boolean allowStateLoss) {
        FragmentTransaction transaction = build();
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
        return -1;
    }

    void commitNow(boolean allowStateLoss) {
        FragmentTransaction transaction = build();
        if (allowStateLoss) {
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitNow();
        }
    }

    private FragmentTransaction build() {
        FragmentTransaction transaction = p.framework().beginTransaction();
        for (O_2 op : ops) {
            switch (op.a) {
                case 1:
                    transaction.add(op.containerId, op.b, op.tag);
                    break;
                case 2:
                    transaction.replace(op.containerId, op.b, op.tag);
                    break;
                case 3:
                    transaction.remove(op.b);
                    break;
                case 4:
                    transaction.hide(op.b);
                    break;
                case 5:
                    transaction.show(op.b);
                    break;
                case 6:
                    transaction.detach(op.b);
                    break;
                case 7:
                    transaction.attach(op.b);
                    break;
                default:
                    break;
            }
        }
        ops.clear();
        return transaction;
    }
}
