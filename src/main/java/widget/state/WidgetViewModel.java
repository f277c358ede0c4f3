/*
 * Abstract contract for a widget's view model: a paged flow of pinnable label items, live data for
 * loading state, errors and a boolean stream, plus selection and reset.
 */
package widget.state;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingData;
import event.Event;
import kotlinx.coroutines.flow.Flow;

public abstract class WidgetViewModel extends ViewModel {
    public abstract MutableLiveData<Boolean> getEvents();

    public abstract void setSelected(String id, boolean selected);

    public abstract Flow<PagingData<PinnableLabelItem>> getState();
    public abstract MutableLiveData<ViewState> getLoading();
    public abstract MutableLiveData<Event<Throwable>> getError();

    public abstract void reset();
}
