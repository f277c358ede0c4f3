package recordmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.data.recordaction.RecordAction
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import event.Event

/**
 * The record action picker's model. The picker's default factory builds it with a
 * SavedStateHandle that holds the picker's navigation arguments, so the column is read from
 * there. It offers the Salesforce actions that the results formatter names for that column
 * (each action's label is its API name), the row the record was picked from, and a failure to
 * read the actions as a one-time event.
 */
class RecordActionViewModel(handle: SavedStateHandle) : ViewModel() {
    private val columnName: String = handle["columnName"] ?: ""

    private val columnActions = MutableLiveData<List<RecordAction>>()
    private val selectedRow = MutableLiveData<JsonNode?>()
    private val error = MutableLiveData<Event<Throwable>>()

    val columnActionsLiveData: LiveData<List<RecordAction>> get() = columnActions
    val selectedRowLiveData: LiveData<JsonNode?> get() = selectedRow
    val errorLiveData: LiveData<Event<Throwable>> get() = error

    init {
        // The tapped record wins over the widget's selected row, as in the row values lookup.
        selectedRow.value = RecordActionManager.lastTappedRecord ?: RecordActionManager.getSelectedRow()
        try {
            columnActions.value = RecordActionManager.getSfdcActionNames(columnName).map { RecordAction(it, it) }
        } catch (e: RuntimeException) {
            error.value = Event(e)
        }
    }
}
