/*
 * Holds the state shared by the filter editors: the dashboard filter being edited, the controller,
 * the chosen dimension operator and match type, the current values and the editor's view.
 * Subclasses build the view and report the user's choice through getSelectedValues.
 */
package globalfilter.ui;

import android.view.View;

import app.dashboard3.DashboardController;
import app.filter.ComparisonOperator;

import com.salesforce.easdk.impl.ui.data.DimensionFilterOperator;
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem;
import com.salesforce.easdk.impl.ui.data.WaveValue;

import java.util.Collections;
import java.util.List;

public abstract class FilterItemBase {
   public final DashboardController controller;
   public final GlobalFilterItem item;
   public ComparisonOperator matchType = null;
   public DimensionFilterOperator operator = null;
   public List<WaveValue> values;
   public View view;

   public FilterItemBase(GlobalFilterItem item, DashboardController controller) {
      // Values start as the shared immutable empty list rather than null, so they can be read at
      // once but must be replaced, not added to.
      this.values = Collections.EMPTY_LIST;
      this.item = item;
      this.controller = controller;
   }

   public abstract List getSelectedValues();

   /** The filter this item edits, under the name the list page reads it by. */
   public GlobalFilterItem getFilterItem() {
      return item;
   }
}
