package ir.galvolia.androidx.view;

import Q.j;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    public AppBarLayoutBehavior() {
        super();
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void F(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        super.F(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        checkFlingEdge(dy, appBarLayout, target, type);
    }

    @Override
    public final void o(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        // Forwards to super.F with child cast, so child must be an AppBarLayout or this throws
        // ClassCastException.
        super.F(coordinatorLayout, (AppBarLayout) child, target, dx, dy, consumed, type);
        checkFlingEdge(dy, (AppBarLayout) child, target, type);
    }

    // Stops a non-touch nested scroll once the bar has reached its top or bottom edge.
    public final void checkFlingEdge(int dy, AppBarLayout child, View target, int type) {
        // Moving up at offset 0, or down at the full negative scroll range, means the edge is hit.
        // For example, with a range of 200, offset -200 and dy > 0 stop the scroll.
        if (type == 1) {
            final int curOffset = x();
            if ((dy < 0 && curOffset == 0)
                    || (dy > 0 && curOffset == -child.getTotalScrollRange())) {
                // Other target types are left running.
                if (target instanceof j)
                    ((j) target).g(1);
            }
        }
    }

    @Override
    public final void p(View child, View target, int dy, int type) {
        checkFlingEdge(dy, (AppBarLayout) child, target, type);
    }
}
