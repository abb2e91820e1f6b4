// Stand-in for androidx.fragment.app.FragmentTransaction.Op (obfuscated O_2): a command and its
// fragment (1 add, 2 replace, 3 remove, 4 hide, 5 show, 6 detach, 7 attach).
package androidx.fragment.app;

public class O_2 {
    public final int a;
    public final r_2 b;
    public int containerId;
    public String tag;

    public O_2(int command, r_2 fragment) {
        this.a = command;
        this.b = fragment;
    }
}
