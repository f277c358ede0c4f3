package app.filter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import app.filter.FilterListEvent;
import app.filter.FilterOperatorSpec;
import app.filter.GlobalFilterAdapter;
import app.report.host.OAReportHostFragment;
import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.bridge.common.EaLoader;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;
import com.salesforce.easdk.impl.data.VisualizationType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import testing.StubSessionTest;

/** J36: the report's filters come from its runtime; a dimension filter applied runs the report again with fewer rows; the viz tray offers the runtime's chart types. */
@RunWith(RobolectricTestRunner.class)
public class ReportFiltersTest extends StubSessionTest {
    @Test
    public void filterNarrowsTheRowsAndTheTrayOffersTheChartTypes() throws Exception {
        // As session start does (ServiceInitAction): MobileExport.start with the mobile delegate.
        EaLoader.INSTANCE.getJsNativeSetup();
        JSRuntime.INSTANCE.registerServices();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OAReportHostFragment host = new OAReportHostFragment();
        Bundle args = new Bundle();
        args.putString("reportId", "00OA0000000001");
        args.putString("entryPoint", "Browse");
        host.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> layout(root) && shows(root, "Initech Upgrade"));

        Fragment report = host.getChildFragmentManager().findFragmentByTag("oa-report-00OA0000000001");
        ReportFilterViewModel viewModel = new ViewModelProvider(report).get(ReportFilterViewModel.class);
        List<FilterOperatorSpec> filters = ((FilterListEvent) viewModel.getFilterState().getValue()).getItems();
        assertEquals(1, filters.size());
        FilterOperatorSpec stage = filters.get(0);
        assertEquals("Stage", stage.getLabel());
        assertEquals("Closed Won,Negotiation", stage.getRuntimeLabel());
        assertEquals("picklist", viewModel.getFilterInfo(0).getDataType());

        // The dimension filter's values applied: the report runs again and shows only the closed won rows.
        viewModel.selectFilter(stage);
        viewModel.updateFilter(((GlobalFilterAdapter) viewModel.getSelectedFilter()).getJsFilterItem(), "equals", List.of("Closed Won"));
        idleUntil(() -> layout(root) && !shows(root, "Initech Upgrade"));
        assertTrue(shows(root, "Globex Expansion"));
        assertFalse(shows(root, "Initech Upgrade"));
        assertEquals("Closed Won", ((FilterListEvent) viewModel.getFilterState().getValue()).getItems().get(0).getRuntimeLabel());

        // The viz tray offers the chart types that the runtime supports for the report's chart.
        assertEquals(VisualizationType.hbar, viewModel.getVisualizationType());
        report.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_charttype));
        idleUntil(() -> report.getChildFragmentManager().findFragmentByTag("ChangeChartTypeFragment") != null);
        View tray = report.getChildFragmentManager().findFragmentByTag("ChangeChartTypeFragment").requireView();
        idleUntil(() -> layout(tray) && find(tray, "Pie") != null);
        assertTrue(find(tray, "Donut") != null);
        assertTrue(find(tray, "Values Table") == null);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return true;
    }
}
