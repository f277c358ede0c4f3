package widget.state;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.U_2;
import androidx.lifecycle.Z_2;

/**
 * Contract for the widget's view model: events, selection, state, loading, error and reset.
 */
public abstract class WidgetViewModel extends ViewModel {
    public abstract U_2 getEvents();

    public abstract void setSelected(String id, boolean selected);

    public abstract V8.h_2 getState();
    public abstract Z_2 getLoading();
    public abstract Z_2 getError();

    public abstract void reset();
}
