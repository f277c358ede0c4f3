package widget.state;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.U_2;
import androidx.lifecycle.MutableLiveData;

/**
 * Contract for the widget's view model: events, selection, state, loading, error and reset.
 */
public abstract class WidgetViewModel extends ViewModel {
    public abstract U_2 getEvents();

    public abstract void setSelected(String id, boolean selected);

    public abstract V8.h_2 getState();
    public abstract MutableLiveData getLoading();
    public abstract MutableLiveData getError();

    public abstract void reset();
}
