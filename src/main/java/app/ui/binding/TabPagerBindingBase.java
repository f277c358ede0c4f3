package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a title, tabs and a pager. Every field is final and is set once in the constructor.
 */
public abstract class TabPagerBindingBase extends I1.i_2 {
    public final TextView titleView;
    public final TabLayout tabs;
    public final ViewPager pager;

    public TabPagerBindingBase(I1.c_2 dataBindingComponent, View view, TextView textView, TabLayout tabLayout, ViewPager viewPager) {
        super(0, view, dataBindingComponent);
        this.titleView = textView;
        this.tabs = tabLayout;
        this.pager = viewPager;
    }
}
