package explorer.ui;

import com.salesforce.easdk.impl.ui.data.WaveValue;
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView;

import java.util.List;

import dialog.BaseDialogFragment;

public class WaveValueFilter extends BaseDialogFragment {
    @Override
    public final void applyFilter(String str) {
        List<WaveValue> matches = WaveValue.matches(str, this.values);
        ListSelectorView listSelectorView = this.selectorView;
        if (listSelectorView != null) {
            listSelectorView.setValues(matches);
        }
    }
}
