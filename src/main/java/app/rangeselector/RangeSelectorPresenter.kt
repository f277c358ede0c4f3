/*
 * Presenter for a numeric range-selector widget: it turns query results into a RangeSelectorValues
 * state holding a selected, an available and an absolute range, and draws that state into every
 * RangeSelectorWidgetView it has created. onResult builds or narrows the state, while onSelection
 * and setSelectedValues change the selected range and may post reset() to the handler so the views
 * are redrawn. Until a valid result arrives, rangeValues stays null, the views stay disabled, and
 * onSelection, setSelectedValues and showRangeDialog return without effect. setStepAdapter reads
 * the decimal digits from the format of the query's first measure and passes them to the views.
 */
package app.rangeselector

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.core.view.forEach
import androidx.core.view.isVisible
import app.dashboard3.DashboardController
import app.dashboard3.WidgetHost
import app.util3.AppUtils
import app.widget.BaseWidgetView
import app.widget.WidgetType2
import app.widget.WidgetView
import com.fasterxml.jackson.databind.node.ArrayNode
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.RuntimeStepAdapter
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.runtime2.CF1StepAdapter
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeSelectionHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import com.salesforce.easdk.impl.ui.data.RangeSelectorValues
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues
import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorDialogFragment
import java.io.Serializable
import ui.input.RangeSelectorDialogArgs

class RangeSelectorPresenter(
    widgetKey: String,
    definition: RuntimeWidgetDefinition,
    bundle: MetadataBundle,
    dashboardController: WidgetHost?,
    type: WidgetType2,
) : BaseWidgetView(widgetKey, definition, bundle, dashboardController, type) {

    /**
     * Null until onResult accepts an absolute range; the first pair given to the constructor or to
     * copy is the selected range, as onResult and onSelection use it.
     */
    private var rangeValues: RangeSelectorValues? = null

    override fun createWidgetView(
        context: Context,
        root: ViewGroup,
        index: Int,
        numColumns: Int,
        rowHeightName: String
    ): WidgetView {
        // Reuses the cached view for this index, or else picks the view type from row height and
        // column count: a "normal" row with 2 columns gives type 1, another row height with 8
        // columns gives type 1, and one with 9 columns gives type 2; a new view is cached under
        // the index.
        return (widgetViews[index] ?: RangeSelectorWidgetView(
            context, this, if (rowHeightName == "normal") {
                when (numColumns) {
                    1 -> 0
                    2 -> 1
                    else -> 2
                }
            } else {
                when {
                    numColumns <= 7 -> 0
                    numColumns == 8 -> 1
                    else -> 2
                }
            }
        ).also {
            widgetViews.put(index, it)
        }) as RangeSelectorWidgetView
    }

    override fun onResult(subscriber: JSRuntimeWidgetPublisher, resultMessage: JSRuntimeResultMessage) {
        // Get result and put in relevant fields in presenter
        val rangeData = resultMessage.recordsAsNode.let {
            // Only one or two records are accepted; any other count returns and leaves the state
            // and views unchanged.
            if (it.size() == 1 || it.size() == 2) it else null // support either one or two value
        } ?: return

        // The last record is the absolute min max
        // The first record is the current min max
        val (absoluteMin, absoluteMax) = rangeData[rangeData.size() - 1]?.let {
            // With a single record, that record supplies both the absolute and the current bounds;
            // a missing or non-numeric min or max here ends in showError.
            val min = it.path("min").takeIf { n -> n.isNumber } ?: return@let null
            val max = it.path("max").takeIf { n -> n.isNumber } ?: return@let null
            min.floatValue() to max.floatValue()
        } ?: run {
            showError("Unable to process result for range selector")
            return
        }

        // Equal bounds are rejected as well, so a result such as min 5 and max 5 disables the
        // widget.
        if (absoluteMin >= absoluteMax) {
            showError("Absolute min not smaller than absolute max")
            return
        }

        // A missing or non-numeric current bound falls back to the absolute one, so a first record
        // without max gives a selection ending at absoluteMax.
        val (currentMin, currentMax) = rangeData[0].let {
            val min = it.path("min").takeIf { n -> n.isNumber }?.floatValue() ?: absoluteMin
            val max = it.path("max").takeIf { n -> n.isNumber }?.floatValue() ?: absoluteMax
            min to max
        }

        // check if we need to reset the selection
        // this only happens when the absolute min/max changes
        // else we limit the selection to the new min/max
        rangeValues = if ((absoluteMin to absoluteMax) != rangeValues?.absoluteRange) {
            // reset selection in this case
            RangeSelectorValues(
                currentMin to currentMax,
                currentMin to currentMax,
                absoluteMin to absoluteMax
            )
        } else {
            // With an unchanged absolute range, the existing state is narrowed by
            // limitAvailableRange instead of rebuilt; the first result always takes the rebuild
            // branch, because a null rangeValues never equals a pair.
            rangeValues?.limitAvailableRange(currentMin to currentMax)
        }
    }

    override fun onSelection(subscriber: JSRuntimeWidgetPublisher, selectionMessage: JSRuntimeSelectionMessage) {
        // Selections that arrive before the first accepted result are dropped.
        val rangeValues = rangeValues ?: return

        // Only exactly one record with numeric min and max counts as a selection; no record,
        // several records or non-numeric bounds give null, which selects the whole available range
        // below.
        val newSelection = selectionMessage.recordsAsNode.singleOrNull()?.let {
            val min = it.path("min").takeIf { n -> n.isNumber } ?: return@let null
            val max = it.path("max").takeIf { n -> n.isNumber } ?: return@let null
            min.floatValue() to max.floatValue()
        }

        // Reset range values
        this.rangeValues = if (newSelection == null) {
            // Select all
            rangeValues.copy(rangeValues.availableRange)
        } else {
            // The incoming pair is stored as it is, without clamping it to the available range.
            rangeValues.copy(newSelection)
        }

        // The redraw runs later on the handler, after the state has already been replaced.
        handler.post {
            reset()
        }
    }

    // called from widget view
    fun showRangeDialog(widgetView: RangeSelectorWidgetView) {
        // Returns without a dialog when there is no host or no range values yet.
        val fragmentManager = (dashboardHost as DashboardController?)?.getChildFragmentManager() ?: return
        val rangeSelectorValues = rangeValues ?: return
        val widgetName = widgetName
        val componentName = selectedValue
        // The digits come from the view that asked, so the dialog formats the same way that view
        // does.
        val numDecimalDigits = widgetView.numDecimalDigits_
        // Prefers the publisher's runtime definition over the static one, and uses an empty title
        // when none is given.
        val title = (publisher?.getRuntimeWidgetDefinition() ?: definition).getTitle("") ?: ""
        val map = HashMap<String, Any?>()
        // A null widget name throws before any fragment is created.
        if (widgetName == null) {
            throw IllegalArgumentException("Argument \"widgetName\" is marked as non-null but was passed a null value.")
        }
        map["widgetName"] = widgetName
        map["componentName"] = componentName
        map["initValues"] = rangeSelectorValues
        map["numDecimalDigits"] = numDecimalDigits
        map["dialogTitle"] = title
        val args = RangeSelectorDialogArgs(map)

        // The argument map is copied key by key into a Bundle below, writing only the keys that
        // are present.
        val fragment = RangeSelectorDialogFragment()
        val bundle = Bundle()
        val argsMap = args.arguments
        if (argsMap.containsKey("widgetName")) {
            bundle.putString("widgetName", argsMap["widgetName"] as String?)
        }
        if (argsMap.containsKey("componentName")) {
            bundle.putString("componentName", argsMap["componentName"] as String?)
        }
        if (argsMap.containsKey("initValues")) {
            val initValues = argsMap["initValues"] as RangeSelectorValues?
            if (!Parcelable::class.java.isAssignableFrom(RangeSelectorValues::class.java) && initValues != null) {
                if (!Serializable::class.java.isAssignableFrom(RangeSelectorValues::class.java)) {
                    throw UnsupportedOperationException(
                        RangeSelectorValues::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("initValues", Serializable::class.java.cast(initValues))
            } else {
                bundle.putParcelable("initValues", Parcelable::class.java.cast(initValues))
            }
        }
        if (argsMap.containsKey("numDecimalDigits")) {
            // Always present, because the map above sets it from a non-null Int.
            bundle.putInt("numDecimalDigits", argsMap["numDecimalDigits"] as Int)
        }
        if (argsMap.containsKey("dialogTitle")) {
            bundle.putString("dialogTitle", argsMap["dialogTitle"] as String?)
        }
        fragment.arguments = bundle
        // The tag carries the widget name, so dialogs of different range widgets get different
        // tags.
        fragment.show(fragmentManager, "RangeSelectorDialogFragment-" + this.widgetName)
    }

    // called from process result
    private fun showError(message: String) {
        android.support.v4.media.session.a_2.x(this, "processResult", message, null)
        // Disables every created view whatever its index and leaves rangeValues as it was.
        widgetViews.forEach { _, v ->
            (v as RangeSelectorWidgetView).isEnabled = false
        }
    }

    override fun reset() {
        // Colors are resolved once, and then each view gets its background, is enabled only while
        // range values exist, and shows only the part that matches its type.
        val runtimeDefinition = publisher?.getRuntimeWidgetDefinition() ?: definition
        val titleColor = runtimeDefinition.getFilterStyleTitleColor(filterTitleColor)
        val valueColor = runtimeDefinition.getFilterStyleValueColor(filterValueColor)
        widgetViews.forEach { _, widgetView ->
            widgetView as RangeSelectorWidgetView
            applyBackground(widgetView)
            widgetView.isEnabled = rangeValues != null
            val rangeValues = rangeValues // copy so we can smart cast
            val title = (publisher?.getRuntimeWidgetDefinition() ?: definition).getTitle("") ?: ""
            // Every content child is hidden first, so only the part chosen below is visible
            // afterwards.
            widgetView.contentView.forEach {
                it.isVisible = false
            }
            // Without range selector values the content stays hidden
            // and the widget stays disabled
            if (rangeValues != null) {
                val type = widgetView.type
                val binding = widgetView.binding
                when (type) {
                    0, 1 -> {
                        // Types 0 and 1 show text: the all-selected label, or the effective min
                        // and max, each formatted with the view's digit count and joined by " - ".
                        val selectionText = if (rangeValues.isAllSelected()) {
                            widgetView.context.getString(R.string.label_all_selected)
                        } else {
                            "${
                                AppUtils.formatDecimal(rangeValues.getEffectiveMinValue(), widgetView.numDecimalDigits_)
                            } - ${
                                AppUtils.formatDecimal(rangeValues.getEffectiveMaxValue(), widgetView.numDecimalDigits_)
                            }"
                        }
                        if (type == 0) {
                            binding.singleRow.isVisible = true
                            // Tapping the row opens the dialog through showRangeDialog for this
                            // view.
                            binding.singleRow.bind(
                                title,
                                selectionText,
                                titleColor,
                                valueColor,
                                { widgetView.presenter.showRangeDialog(widgetView) }
                            )
                        } else if (type == 1) {
                            binding.twoRow.isVisible = true
                            binding.twoRow.bind(
                                title,
                                selectionText,
                                titleColor,
                                valueColor,
                                { widgetView.presenter.showRangeDialog(widgetView) }
                            )
                        }
                    }

                    2 -> {
                        binding.chipsLayout.isVisible = true
                        // The title text and color are set only for a non-empty title, and the
                        // view is hidden otherwise.
                        binding.titleView.apply {
                            if (title.isNotEmpty()) {
                                text = title
                                setTextColor(titleColor)
                            }
                            isVisible = title.isNotEmpty()
                        }
                        // Type 2 hands the whole state to the range control instead of a text
                        // summary.
                        binding.rangeSelector.setRangeValues(rangeValues)
                    }
                }
            }
        }
    }

    override fun setStepAdapter(stepAdapter: RuntimeStepAdapter) {
        super.setStepAdapter(stepAdapter)
        // read the measure field from the query and use its format to set the decimal digits
        val afield = ((stepAdapter as? CF1StepAdapter)?.query
            ?.queryMeasures as? ArrayNode)?.firstOrNull()?.let {
                // The first query measure is either an array, whose element at index 1 is read as
                // the field name, or a plain value read as text; a blank name yields null.
                if (it is ArrayNode) it.path(1).asText() else it.asText()
        }?.takeIf {
            it.isNotBlank()
        }

        // The field name is matched against the metadata measures, and no match leaves the digits
        // unchanged.
        val numberFormat = afield?.let { xmd?.measures?.find { it.field == afield } }

        // Only views that already exist receive the digits; views created later keep the default
        // of 1 until this runs again.
        numberFormat?.format?.decimalDigits?.let { size ->
            widgetViews.forEach { _, value ->
                (value as RangeSelectorWidgetView).setNumDecimalDigits(size.toInt())
            }
        }
    }

    override fun setSelectedValues(selectedValues: WaveSelectedValues) {
        // make sure the value is an actual range
        val (from, to) = selectedValues.asArrayNode().let {
            // Only a two-element array of numbers counts as a range; anything else returns without
            // changes.
            if (it.size() != 2 || !it[0].isNumber || !it[1].isNumber) return
            it[0].floatValue() to it[1].floatValue()
        }
        val rangeValues = rangeValues ?: return
        // An empty or reversed range such as 5 to 5 only redraws the views and sends no selection.
        if (to <= from) {
            // no range
            handler.post {
                reset()
            }
            return
        }
        // Both ends are clamped to the available range, e.g. available 0 to 10 and input -2 to 12
        // become 0 to 10.
        val (coercedFrom, coercedTo) = rangeValues.coerceInAvailableRange(from) to
                rangeValues.coerceInAvailableRange(to)

        // The state is replaced and redrawn only when clamping moved an end; an input already
        // inside the range leaves rangeValues as it is here.
        if (from != coercedFrom || to != coercedTo) {
            this.rangeValues = rangeValues.copy(coercedFrom to coercedTo)
            handler.post {
                reset()
            }
        }

        // The check is against the absolute range, not the available one: with absolute 0 to 100,
        // a clamped selection of 0 to 100 sends an empty list, while 0 to 50 sends one pair.
        publisher?.getStepConnector()?.invokeSelection(
            JSRuntimeSelectionHelper.createRangeSelector(if (coercedFrom to coercedTo == rangeValues.absoluteRange) {
                // Don't dispatch selection state if all is selected
                emptyList()
            } else {
                listOf(listOf(coercedFrom, coercedTo))
            })
        )
    }
}
