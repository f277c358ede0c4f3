package globalfilter.ui

import app.filter.ui.FilterWidget
import app.scripting.JsValue
import com.bugsnag.android.B_2
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher

/** The dashboard's filter widget, which the filter context keeps in c (null when it has none). */
internal val B_2.widget: FilterWidget?
    get() = c as FilterWidget?

/** The values picked on an operator page, as the dimension sheet's Apply hands them on. */
@Suppress("UNCHECKED_CAST")
internal val FilterItemBase.selectedValueList: List<String?>
    get() = selectedValues as List<String?>

/** A dimension filter update whose values may hold null (the "null" entry made a real null). */
@Suppress("UNCHECKED_CAST")
internal fun JSRuntimeWidgetPublisher.updateGlobalFilterForDimension(filterItem: JsValue, operator: String, selectedValues: List<String?>) =
    updateGlobalFilterForDimension(filterItem, operator, selectedValues as List<String>)

/** Takes a selector's typed value now, as its losing focus does (the measure sheet's Apply). */
internal fun ui.input.DecimalInputLayout.onFocusLost() = takeValue()
