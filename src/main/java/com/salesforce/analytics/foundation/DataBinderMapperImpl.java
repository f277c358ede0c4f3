/*
 * Maps data-binding layout resource IDs to generated binding classes for the feature-flag list
 * item and fragment layouts. getDataBinder translates the resource ID through layoutIds to a local
 * constant, checks that the root view's tag names the expected layout and builds the matching
 * binding; getLayoutId goes the other way, from a tag through LayoutIdLookup. The base adapters
 * mapper is listed as a dependency so its bindings are found too.
 */
package com.salesforce.analytics.foundation;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import featureflags.FeatureFlagListItemBindingImpl;
import featureflags.FragmentFeatureFlagsBindingImpl;

import scripting.LayoutIdLookup;

import android.util.SparseIntArray;
import android.view.View;

import androidx.fragment.app.u_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   private static final int LAYOUT_FEATUREFLAGLISTITEM = 1;
   private static final int LAYOUT_FRAGMENTFEATUREFLAGS = 2;
   /**
    * Keys are layout resource IDs, values the local constants; SparseIntArray.get returns 0 for
    * unknown keys, so 0 is never used as a constant.
    */
   public static final SparseIntArray layoutIds;

   static {
      SparseIntArray ids = new SparseIntArray(2);
      layoutIds = ids;
      ids.put(2131558465, LAYOUT_FEATUREFLAGLISTITEM);
      layoutIds.put(2131558468, LAYOUT_FRAGMENTFEATUREFLAGS);
   }

   @Override
   public final List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
      mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return mappers;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      int localLayoutId = layoutIds.get(layoutId);
      // An unmapped layout ID yields 0 and falls through to return null.
      if(localLayoutId > 0) {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         if(localLayoutId == LAYOUT_FEATUREFLAGLISTITEM) {
            // The tag must name this exact layout variant; a view inflated from another layout is
            // rejected rather than bound wrongly.
            if(!"layout/feature_flag_list_item_0".equals(tag)) {
               throw new IllegalArgumentException(u_2.m(
                     "The tag for feature_flag_list_item is invalid. Received: ", tag));
            }

            return new FeatureFlagListItemBindingImpl(component, view);
         }

         if(localLayoutId == LAYOUT_FRAGMENTFEATUREFLAGS) {
            if(!"layout/fragment_feature_flags_0".equals(tag)) {
               throw new IllegalArgumentException(u_2.m(
                     "The tag for fragment_feature_flags is invalid. Received: ", tag));
            }

            return new FragmentFeatureFlagsBindingImpl(component, view);
         }
      }

      return null;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // No mapped layout builds a binding from several root views; this only requires that the
      // first view of a mapped layout carries a tag.
      if(views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   @Override
   public final int getLayoutId(String tag) {
      if(tag == null) {
         return 0;
      } else {
         Integer id = (Integer)LayoutIdLookup.keys.get(tag);
         return id == null?0:id;
      }
   }

   @Override
   public final String convertBrIdToString(int localId) {
      // These layouts declare no binding variables.
      return null;
   }
}
