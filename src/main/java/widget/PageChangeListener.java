package widget;

/**
 * The page-change listener that androidx.viewpager.widget.ViewPager calls: onSelected(position)
 * when another page becomes the current one (ViewPager.OnPageChangeListener.onPageSelected).
 */
public interface PageChangeListener {
    void onSelected(int position);
}
