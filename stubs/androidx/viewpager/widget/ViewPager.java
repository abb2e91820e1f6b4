// Stand-in for androidx.viewpager.widget.ViewPager (androidx.viewpager): a FrameLayout that keeps
// the current page and its neighbours made through the adapter (viewpager.PagerAdapter), shows
// only the current one, turns pages on a horizontal fling and reports page changes to a
// widget.PageChangeListener.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import viewpager.PagerAdapter;
import widget.PageChangeListener;

/**
 * Keeps the current page and at most one page on each side, and shows only the current one. Pages
 * jump with no scrolling, because smoothScroll is ignored, whereas androidx animates and lays the
 * pages out side by side.
 */
public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    private final int offscreenLimit = 1;
    private final ArrayList<Integer> positions = new ArrayList<>();
    private final ArrayList<Object> objects = new ArrayList<>();
    private final ArrayList<PageChangeListener> listeners = new ArrayList<>();
    private final GestureDetector gestures;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (down == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // Only a fling that is faster horizontally than vertically turns a page, and then
                // exactly one: a leftward (negative) velocity goes to the next page. androidx also
                // turns pages on drag distance.
                setCurrentItem(velocityX < 0 ? currentItem + 1 : currentItem - 1);
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.startUpdate(this);
            for (int k = 0; k < positions.size(); k++) {
                this.adapter.destroyItem(positions.get(k), objects.get(k));
            }
            this.adapter.finishUpdate();
        }
        positions.clear();
        objects.clear();
        this.adapter = adapter;
        this.currentItem = 0;
        if (adapter != null) {
            populate();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            currentItem = Math.max(item, 0);
            return;
        }
        int target = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = target != currentItem;
        currentItem = target;
        populate();
        if (changed) {
            for (PageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onSelected(target);
            }
        }
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        adapter.startUpdate(this);
        int first = Math.max(0, currentItem - offscreenLimit);
        int last = Math.min(count - 1, currentItem + offscreenLimit);
        for (int k = positions.size() - 1; k >= 0; k--) {
            int position = positions.get(k);
            if (position < first || position > last) {
                adapter.destroyItem(position, objects.get(k));
                positions.remove(k);
                objects.remove(k);
            }
        }
        for (int position = first; position <= last; position++) {
            if (!positions.contains(position)) {
                // the adapter may add the page view inside instantiateItem(), before the page is recorded
                Object object = adapter.instantiateItem(this, position);
                positions.add(position);
                objects.add(object);
            }
        }
        Object current = currentObject();
        if (current != null) {
            adapter.setPrimaryItem(current);
        }
        adapter.finishUpdate();
        updateVisibility();
    }

    private Object currentObject() {
        int k = positions.indexOf(currentItem);
        return k >= 0 ? objects.get(k) : null;
    }

    private void updateVisibility() {
        for (int k = 0; k < getChildCount(); k++) {
            showIfCurrent(getChildAt(k));
        }
    }

    private void showIfCurrent(View child) {
        Object current = currentObject();
        // Every page but the current one is GONE here, while androidx keeps its neighbours laid
        // out offscreen.
        child.setVisibility(adapter != null && current != null && adapter.isViewFromObject(child, current) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null) {
            showIfCurrent(child);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
