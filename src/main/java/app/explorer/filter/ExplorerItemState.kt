/*
 * Pairs one explorer filter item with the explorer script value passed to ExplorerItemBase. The
 * four constructors accept only dimension, measure, aggregate or date items, and each one stores
 * its item under the shared BaseExplorerFilterItem type.
 */
package app.explorer.filter

import app.scripting.JsValue
import com.salesforce.easdk.impl.ui.data.explorer.AggregateExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.BaseExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.DateExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.DimensionExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.MeasureExplorerFilterItem

class ExplorerItemState : ExplorerItemBase {
    /**
     * Every constructor sets this. Callers that need the concrete item kind must check its runtime
     * type.
     */
    val item: BaseExplorerFilterItem
    constructor(explorer: JsValue, item: DimensionExplorerFilterItem) : super(explorer) {
        this.item = item
    }
    constructor(explorer: JsValue, item: MeasureExplorerFilterItem) : super(explorer) {
        this.item = item
    }
    constructor(explorer: JsValue, item: AggregateExplorerFilterItem) : super(explorer) {
        this.item = item
    }
    constructor(explorer: JsValue, item: DateExplorerFilterItem) : super(explorer) {
        this.item = item
    }
}
