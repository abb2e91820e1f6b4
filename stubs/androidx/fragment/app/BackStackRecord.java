// Stand-in for androidx.fragment.app.BackStackRecord, a FragmentTransaction: collects ops and
// runs them as one framework FragmentTransaction.
package androidx.fragment.app;

import java.util.ArrayList;

/**
 * Ops run as one framework android.app.FragmentTransaction, so only the framework's fragment
 * manager sees them; mAddToBackStack is never read, and doAddOp skips the container-id and tag
 * checks that androidx makes.
 */
public class BackStackRecord extends FragmentTransaction {
    /** The manager this transaction belongs to. */
    public final FragmentManager mManager;
    /** Whether it is added to the back stack (never, here). */
    public boolean mAddToBackStack;
    private final ArrayList<Op> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.mManager = manager;
    }

    public void addOp(Op op) {
        ops.add(op);
    }

    /** Adds (1) or replaces (2) the fragment in the container, under the tag. */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int command) {
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }
        fragment.mFragmentManager = mManager;
        Op op = new Op(command, fragment);
        op.containerId = containerViewId;
        op.tag = tag;
        ops.add(op);
    }

    /** Runs the ops with the next main-loop turn. */
    public int commitInternal(boolean allowStateLoss) {
        android.app.FragmentTransaction transaction = build();
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
        // Always -1 here; androidx returns the back-stack index when the transaction goes on the
        // back stack.
        return -1;
    }

    void commitNow(boolean allowStateLoss) {
        android.app.FragmentTransaction transaction = build();
        if (allowStateLoss) {
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitNow();
        }
    }

    private android.app.FragmentTransaction build() {
        android.app.FragmentTransaction transaction = mManager.framework().beginTransaction();
        for (Op op : ops) {
            switch (op.mCmd) {
                case 1:
                    transaction.add(op.containerId, op.mFragment, op.tag);
                    break;
                case 2:
                    transaction.replace(op.containerId, op.mFragment, op.tag);
                    break;
                case 3:
                    transaction.remove(op.mFragment);
                    break;
                case 4:
                    transaction.hide(op.mFragment);
                    break;
                case 5:
                    transaction.show(op.mFragment);
                    break;
                case 6:
                    transaction.detach(op.mFragment);
                    break;
                case 7:
                    transaction.attach(op.mFragment);
                    break;
                default:
                    break;
            }
        }
        ops.clear();
        return transaction;
    }
}
