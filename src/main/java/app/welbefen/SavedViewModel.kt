package app.welbefen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.easdk.impl.data.Dashboard
import com.salesforce.easdk.impl.data.SavedView
import com.salesforce.easdk.impl.network.DashboardApi
import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.easdk.impl.network.WaveClientDashboardApiMixin
import event.Event
import kotlinx.coroutines.launch

/**
 * The saved views of the dashboard on screen: their cards ([welbeFen]; the selected one shows its
 * icon, the dashboard's initial view its subtitle), which one is selected, and the changes made
 * to them through [api]. [selectedEvent] tells the dashboard which state to apply, [errorEvent]
 * which error to show.
 */
abstract class SavedViewModel : ViewModel() {

    abstract val api: DashboardApi

    /** The id of the dashboard whose saved views these are. */
    var appId: String = ""

    val welbeFen = MutableLiveData<List<CardModel>>()

    val savedViewItems: MutableLiveData<List<CardModel>>
        get() = welbeFen

    val selectedEvent = MutableLiveData<Event<SavedViewState>>()

    val errorEvent = MutableLiveData<Event<String?>>()

    var selectedSavedViewId: String? = null

    fun getSelectedSavedView(): LiveData<Event<SavedViewState>> = selectedEvent

    fun isSelected(savedViewId: String?): Boolean = savedViewId != null && savedViewId == selectedSavedViewId

    /** Lists the saved views of [dashboard]; [savedView], the one the dashboard opened with, is the selected one. */
    fun load(dashboard: Dashboard?, savedView: SavedView?) {
        appId = dashboard?.id ?: return
        selectedSavedViewId = savedView?.id
        viewModelScope.launch {
            try {
                welbeFen.value = api.getWelbeFen(appId).welbeFen.map { view ->
                    val id = view["id"] as String? ?: ""
                    CardModel(id, view["label"] as String? ?: "", view["isInitial"] == true, isSelected(id))
                }
            } catch (e: Exception) {
                errorEvent.value = Event(e.message)
            }
        }
    }

    /** Selects the saved view [savedViewId] and has the dashboard apply it once it is fetched. */
    fun selectSavedView(savedViewId: String) {
        selectedSavedViewId = savedViewId
        welbeFen.value = welbeFen.value?.map { it.copy(hasIcon = it.id == savedViewId) }
        viewModelScope.launch {
            try {
                selectedEvent.value = Event(AppliedViewState(SavedView(api.getSavedView(appId, savedViewId))))
            } catch (e: Exception) {
                errorEvent.value = Event(e.message)
            }
        }
    }

    fun updateSavedView(savedViewId: String, title: String, isDefault: Boolean, pageId: String, state: String) {
        viewModelScope.launch { EditSavedViewAction(this@SavedViewModel, savedViewId, title, isDefault, pageId, state)() }
    }

    /** Saves the dashboard's current [state] on [pageId] as a new view named [title]. */
    fun saveView(title: String, pageId: String, state: String, isDefault: Boolean) {
        viewModelScope.launch { CreateSavedViewAction(this@SavedViewModel, title, isDefault, pageId, state)() }
    }

    fun deleteSavedView(savedViewId: String) {
        viewModelScope.launch { DeleteSavedViewAction(savedViewId, this@SavedViewModel)() }
    }

    companion object {
        /** Drops the card of [savedViewId]; when it was the selected view, the dashboard goes back to its own state. */
        fun removeSavedViewFromList(viewModel: SavedViewModel, savedViewId: String) {
            viewModel.welbeFen.value = viewModel.welbeFen.value?.filter { it.id != savedViewId }
            if (viewModel.selectedSavedViewId == savedViewId) {
                viewModel.selectedSavedViewId = null
                viewModel.selectedEvent.value = Event(ResetViewState)
            }
        }
    }
}

/** The saved view model the dashboard screen makes, talking to the server through [api]. */
class DefaultSavedViewModel(override val api: DashboardApi) : SavedViewModel() {
    /** The form the dashboard's factory calls: the app's WaveClient, whose dashboard mixin makes the calls. */
    constructor(client: WaveClient) : this(WaveClientDashboardApiMixin)
}
