package app.calculator.listeners;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.I_2;
import androidx.fragment.app.O_2;
import androidx.fragment.app.r_2;
import androidx.viewpager.widget.ViewPager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves exactly two pages: position 0 is a KeypadFragment and position 1 a ResultFragment. Each
 * page is tagged "android:switcher:<pager id>:<position>", so d() finds it again after recreation.
 * For example, pager id 42 at position 1 gives "android:switcher:42:1".
 */
public final class TabPagerAdapter extends J1.a_2 {
    public androidx.fragment.app.a_2 currentTransaction = null;
    public boolean executingTransaction;
    public final I_2 fragmentManager;
    public r_2 primaryFragment = null;

    public TabPagerAdapter(Context context, I_2 fragmentManager) {
        Intrinsics.checkNotNull(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void a(int position, Object object) {
        r_2 fragment = (r_2) object;
        if (this.currentTransaction == null) {
            I_2 manager = this.fragmentManager;
            manager.getClass();
            this.currentTransaction = new androidx.fragment.app.a_2(manager);
        }
        androidx.fragment.app.a_2 transaction = this.currentTransaction;
        transaction.getClass();
        I_2 attachedManager = fragment.D;
        // A fragment may only be detached by the manager it is attached to; an unattached one
        // passes.
        if (attachedManager != null && attachedManager != transaction.p) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        }
        transaction.b(new O_2(6, fragment));
        if (fragment.equals(this.primaryFragment)) {
            this.primaryFragment = null;
        }
    }

    @Override
    public final void b() {
        androidx.fragment.app.a_2 transaction = this.currentTransaction;
        if (transaction != null) {
            // The flag blocks a reentrant commit; the pending transaction is cleared either way.
            if (!this.executingTransaction) {
                try {
                    this.executingTransaction = true;
                    if (transaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.p.A(transaction, true);
                } finally {
                    this.executingTransaction = false;
                }
            }
            this.currentTransaction = null;
        }
    }

    @Override
    public final int c() {
        return 2;
    }

    @Override
    public final r_2 d(ViewPager viewPager, int position) {
        androidx.fragment.app.a_2 transaction = this.currentTransaction;
        I_2 manager = this.fragmentManager;
        // The transaction is opened lazily and shared by all page operations until b() commits it.
        if (transaction == null) {
            manager.getClass();
            this.currentTransaction = new androidx.fragment.app.a_2(manager);
        }
        long j = (long) position;
        String tag = "android:switcher:" + viewPager.getId() + ":" + j;
        r_2 fragment = manager.D(tag);
        if (fragment != null) {
            androidx.fragment.app.a_2 current = this.currentTransaction;
            current.getClass();
            current.b(new O_2(7, fragment));
        } else {
            fragment = new r_2();
            // Any position other than 0 or 1 gets a plain r_2; c() returns 2, so the pager never
            // asks for one.
            if (position != 0) {
                if (position == 1) {
                    fragment = new ResultFragment();
                }
            } else {
                fragment = new KeypadFragment();
            }
            this.currentTransaction.e(viewPager.getId(), fragment, "android:switcher:" + viewPager.getId() + ":" + j, 1);
        }
        // Only the primary page has J and K set true; h() moves both flags when the primary page
        // changes.
        if (fragment != this.primaryFragment) {
            fragment.J(false);
            fragment.K(false);
        }
        return fragment;
    }

    @Override
    public final boolean e(View view, Object object) {
        return ((r_2) object).Q_3 == view;
    }

    /**
     * No adapter state is saved or restored; pages are found again by tag.
     */
    @Override
    public final void f(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable g() {
        return null;
    }

    @Override
    public final void h(Object object) {
        r_2 fragment = (r_2) object;
        r_2 current = this.primaryFragment;
        if (fragment != current) {
            if (current != null) {
                current.J(false);
                this.primaryFragment.K(false);
            }
            fragment.J(true);
            fragment.K(true);
            this.primaryFragment = fragment;
        }
    }

    @Override
    public final void i(ViewPager viewPager) {
        // The id is part of every fragment tag; -1 is View.NO_ID.
        if (viewPager.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
