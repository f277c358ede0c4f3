/*
 * Holds a title, a TabLayout and a ViewPager for a tabbed pager screen. The constructor passes the
 * component, the root and 0 up to i_2 and stores the three views as public final fields.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBindingBase extends i_2 {
    public final TextView titleView;
    public final TabLayout tabs;
    public final ViewPager pager;

    public TabPagerBindingBase(DataBindingComponent dataBindingComponent, View view, TextView textView, TabLayout tabLayout, ViewPager viewPager) {
        super(dataBindingComponent, view, 0);
        this.titleView = textView;
        this.tabs = tabLayout;
        this.pager = viewPager;
    }
}
