/*
 * Searchable dialog of WaveValues that exposes the base dialog's values and adapts the app's
 * search listener to the selector's listener type. Both search and setListener act through state
 * stored in the base class.
 */
package explorer.ui;

import com.salesforce.easdk.impl.ui.data.WaveValue;
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView;

import java.util.List;

import app.widget.selector.BaseDialogFragment;

public class WaveValueFilter extends BaseDialogFragment {
    @Override
    public final void search(String str) {
        // Matching always runs against the full stored values, so each query starts afresh and
        // does not narrow the previous result.
        List<WaveValue> matches = WaveValue.matches(str, getWaveValues());
        ListSelectorView listSelectorView = getListSelectorView();
        if (listSelectorView != null) {
            listSelectorView.updateValues(matches);
        }
    }

    /** The values listed, under the name the explorer's pickers set them by. */
    public final List<WaveValue> getValues() {
        return getWaveValues();
    }

    public final void setValues(List<WaveValue> values) {
        setWaveValues(values);
    }

    private app.search.FilterSelectionListener listener;

    /** The picker told of the values picked and of each query. */
    public final app.search.FilterSelectionListener getListener() {
        return listener;
    }

    public final void setListener(final app.search.FilterSelectionListener listener) {
        this.listener = listener;
        // Passing null clears the base listener; otherwise every query and selection is forwarded,
        // with selections copied into a new ArrayList.
        setUserActionsListener(listener == null ? null : new app.widget.selector.FilterSelectionListener() {
            @Override
            public void searchSelectionItems(String query) {
                listener.onQueryChanged(query);
            }

            @Override
            public void notifySelection(List<WaveValue> list) {
                listener.onValuesSelected(new java.util.ArrayList<>(list));
            }
        });
    }
}
