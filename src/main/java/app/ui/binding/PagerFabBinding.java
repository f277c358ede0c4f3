/*
 * Holds a pager, a floating action button and two view stub proxies whose layouts are inflated
 * later. The subclass passes them in and they stay in final fields; each proxy gives access to its
 * inflated binding once its stub has been inflated.
 */
package app.ui.binding;

import I1.i_2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.ViewStubProxy;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PagerFabBinding extends i_2 {
   public final FloatingActionButton fab;
   public final ViewStubProxy firstHolder;
   public final ViewPager pager;
   public final ViewStubProxy secondHolder;

   public PagerFabBinding(final DataBindingComponent bindingComponent, final View root, final FloatingActionButton fab, final ViewPager pager, final ViewStubProxy firstHolder, final ViewStubProxy secondHolder) {
      super(bindingComponent, root, 0);
      this.fab = fab;
      this.pager = pager;
      this.firstHolder = firstHolder;
      this.secondHolder = secondHolder;
   }
}
