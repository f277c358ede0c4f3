package app.filter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import app.action.ChartCellView;
import app.featureflags.FeatureFlagStore;
import app.filter.FilterListEvent;
import app.filter.FilterOperatorSpec;
import app.filter.GlobalFilterAdapter;
import app.report.host.ReportHostTest;
import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.data.VisualizationType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The report's filters come from its runtime and its filter sheet lists them; a dimension filter applied runs the report again with fewer rows; a chart type picked in the viz tray redraws the chart. */
@RunWith(RobolectricTestRunner.class)
public class ReportFiltersTest extends ReportHostTest {
    @Test
    public void filterNarrowsTheRowsAndTheTrayChangesTheChartType() throws Exception {
        Fragment report = openReport("Initech Upgrade");
        ReportFilterViewModel viewModel = new ViewModelProvider(report).get(ReportFilterViewModel.class);
        List<FilterOperatorSpec> filters = ((FilterListEvent) viewModel.getFilterState().getValue()).getItems();
        assertEquals(1, filters.size());
        FilterOperatorSpec stage = filters.get(0);
        assertEquals("Stage", stage.getLabel());
        assertEquals("Closed Won,Negotiation", stage.getRuntimeLabel());
        assertEquals("picklist", viewModel.getFilterInfo(0).getDataType());

        // The filter sheet's list (in the sheet's nav host; the OA list, the report lens off) shows the report's
        // filters: it reads the report's view model.
        FeatureFlagStore.INSTANCE.setOverride("android.com.salesforce.chatter.plugins.oa.reportLens", false);
        report.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        idleUntil(() -> sheet(report, "OAReportFilterHostFragment") != null && findText(sheet(report, "OAReportFilterHostFragment"), "Stage") != null);
        assertNotNull(findText(sheet(report, "OAReportFilterHostFragment"), "Stage"));
        ((DialogFragment) report.getChildFragmentManager().findFragmentByTag("OAReportFilterHostFragment")).dismissNow();

        // The dimension filter's values applied: the report runs again and shows only the closed won rows.
        viewModel.selectFilter(stage);
        viewModel.updateFilter(((GlobalFilterAdapter) viewModel.getSelectedFilter()).getJsFilterItem(), "equals", List.of("Closed Won"));
        idleUntil(() -> layOut(root) && !shows(root, "Initech Upgrade"));
        assertTrue(shows(root, "Globex Expansion"));
        assertFalse(shows(root, "Initech Upgrade"));
        assertEquals("Closed Won", ((FilterListEvent) viewModel.getFilterState().getValue()).getItems().get(0).getRuntimeLabel());

        // The viz tray offers the runtime's chart types; picking one has the runtime redraw the report's chart in it.
        assertEquals(VisualizationType.hbar, viewModel.getVisualizationType());
        report.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_charttype));
        idleUntil(() -> sheet(report, "ChangeChartTypeFragment") != null && findText(sheet(report, "ChangeChartTypeFragment"), "Pie") != null);
        assertTrue(findText(sheet(report, "ChangeChartTypeFragment"), "Donut") != null);
        assertTrue(findText(sheet(report, "ChangeChartTypeFragment"), "Values Table") == null);
        findText(sheet(report, "ChangeChartTypeFragment"), "Pie").performClick();
        // The pick sets the type at once; the runtime's run of the report with it hands the chart its data later.
        idleUntil(() -> viewModel.getVisualizationType() == VisualizationType.pie && viewModel.chartData().getValue() != null
            && VisualizationType.pie.getEclairNGScriptName().equals(viewModel.chartData().getValue().getScriptName()));
        assertEquals(VisualizationType.pie, viewModel.getVisualizationType());
        assertEquals(VisualizationType.pie.getEclairNGScriptName(), viewModel.chartData().getValue().getScriptName());
        ViewGroup chartSheet = report.requireView().findViewById(R.id.oa_report_chart_container);
        assertTrue(chartSheet.getChildAt(chartSheet.getChildCount() - 1) instanceof ChartCellView);
    }

    private static View sheet(Fragment report, String tag) {
        Fragment sheet = report.getChildFragmentManager().findFragmentByTag(tag);
        View view = sheet == null ? null : sheet.getView();
        return view != null && layOut(view) ? view : null;
    }
}
