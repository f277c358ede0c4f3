/*
 * Implements a two-argument function reference whose kind field picks the behaviour: kind 0
 * forwards to ContentRoot.dispatchInput, kinds 1 and 2 open a report filter editor from a
 * Lightning or OA filter list, and any other kind handles a tap on an insights table cell. The
 * filter kinds first select the filter in the fragment's view model, then pick a navigation action
 * from the filter's type and data type, adding flag arguments that tell the editor which variant
 * to show. Each branch casts the receiver and both arguments to its own expected types, so a kind
 * paired with the wrong receiver fails with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import androidx.navigation.fragment.findNavController
import app.chart.picker.OpenDateFilterAction
import app.chart.picker.OpenFilterAction
import app.chart.picker.OpenNumberFilterAction
import app.chart.picker.OpenNumberTextAction
import app.chart.picker.OpenStandardDateAction
import app.chart.picker.OpenStandardFilterAction
import app.filter.FilterOperatorSpec
import app.filter.ReportFilterItem
import app.filter2.ReportFilterViewModel
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import com.salesforce.easdk.impl.ui.report.view.LightningReportFilterListFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterListFragment
import kotlin.jvm.internal.FunctionReferenceImpl
import l0.b_2
import m0.d_2
import repeater.InsightsTableFragment
import util.ToastUtils

class ReportFilterFunction : FunctionReferenceImpl, (Any?, Any?) -> Any? {
	// Selects which bound function this reference dispatches to
	@JvmField
	val kind: Int

	constructor(
		arity: Int,
		receiver: Any?,
		owner: Class<*>,
		name: String,
		signature: String,
		flags: Int,
		kind: Int
	) : super(arity, receiver, owner, name, signature, flags) {
		this.kind = kind
	}

	/**
	 * Binds the reference to LightningReportFilterListFragment.editFilter with two parameters, so
	 * this constructor always yields kind 1.
	 */
	constructor(receiver: Any?) : super(
		2, receiver, LightningReportFilterListFragment::class.java, "editFilter",
		"editFilter(ILcom/salesforce/easdk/impl/ui/report/model/LightningReportFilterItem;)V", 0
	) {
		this.kind = 1
	}

	override fun invoke(p0: Any?, p1: Any?): Any? {
		return when (this.kind) {
			// Only kind 0 returns the callee's result; every other branch returns Unit.
			0 -> ContentRoot.dispatchInput(receiver as ContentRoot, p0 as b_2, p1 as d_2)

			1 -> {
				// Kind 1 takes the index first and the item second, while kind 2 takes them in the
				// reverse order.
				val index = (p0 as Number).toInt()
				val item = p1 as ReportFilterItem
				val fragment = receiver as LightningReportFilterListFragment
				fragment.viewModel.selectFilter(item)
				val fieldName = item.filterInfo?.fieldName ?: ""

				// Types other than SCOPE, STANDARD, STANDARDDATE and CUSTOM still select the
				// filter above but navigate nowhere.
				when (item.type) {
					"SCOPE", "STANDARD" -> {
						val controller = fragment.findNavController()
						val openFilter = OpenFilterAction(fieldName, index)
						openFilter.argumentMap.put("isStandardFilter", true)
						controller.navigate(openFilter)
					}

					"STANDARDDATE" -> {
						val controller = fragment.findNavController()
						controller.navigate(OpenDateFilterAction(fieldName, index))
					}

					"CUSTOM" -> {
						// A null data type or one not listed here, for example "currency", reaches
						// the else branch, which opens the number editor without the isNumber
						// flag.
						when (item.filterInfo?.dataType) {
							"double", "percent", "int" -> {
								val controller = fragment.findNavController()
								// The operator is read from the view model's current filter and
								// falls back to "==" when there is none.
								val operator = fragment.viewModel.currentFilter?.operator ?: "=="
								val openFilter = OpenNumberFilterAction(operator, index)
								openFilter.argumentMap.put("isNumber", true)
								controller.navigate(openFilter)
							}

							"reference" -> {
								val controller = fragment.findNavController()
								val openFilter = OpenFilterAction(fieldName, index)
								openFilter.argumentMap.put("isReferenceFilter", true)
								controller.navigate(openFilter)
							}

							"picklist" -> {
								val controller = fragment.findNavController()
								controller.navigate(OpenFilterAction(fieldName, index))
							}

							// Date types cannot be edited as custom filters
							"date", "datetime" -> {
								// requireContext throws if the fragment is not attached, whereas
								// kind 2 checks for a null context instead.
								val context = fragment.requireContext()
								val string = fragment.getString(2131952224)
								ToastUtils.show(0, context, string)
							}

							"boolean" -> {
								val controller = fragment.findNavController()
								val openFilter = OpenFilterAction(fieldName, index)
								openFilter.argumentMap.put("isBooleanFilter", true)
								controller.navigate(openFilter)
							}

							else -> {
								val controller = fragment.findNavController()
								val operator = fragment.viewModel.currentFilter?.operator ?: "=="
								controller.navigate(OpenNumberFilterAction(operator, index))
							}
						}
					}

					else -> {}
				}
				Unit
			}

			2 -> {
				val filter = p0 as FilterOperatorSpec
				val index = (p1 as Number).toInt()
				val fragment = receiver as OAReportFilterListFragment

				// Locked or hidden filters are neither selected nor opened: the spec reports the lock as
				// isReference and the hidden (linked, or not local) state as isNumber.
				if (!filter.isReference() && !filter.isNumber()) {
					val viewModelLazy = fragment.viewModelLazy
					(viewModelLazy.value as ReportFilterViewModel).selectFilter(filter)
					// The field info comes from the view model by position, not from the spec, so
					// the index must match the view model's filter list.
					val filterInfo = (viewModelLazy.value as ReportFilterViewModel).getFilterInfo(index)
					val fieldName = filterInfo.fieldName

					// The match is case-sensitive: "PICKLIST" adds the isStandardFilter flag,
					// while "picklist" opens the same action with no flag.
					when (filterInfo.dataType) {
						"standardDate" -> {
							val controller = fragment.findNavController()
							controller.navigate(OpenStandardDateAction(fieldName))
						}

						"double", "percent", "int" -> {
							val controller = fragment.findNavController()
							// Same fallback as kind 1: with no current filter the number editor
							// opens with "==".
							val operator = (viewModelLazy.value as ReportFilterViewModel).currentFilter?.operator ?: "=="
							val openFilter = OpenNumberTextAction(operator)
							openFilter.argumentMap.put("isNumber", true)
							controller.navigate(openFilter)
						}

						"reference" -> {
							val controller = fragment.findNavController()
							val openFilter = OpenStandardFilterAction(fieldName)
							openFilter.argumentMap.put("isReferenceFilter", true)
							controller.navigate(openFilter)
						}

						"picklist" -> {
							val controller = fragment.findNavController()
							controller.navigate(OpenStandardFilterAction(fieldName))
						}

						// Date types cannot be edited here
						"date", "datetime" -> {
							val context = fragment.context
							if (context != null) {
								// With no context attached the tap is silently ignored and no
								// toast is shown.
								ToastUtils.showResource(context, 2131952224)
							}
						}

						"PICKLIST" -> {
							val controller = fragment.findNavController()
							val openFilter = OpenStandardFilterAction(fieldName)
							openFilter.argumentMap.put("isStandardFilter", true)
							controller.navigate(openFilter)
						}

						"boolean" -> {
							val controller = fragment.findNavController()
							val openFilter = OpenStandardFilterAction(fieldName)
							openFilter.argumentMap.put("isBooleanFilter", true)
							controller.navigate(openFilter)
						}

						else -> {
							val controller = fragment.findNavController()
							val operator = (viewModelLazy.value as ReportFilterViewModel).currentFilter?.operator ?: "=="
							controller.navigate(OpenNumberTextAction(operator))
						}
					}
				}
				Unit
			}

			else -> {
				// Any kind other than 0, 1 or 2 lands here and reads the arguments as a column
				// name and a row index.
				val columnName = p0 as String
				val index = (p1 as Number).toInt()
				val table = receiver as InsightsTableFragment

				// Rows outside actionableRows, and actionable rows whose column is missing or has
				// no default action, are only selected.
				if (table.actionableRows.contains(index)) {
					val column = table.columns.firstOrNull { it.name == columnName }
					val action = if (column != null) RecordActionManager.getDefaultAction(column) else null
					if (action == null || column == null) {
						table.selectRow(index)
					} else {
						// The tapped record is stored before the listener is called, so it is
						// recorded even when the listener is null and no action fires.
						RecordActionManager.setLastTappedRecord(table.rows.path(index))
						// The cell value is read from the row at index by the column's name and
						// passed on as text.
						val value = table.rows.path(index).path(column.name).asText()
						table.listener?.onRecordAction(action, column.name, value)
					}
				} else {
					table.selectRow(index)
				}
				Unit
			}
		}
	}
}
