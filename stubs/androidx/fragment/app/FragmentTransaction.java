// Stand-in for androidx.fragment.app.FragmentTransaction: only its Op, a command and its fragment
// (1 add, 2 replace, 3 remove, 4 hide, 5 show, 6 detach, 7 attach). BackStackRecord runs the ops.
package androidx.fragment.app;

public abstract class FragmentTransaction {
    public static class Op {
        public final int mCmd;
        public final Fragment mFragment;
        public int containerId;
        public String tag;

        public Op(int command, Fragment fragment) {
            this.mCmd = command;
            this.mFragment = fragment;
        }
    }
}
