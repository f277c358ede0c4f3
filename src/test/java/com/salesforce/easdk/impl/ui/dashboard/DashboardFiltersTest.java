package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.salesforce.easdk.impl.R;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;
import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorDialogFragment;
import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.dashboard.filter.GlobalFilterSet;
import app.rangeselector.RangeSelectorWidgetView;
import app.ui.binding.FlipperContainerBinding;
import testing.StubSessionTest;

/** J21, J23: the dashboard's global filters and its range selector reach the runtime, whose steps run again filtered. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFiltersTest extends StubSessionTest {
    /** J21: the filter menu lists the dashboard's global filters; West picked on Region filters the number widget. */
    @Test
    public void aRegionPickedInTheGlobalFilterSheetFiltersTheNumberWidget() throws Exception {
        DashboardFragment fragment = openFilters();
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
        FlipperContainerBinding sheet = fragment.getBottomSheetState().getBinding();
        frameUntil(() -> DashboardFragmentTest.find(sheet.recyclerPanel.recyclerView, "Region") != null);
        clickOn(DashboardFragmentTest.find(sheet.recyclerPanel.recyclerView, "Region"));
        // The sheet's pager lists Region's values, which the runtime's query got from the server stand-in.
        frameUntil(() -> DashboardFragmentTest.find(sheet.filterPager.pager, "West") != null);
        clickOn(DashboardFragmentTest.find(sheet.filterPager.pager, "West"));
        sheet.filterPager.viewModel.titleView.performClick();
        idleUntil(() -> shows(fragment.requireView(), "42,000"));
        assertTrue(shows(fragment.requireView(), "42,000"));
    }

    /** J23: the range selector's dialog takes a typed range; applied, it filters the number widget by Amount. */
    @Test
    public void aRangeAppliedInTheRangeSelectorDialogFiltersTheNumberWidget() throws Exception {
        DashboardFragment fragment = openFilters();
        // The range widget shows once its step's min and max came from the runtime.
        idleUntil(() -> DashboardFragmentTest.find(fragment.requireView(), RangeSelectorWidgetView.class) != null
                && shows(DashboardFragmentTest.find(fragment.requireView(), RangeSelectorWidgetView.class), "All"));
        clickOn(DashboardFragmentTest.find(DashboardFragmentTest.find(fragment.requireView(), RangeSelectorWidgetView.class), "All"));
        idleUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("RangeSelectorDialogFragment-range_1") != null);
        RangeSelectorDialogFragment dialog = (RangeSelectorDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("RangeSelectorDialogFragment-range_1");
        RangeSelectorView selector = (RangeSelectorView) DashboardFragmentTest.find(dialog.requireView(), RangeSelectorView.class);
        selector.getBinding().minInput.setText("10000");
        selector.getBinding().maxInput.setText("20000");
        selector.takeValue();
        ((Toolbar) DashboardFragmentTest.find(dialog.requireView(), Toolbar.class)).getMenu().performIdentifierAction(R.id.menu_range_selector_apply, 0);
        // Amount between 10,000 and 20,000 leaves 12,000 + 18,000 of stubs/data/datasets.json.
        idleUntil(() -> shows(fragment.requireView(), "30,000"));
        assertTrue(shows(fragment.requireView(), "30,000"));
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("RangeSelectorDialogFragment-range_1"));
    }

    private DashboardFragment openFilters() throws InterruptedException {
        JSRuntime.INSTANCE.registerServices();
        DashboardFragment fragment = DashboardFragmentTest.open("0FKA0000000021");
        // The number sums Amount over all the rows of stubs/data/datasets.json; the filter context gets the runtime's filters.
        idleUntil(() -> shows(fragment.requireView(), "69,000") && fragment.getPresenter().getFilterState() != null
                && fragment.getPresenter().getFilterState().h instanceof GlobalFilterSet
                && !((GlobalFilterSet) fragment.getPresenter().getFilterState().h).globalFilterItems.isEmpty());
        return fragment;
    }

    private static void clickOn(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }
}
