package app.ui.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base holding a ViewPager2 and its TabLayout; it passes 0 to super.
 */
public abstract class TabPagerBaseBinding extends I1.i_2 {
    public final ViewPager2 pager;
    public final TabLayout tabLayout;

    public TabPagerBaseBinding(I1.c_2 component, View root, ViewPager2 pager, TabLayout tabLayout) {
        super(0, root, component);
        this.pager = pager;
        this.tabLayout = tabLayout;
    }
}
