// Stand-in for androidx.core.view.ViewCompat's static view map under its obfuscated name Q.M_2
// (field a); the same map as compat.ViewCompatState.
package Q;

import java.util.WeakHashMap;

public final class M_2 {
    private M_2() {
    }

    public static WeakHashMap a = compat.ViewCompatState.viewMap;
}
