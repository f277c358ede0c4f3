/*
 * Maps the app's layout resources to their generated data-binding classes. layoutIds turns a
 * layout resource id into an index from 1 to 6, and getDataBinder switches on that index. It
 * checks the root view's tag against the string expected for that layout and builds the matching
 * binding, throwing when the tag is missing or differs. Layouts not in the table give null.
 * getLayoutId does the reverse lookup from a tag through LayoutIdMap, and collectDependencies
 * lists three further mappers.
 */
package com.salesforce.wave;

import app.nav.directions.LayoutIdMap;

import app.databinding.AppBarBindingImpl;
import app.databinding.CardBindingImpl;
import app.databinding.DrawerActivityBindingImpl;
import app.databinding.ListBindingImpl;
import app.databinding.TitleBindingImpl;
import app.databinding.WebContentBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an absent key, and the binders read 0 as a layout this mapper
   * does not handle.
   */
  public static final SparseIntArray layoutIds;
  static {
    // The initial capacity of 6 matches the six entries put below.
    SparseIntArray o = new SparseIntArray(6);
    o.put(R.layout.activity_main, 1);
    o.put(R.layout.activity_web, 2);
    o.put(R.layout.app_bar, 3);
    o.put(R.layout.fragment_licenses, 4);
    o.put(R.layout.fragment_settings, 5);
    o.put(R.layout.user_section_nav_drawer, 6);
    layoutIds = o;
  }
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int childId = layoutIds.get(layoutId);
    // For example, a layout id missing from the table yields 0, skips the switch and returns null.
    if(childId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        // The layout is matched only by comparing this tag, so a root view without one cannot be
        // matched.
        throw new RuntimeException("view must have a tag");
      }
      switch(childId) {
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new DrawerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_web_0".equals(tag)) {
            return new WebContentBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/app_bar_0".equals(tag)) {
            return new AppBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_licenses_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_licenses is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/user_section_nav_drawer_0".equals(tag)) {
            // The single view is wrapped in an array, which is the constructor the View[] overload
            // uses for this layout.
            return new CardBindingImpl(new View[]{view});
          }
          throw new IllegalArgumentException("The tag for user_section_nav_drawer is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no root view to read a tag from, so it returns null before the lookup.
    if(views.length == 0) {
      return null;
    }
    int childId = layoutIds.get(layoutId);
    if(childId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only index 6 is handled here. Any other known layout passed as an array falls through to
      // null.
      switch(childId) {
        case  6: {
          if ("layout/user_section_nav_drawer_0".equals(tag)) {
            return new CardBindingImpl(views);
          }
          throw new IllegalArgumentException("The tag for user_section_nav_drawer is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag and a tag missing from LayoutIdMap both give 0.
    Integer tmpVal = (Integer) LayoutIdMap.layoutMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.salesforce.analytics.foundation.DataBinderMapperImpl());
    result.add(new com.salesforce.easdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The app's layouts declare no binding variables.
    return null;
  }
}
