/*
 * Lists the explorer's visualization types, starting from the controller's current type, or hbar
 * when there is no presenter. A newly picked type goes to the controller as a loading task, and
 * the change is recorded in the presenter's usage summary.
 */
package app.lens.actions

import app.vizlist.VizTypeListBase
import com.salesforce.easdk.impl.data.VisualizationType

class ExplorerVisualizationAdapter(val presenter: ExplorerPresenter?) :
    VizTypeListBase(
        VisualizationType.typesForExplorer
    ) {
    init {
        currentType =
            if (presenter != null) presenter.explorerController.getVisualizationType() else VisualizationType.hbar
    }

    override fun onTypeSelected(type: VisualizationType) {
        // Re-picking the current type, or having no presenter, leaves everything unchanged.
        if (currentType == type || presenter == null) {
            return
        }
        val controller = presenter.explorerController
        controller.runWithLoading(TaskRunnable(0, controller, type))
        presenter.explorerSummary.updateAttribute("Changed Visualization", "Yes")
        val label = type.getEnglishLabel(presenter.context)
        presenter.explorerSummary.updateAttribute("Visualization Type", label)
    }
}
