package flags;

import android.util.SparseBooleanArray;

/**
 * Stand-in for media3's FlagSet.Builder: a set of int flags; add(flag) puts one in.
 */
public final class SelectionSet {
    private final SparseBooleanArray flags = new SparseBooleanArray();

    public void add(int flag) {
        this.flags.append(flag, true);
    }
}
