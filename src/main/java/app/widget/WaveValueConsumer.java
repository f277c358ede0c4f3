package app.widget;

import com.salesforce.easdk.impl.ui.data.WaveValue;

import java.util.function.Consumer;

/** Unmarks a value, so that a selection widget marks only the values of the new selection. */
public final class WaveValueConsumer implements Consumer<WaveValue> {

    @Override
    public void accept(WaveValue value) {
        value.setSelected(false);
    }
}
