package com.salesforce.analytics.foundation;

import I1.b_2;
import I1.i_2;

import featureflags.FeatureFlagListItemBindingImpl;
import featureflags.FragmentFeatureFlagsBindingImpl;

import scripting.LayoutIdLookup;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.u_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends b_2 {
   private static final int LAYOUT_FEATUREFLAGLISTITEM = 1;
   private static final int LAYOUT_FRAGMENTFEATUREFLAGS = 2;
   public static final SparseIntArray layoutIds;

   static {
      // Maps layout resource IDs to the local constants 1 and 2; an unmapped ID reads back as 0
      // from SparseIntArray.
      SparseIntArray ids = new SparseIntArray(2);
      layoutIds = ids;
      ids.put(2131558465, LAYOUT_FEATUREFLAGLISTITEM);
      layoutIds.put(2131558468, LAYOUT_FRAGMENTFEATUREFLAGS);
   }

   @Override
   public final List a() {
      ArrayList mappers = new ArrayList(1);
      mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return mappers;
   }

   @Override
   public final i_2 b(int layoutId, View view) {
      int localLayoutId = layoutIds.get(layoutId);
      // Zero means the layout is not mapped here, so the method falls through to null.
      if(localLayoutId > 0) {
         Object tag = view.getTag();
         // Each bound layout's root carries a tag naming layout and variant; a missing tag is
         // rejected before any cast.
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         if(localLayoutId == LAYOUT_FEATUREFLAGLISTITEM) {
            // Only variant _0 of each layout is accepted; any other tag throws.
            if(!"layout/feature_flag_list_item_0".equals(tag)) {
               throw new IllegalArgumentException(u_2.k(tag,
                     "The tag for feature_flag_list_item is invalid. Received: "));
            }

            // Array length 4 covers indices 0 to 3 used below; each cast must match that view's
            // position in the layout.
            Object[] itemViews = i_2.N(view, 4, null, FeatureFlagListItemBindingImpl.sViewsWithIds);
            FeatureFlagListItemBindingImpl itemBinding = new FeatureFlagListItemBindingImpl(null, view, (CheckBox)itemViews[1], (TextView)itemViews[3], (TextView)itemViews[2]);
            // -1L sets every bit, marking all bindings dirty.
            itemBinding.mDirtyFlags = -1L;
            ((CardView)itemViews[0]).setTag(null);
            itemBinding.S(view);
            itemBinding.L();
            return itemBinding;
         }

         if(localLayoutId == LAYOUT_FRAGMENTFEATUREFLAGS) {
            if(!"layout/fragment_feature_flags_0".equals(tag)) {
               throw new IllegalArgumentException(u_2.k(tag,
                     "The tag for fragment_feature_flags is invalid. Received: "));
            }

            // Length 3 covers indices 0 to 2; the casts below depend on that order.
            Object[] fragmentViews = i_2.N(view, 3, null, FragmentFeatureFlagsBindingImpl.sViewsWithIds);
            FragmentFeatureFlagsBindingImpl fragmentBinding = new FragmentFeatureFlagsBindingImpl(null, view, (MaterialButton)fragmentViews[1], (RecyclerView)fragmentViews[2]);
            fragmentBinding.mDirtyFlags = -1L;
            ((LinearLayout)fragmentViews[0]).setTag(null);
            fragmentBinding.S(view);
            fragmentBinding.L();
            return fragmentBinding;
         }
      }

      return null;
   }

   @Override
   public final i_2 c(View[] views, int layoutId) {
      // Only the first root view's tag is checked, and only for IDs present in layoutIds.
      if(views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   @Override
   public final int d(String tag) {
      // A null or unknown tag maps to 0.
      if(tag == null) {
         return 0;
      } else {
         Integer id = (Integer)LayoutIdLookup.keys.get(tag);
         return id == null?0:id;
      }
   }
}
