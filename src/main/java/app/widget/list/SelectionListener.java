/*
 * Receives selection events from a list selector. onListChanged has an empty default, so
 * implementers may leave it out.
 */
package app.widget.list;

import com.salesforce.easdk.impl.ui.data.WaveValue;

import java.util.List;

public interface SelectionListener {
    default void onListChanged(List list) {
    }

    void onValueSelected(WaveValue waveValue);

    void updateItems(int i, List<?> list);
}
