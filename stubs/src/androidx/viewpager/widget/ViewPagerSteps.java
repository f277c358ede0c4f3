package androidx.viewpager.widget;

/**
 * Stands in for the steps of ViewPager's end-of-scroll runnable (setScrollState and populate, which
 * the served viewpager keeps package-private): callable from outside the package, handing on to the
 * pager's own methods.
 */
public final class ViewPagerSteps {
    private ViewPagerSteps() {
    }

    public static void setScrollState(ViewPager pager, int state) {
        pager.setScrollState(state);
    }

    /** The pager's populate() (t() under its shrunk name). */
    public static void populate(ViewPager pager) {
        pager.populate();
    }
}
