/*
 * Text-input editor for one filter. It inflates an edit-text layout for the pager, picks a hint
 * from the match type and prefills the first given value. getSelectedValues then returns the typed
 * text as a single value.
 */
package globalfilter.ui;

import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import app.dashboard3.DashboardController;
import app.filter.ComparisonOperator;
import app.ui.binding.EditTextBaseBinding;
import binding.BindingInflater;

import com.salesforce.easdk.impl.ui.data.DimensionFilterOperator;
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class TextFilterItem extends FilterItemBase {
   public final EditText input;

   public TextFilterItem(ViewPager pager, GlobalFilterItem item, DashboardController controller, DimensionFilterOperator operator, ComparisonOperator matchType, Set values) {
      super(item, controller);
      this.operator = operator;
      this.matchType = matchType;
      EditTextBaseBinding binding = (EditTextBaseBinding)BindingInflater.inflate(LayoutInflater.from(pager.getContext()), 2131558601, pager, false);
      this.view = binding.getRoot();
      this.input = binding.editText;
      boolean freeText;
      // Free-text mode holds only when neither a controller nor an operator is given but a match
      // type is. The same test is repeated in getSelectedValues.
      if (this.controller == null && this.operator == null && this.matchType != null) {
         freeText = true;
      } else {
         freeText = false;
      }

      if (freeText) {
         switch(this.matchType) {
         case Contains:
            this.input.setHint(2131952340);
            break;
         case DoesNotContain:
            this.input.setHint(2131952341);
            break;
         case StartsWith:
            this.input.setHint(2131952344);
            break;
         // Any other match type gets an empty hint. Outside free-text mode, one fixed hint is
         // used.
         default:
            this.input.setHint("");
         }
      } else {
         this.input.setHint(2131952340);
      }

      // Only the first element in the set's iteration order is shown, and an empty set gives empty
      // text.
      Object[] selected = values.toArray();
      this.input.setText(selected.length > 0 ? selected[0].toString() : "");
   }

   @Override
   public final List getSelectedValues() {
      String inputString = this.input.getText().toString();
      boolean freeText;
      if (this.controller == null && this.operator == null && this.matchType != null) {
         freeText = true;
      } else {
         freeText = false;
      }

      // Outside free-text mode, input shorter than 2 characters yields no values, while free-text
      // mode returns even empty text. For example, "a" gives [] normally but ["a"] in free-text
      // mode.
      if (freeText || inputString.length() >= 2) {
         return Collections.singletonList(inputString);
      }

      return Collections.emptyList();
   }
}
