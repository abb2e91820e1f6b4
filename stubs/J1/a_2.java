// Stand-in for androidx.viewpager.widget.PagerAdapter under its obfuscated name J1.a_2: c() the
// page count, d() makes page n, a() drops it, e() tells whether a view belongs to a page object,
// h() marks the current page, i()/b() open and close an update, f()/g() restore and save state.
package J1;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class a_2 {
    /** destroyItem. */
    public void a(int position, Object object) {
    }

    /** finishUpdate. */
    public void b() {
    }

    /** getCount. */
    public abstract int c();

    /** instantiateItem. */
    public Object d(ViewPager viewPager, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    /** isViewFromObject. */
    public abstract boolean e(View view, Object object);

    /** restoreState. */
    public void f(Parcelable state, ClassLoader loader) {
    }

    /** saveState. */
    public Parcelable g() {
        return null;
    }

    /** setPrimaryItem. */
    public void h(Object object) {
    }

    /** startUpdate. */
    public void i(ViewPager viewPager) {
    }
}
