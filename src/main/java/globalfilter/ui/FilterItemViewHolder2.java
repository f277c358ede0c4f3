/*
 * Binds one row of the filter list so that taps on the row do nothing and only long presses and
 * the secondary icon act. Long-pressing an unlocked row checks it, shows its icon and makes it the
 * adapter's selected filter, unchecking the earlier one. Tapping the icon of a non-local filter
 * removes its row from the sheet's list and deletes the filter through GlobalFilterRuntimeHelper.
 * Locked filters get a fixed icon that cannot be tapped.
 */
package globalfilter.ui;

import app.ui.binding.FlipperContainerBinding;
import app.ui.binding.IconRowBaseBinding;

import android.view.View;
import android.widget.ImageView;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.GlobalFilterRuntimeHelper;
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem;

public final class FilterItemViewHolder2 extends FilterItemViewHolder implements View.OnLongClickListener {
   public static final int DEFAULT_POSITION = 0;
   public final FilterAdapter adapter;
   public final FilterController host;

   public FilterItemViewHolder2(IconRowBaseBinding rowBinding, FilterController host, FilterAdapter adapter) {
      super(rowBinding, host);
      this.host = host;
      this.adapter = adapter;
      // The row itself is made non-clickable, and the primary icon is hidden with GONE (8). The
      // secondary icon sends its taps to onClick.
      this.itemView.setOnLongClickListener(this);
      this.itemView.setOnClickListener(null);
      this.itemView.setClickable(false);
      this.binding.primaryIcon.setVisibility(8);
      this.binding.secondaryIcon.setOnClickListener(this);
   }

   @Override
   public final void bindFilter(FilterRow row) {
      ImageView icon;
      // An unlocked row shows its icon only while checked. A locked row always shows a fixed image
      // that ignores taps.
      if (!row.item.isLocked()) {
         this.setHandleVisible(row.checked);
      } else {
         icon = this.binding.secondaryIcon;
         icon.setClickable(false);
         icon.setImageResource(2131231172);
         icon.setVisibility(0);
      }

   }

   @Override
   public final void onClick(View view) {
      // Only the secondary icon's id is handled, and nothing happens while the holder has no row.
      if (view.getId() == 2131361936) {
         FilterRow row = this.item;
         if (row != null) {
            int position = this.getBindingAdapterPosition();
            GlobalFilterItem filterItem = row.item;
            FilterController controller = this.host;
            // Local filters are left in place when their icon is tapped.
            if (!filterItem.isLocal()) {
               // The row is removed from the adapter on the sheet's recycler view, reached through
               // the presenter, rather than from the adapter field. Notifying one removal at that
               // position keeps the list in step with rows.
               FilterAdapter filterAdapter = (FilterAdapter)((FlipperContainerBinding)controller.presenter.sheet.binding).recyclerPanel.recyclerView.getAdapter();
               filterAdapter.rows.remove(position);
               filterAdapter.notifyItemRangeRemoved(position, 1);
               GlobalFilterRuntimeHelper.getInstance().deleteExternalGlobalFilterItem(filterItem);
            }
         }

      }
   }

   @Override
   public final boolean onLongClick(View view) {
      FilterRow row = this.item;
      // A long press on a locked or unbound row returns false, so it is not consumed.
      if (row != null && !row.item.isLocked()) {
         row.checked = true;
         this.setHandleVisible(true);
         int position = this.getBindingAdapterPosition();
         FilterAdapter filterAdapter = this.adapter;
         Object clicked = filterAdapter.rows.get(position);
         boolean selectable = false;
         // Only rows whose view type is 2 can become the adapter's selection.
         if (clicked instanceof FilterRow && ((FilterRow)clicked).getViewType() == 2) {
            selectable = true;
         }

         if (selectable) {
            FilterRow previous = filterAdapter.selectedFilter;
            // An earlier, different selection is unchecked and redrawn at its stored index.
            // Pressing the same row again skips this step.
            if (previous != null && previous != clicked) {
               previous.checked = false;
               int previousIndex = filterAdapter.selectedIndex;
               filterAdapter.notifyItemRangeChanged(previousIndex, 1, null);
            }

            filterAdapter.selectedFilter = (FilterRow)clicked;
            filterAdapter.selectedIndex = position;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Showing sets the handle image and makes the icon clickable. Hiding uses GONE (8) so the icon
    * takes no space and cannot be tapped.
    */
   public final void setHandleVisible(boolean visible) {
      IconRowBaseBinding rowBinding = this.binding;
      if (visible) {
         rowBinding.secondaryIcon.setImageResource(2131231077);
      }

      ImageView icon = rowBinding.secondaryIcon;
      int visibility;
      if (visible) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      icon.setVisibility(visibility);
      icon.setClickable(visible);
   }
}
