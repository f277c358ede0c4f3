/*
 * Abstract holder for a ViewPager2 and its TabLayout, both fixed at construction; it passes 0 as
 * the local field count, so no fields are observed through it.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
    public final ViewPager2 pager;
    public final TabLayout tabLayout;

    public TabPagerBaseBinding(DataBindingComponent component, View root, ViewPager2 pager, TabLayout tabLayout) {
        super(component, root, 0);
        this.pager = pager;
        this.tabLayout = tabLayout;
    }
}
