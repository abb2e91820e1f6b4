/*
 * Supplies the fragments of a ViewPager and batches their changes into one pending transaction per
 * pager update. startUpdate() checks the pager id, instantiateItem() and destroyItem() queue
 * operations on currentTransaction, and finishUpdate() runs it at once and clears the field.
 * setPrimaryItem() keeps track of the current page. saveState() returns null and restoreState()
 * does nothing.
 */
package app.calculator.listeners;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction.Op;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves exactly two pages: position 0 is a KeypadFragment and position 1 a ResultFragment. Each
 * page is tagged "android:switcher:<pager id>:<position>", so instantiateItem() finds it again after recreation.
 * For example, pager id 42 at position 1 gives "android:switcher:42:1".
 */
public final class TabPagerAdapter extends viewpager.PagerAdapter {
    /**
     * This is null between finishUpdate() and the next destroyItem() or instantiateItem().
     */
    public androidx.fragment.app.BackStackRecord currentTransaction = null;
    /**
     * Set while the pending transaction is executing. A finishUpdate() arriving meanwhile only
     * clears currentTransaction.
     */
    public boolean executingTransaction;
    public final FragmentManager fragmentManager;
    /**
     * The page whose menu and user-visible flags are set, or null.
     */
    public Fragment primaryFragment = null;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
        Intrinsics.checkNotNull(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void destroyItem(int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (this.currentTransaction == null) {
            FragmentManager manager = this.fragmentManager;
            manager.getClass();
            this.currentTransaction = new androidx.fragment.app.BackStackRecord(manager);
        }
        androidx.fragment.app.BackStackRecord transaction = this.currentTransaction;
        transaction.getClass();
        FragmentManager attachedManager = fragment.mFragmentManager;
        // A fragment with no manager yet passes this check; only one attached to a different
        // manager is refused.
        if (attachedManager != null && attachedManager != transaction.mManager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        }
        // Queues the fragment's detach; nothing runs until finishUpdate(). A destroyed primary
        // page is forgotten, so setPrimaryItem() later skips it.
        transaction.addOp(new Op(6, fragment));
        if (fragment.equals(this.primaryFragment)) {
            this.primaryFragment = null;
        }
    }

    @Override
    public final void finishUpdate() {
        androidx.fragment.app.BackStackRecord transaction = this.currentTransaction;
        if (transaction != null) {
            if (!this.executingTransaction) {
                try {
                    this.executingTransaction = true;
                    // A transaction marked for the back stack cannot be run this way and throws
                    // instead.
                    if (transaction.mAddToBackStack) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    // Runs the transaction immediately on its own manager. The finally block
                    // clears the guard even if this throws.
                    transaction.mManager.execSingleAction(transaction, true);
                } finally {
                    this.executingTransaction = false;
                }
            }
            // The field is cleared on both paths, so the next update opens a fresh transaction.
            this.currentTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Fragment instantiateItem(ViewPager viewPager, int position) {
        androidx.fragment.app.BackStackRecord transaction = this.currentTransaction;
        FragmentManager manager = this.fragmentManager;
        // The transaction is opened lazily and shared by all page operations until finishUpdate() commits it.
        if (transaction == null) {
            manager.getClass();
            this.currentTransaction = new androidx.fragment.app.BackStackRecord(manager);
        }
        long itemId = position;
        String tag = "android:switcher:" + viewPager.getId() + ":" + itemId;
        // A fragment already in the manager under this tag is reused instead of created, and an
        // operation for it is queued on the open transaction.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            androidx.fragment.app.BackStackRecord current = this.currentTransaction;
            current.getClass();
            current.addOp(new Op(7, fragment));
        } else {
            fragment = new Fragment();
            // Any position other than 0 or 1 gets a plain Fragment; getCount() returns 2, so the pager never
            // asks for one.
            if (position != 0) {
                if (position == 1) {
                    fragment = new ResultFragment();
                }
            } else {
                fragment = new KeypadFragment();
            }
            // The new page is added with the pager's view id as container and the same tag used
            // for the lookup above.
            this.currentTransaction.doAddOp(viewPager.getId(), fragment, "android:switcher:" + viewPager.getId() + ":" + itemId, 1);
        }
        // Only the primary page is menu- and user-visible; setPrimaryItem() moves both flags when the primary page
        // changes.
        if (fragment != this.primaryFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages match their views by identity with the fragment's mView.
        return ((Fragment) object).mView == view;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable saveState() {
        // No adapter state is kept, so restoreState() has nothing to read.
        return null;
    }

    @Override
    public final void setPrimaryItem(Object object) {
        Fragment fragment = (Fragment) object;
        Fragment current = this.primaryFragment;
        if (fragment != current) {
            if (current != null) {
                current.setMenuVisibility(false);
                this.primaryFragment.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.primaryFragment = fragment;
        }
    }

    @Override
    public final void startUpdate(ViewPager viewPager) {
        // The id is part of every fragment tag, so a pager without one is refused.
        if (viewPager.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
