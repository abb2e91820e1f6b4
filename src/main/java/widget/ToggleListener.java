package widget;

/**
 * The page-change listener that the ViewPager stand-in calls: onSelected(position) when another
 * page becomes the current one (ViewPager.OnPageChangeListener.onPageSelected).
 */
public interface ToggleListener {
    void onSelected(int position);
}
