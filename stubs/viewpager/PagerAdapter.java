// Stand-in for androidx.viewpager.widget.PagerAdapter: getCount() the page count, instantiateItem()
// makes page n, destroyItem() drops it, isViewFromObject() tells whether a view belongs to a page
// object, setPrimaryItem() marks the current page, startUpdate()/finishUpdate() open and close an
// update, restoreState()/saveState() restore and save state.
package viewpager;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class PagerAdapter {
    public void destroyItem(int position, Object object) {
    }

    public void finishUpdate() {
    }

    public abstract int getCount();

    public Object instantiateItem(ViewPager viewPager, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void setPrimaryItem(Object object) {
    }

    public void startUpdate(ViewPager viewPager) {
    }
}
