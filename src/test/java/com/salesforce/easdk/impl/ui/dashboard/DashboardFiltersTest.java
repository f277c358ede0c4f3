package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.salesforce.easdk.impl.R;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;
import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.dashboard.filter.GlobalFilterSet;
import app.date.widget.DateSelectorView;
import app.rangeselector.RangeSelectorWidgetView;
import app.ui.binding.FlipperContainerBinding;
import testing.StubSessionTest;

/** The dashboard's global filters, its date and range selectors reach the runtime, whose steps run again filtered. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFiltersTest extends StubSessionTest {
    /** The filter menu lists the dashboard's global filters; West picked on Region filters the number widget. */
    @Test
    public void aRegionPickedInTheGlobalFilterSheetFiltersTheNumberWidget() throws Exception {
        DashboardFragment fragment = openFilters();
        FlipperContainerBinding sheet = regionPage(fragment);
        clickOn(DashboardFragmentTest.find(sheet.filterPager.pager, "West"));
        sheet.filterPager.viewModel.titleView.performClick();
        idleUntil(() -> shows(fragment.requireView(), "42,000"));
        assertTrue(shows(fragment.requireView(), "42,000"));
    }

    /** A date filter picked in the sheet shows its date selector there, under the filter's date text, the loading row hidden. */
    @Test
    public void aDateFilterPickedInTheGlobalFilterSheetShowsItsDateSelector() throws Exception {
        DashboardFragment fragment = openFilters();
        FlipperContainerBinding sheet = sheetPage(fragment, "Close Date");
        frameUntil(() -> fragment.getChildFragmentManager().findFragmentById(R.id.bottom_sheet_date_dimension_frame_layout_2) != null);
        assertEquals("Close Date", sheet.filterPanel.viewModel.subtitleView.getText().toString());
        assertEquals(View.GONE, sheet.filterPanel.progressBar.getVisibility());
    }

    /** Amount picked in the sheet opens its measure sheet, whose range applied filters the number widget. */
    @Test
    public void aMeasureRangeAppliedInTheGlobalFilterSheetFiltersTheNumberWidget() throws Exception {
        DashboardFragment fragment = openFilters();
        View measure = sheetPage(fragment, "Amount").sortPanel.getContainer();
        // The range selector takes values once the runtime's min and max of Amount came and the operator (between) is shown.
        RangeSelectorView selector = measure.findViewById(R.id.range_selector);
        frameUntil(() -> selector.isEnabled() && selector.getListener() != null);
        assertEquals("Amount", ((TextView) measure.findViewById(R.id.filter_title_view)).getText().toString());
        selector.getBinding().minInput.setText("10000");
        selector.getBinding().maxInput.setText("20000");
        clickOn(DashboardFragmentTest.find(measure, "Apply"));
        // Amount between 10,000 and 20,000 leaves 12,000 + 18,000 of stubs/data/datasets.json.
        idleUntil(() -> shows(fragment.requireView(), "30,000"));
        assertTrue(shows(fragment.requireView(), "30,000"));
    }

    /** A relative range picked in the sheet's date selector and applied filters the number widget by its period's days. */
    @Test
    public void aRelativeRangeAppliedInTheGlobalFilterSheetFiltersTheNumberWidget() throws Exception {
        DashboardFragment fragment = openFilters();
        FlipperContainerBinding sheet = sheetPage(fragment, "Close Date");
        View selector = sheetDateTab(fragment, 2);
        pickYearsAgo(selector, java.time.Year.now(java.time.ZoneOffset.UTC).getValue() - 2023);
        sheet.filterPanel.viewModel.titleView.performClick();
        // Closed in 2023: the 9,000 of stubs/data/datasets.json; the sheet's list shows the period's days.
        idleUntil(() -> shows(fragment.requireView(), "9,000"));
        assertTrue(shows(fragment.requireView(), "9,000"));
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
        frameUntil(() -> shows(sheet.recyclerPanel.recyclerView, "2023-01-01 - 2023-12-31"));
        assertTrue(shows(sheet.recyclerPanel.recyclerView, "2023-01-01 - 2023-12-31"));
    }

    /** An absolute range picked in the sheet's date selector and applied filters the number widget by its days, which the sheet's list shows. */
    @Test
    public void anAbsoluteRangeAppliedInTheGlobalFilterSheetFiltersTheNumberWidget() throws Exception {
        DashboardFragment fragment = openFilters();
        FlipperContainerBinding sheet = sheetPage(fragment, "Close Date");
        View selector = sheetDateTab(fragment, 1);
        idleUntil(() -> selector.findViewById(R.id.input1) != null);
        pickDay(selector.findViewById(R.id.input1), 2023, 0, 1);
        pickDay(selector.findViewById(R.id.input2), 2024, 1, 1);
        sheet.filterPanel.viewModel.titleView.performClick();
        // Closed from 2023-01-01 to 2024-02-01: 9,000 + 12,000 of stubs/data/datasets.json.
        idleUntil(() -> shows(fragment.requireView(), "21,000"));
        assertTrue(shows(fragment.requireView(), "21,000"));
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
        frameUntil(() -> shows(sheet.recyclerPanel.recyclerView, "2023-01-01 - 2024-02-01"));
        assertTrue(shows(sheet.recyclerPanel.recyclerView, "2023-01-01 - 2024-02-01"));
    }

    /** The date selector's dialog takes an absolute range; applied, it filters the number widget by Close Date. */
    @Test
    public void anAbsoluteRangeAppliedInTheDateSelectorFiltersTheNumberWidget() throws Exception {
        DashboardFragment fragment = openFilters();
        // The date widget shows once its step's days came from the runtime (they bound the days one may pick).
        View dialog = openDateTab(fragment, 1);
        idleUntil(() -> dialog.findViewById(R.id.input1) != null);
        pickDay(dialog.findViewById(R.id.input1), 2024, 0, 1);
        pickDay(dialog.findViewById(R.id.input2), 2024, 4, 20);
        applyDate(dialog);
        // Closed from 2024-01-01 to 2024-05-20: 12,000 + 30,000 + 18,000 of stubs/data/datasets.json.
        idleUntil(() -> shows(fragment.requireView(), "60,000"));
        assertTrue(shows(fragment.requireView(), "60,000"));
    }

    /** A preset picked in the date selector's presets tab filters the number widget by the preset's period. */
    @Test
    public void aPresetPickedInTheDateSelectorFiltersTheNumberWidget() throws Exception {
        DashboardFragment fragment = openFilters();
        View dialog = openDateTab(fragment, 0);
        // The presets come from the runtime's preset categories, the calendar ones only.
        idleUntil(() -> DashboardFragmentTest.find(dialog, "Last Year") != null);
        assertNull(DashboardFragmentTest.find(dialog, "Last Fiscal Year"));
        clickOn(DashboardFragmentTest.find(dialog, "Last Year"));
        applyDate(dialog);
        // No Close Date of stubs/data/datasets.json (2023, 2024) lies in last year: nothing is left to sum.
        int lastYear = java.time.Year.now(java.time.ZoneOffset.UTC).getValue() - 1;
        idleUntil(() -> shows(fragment.requireView(), lastYear + "-01-01 - " + lastYear + "-12-31"));
        assertTrue(shows(fragment.requireView(), lastYear + "-01-01 - " + lastYear + "-12-31"));
        assertFalse(shows(fragment.requireView(), "69,000"));
    }

    /** A relative range (k years ago through k years ago) picked in the relative tab filters the number widget. */
    @Test
    public void aRelativeRangePickedInTheDateSelectorFiltersTheNumberWidget() throws Exception {
        DashboardFragment fragment = openFilters();
        View dialog = openDateTab(fragment, 2);
        pickYearsAgo(dialog, java.time.Year.now(java.time.ZoneOffset.UTC).getValue() - 2023);
        applyDate(dialog);
        // Closed in 2023: the 9,000 of stubs/data/datasets.json.
        idleUntil(() -> shows(fragment.requireView(), "9,000"));
        assertTrue(shows(fragment.requireView(), "9,000"));
    }

    /** The range selector's dialog takes a typed range; applied, it filters the number widget by Amount. */
    @Test
    public void aRangeAppliedInTheRangeSelectorDialogFiltersTheNumberWidget() throws Exception {
        DashboardFragment fragment = openFilters();
        // The range widget shows once its step's min and max came from the runtime.
        Fragment dialog = openDialog(fragment, RangeSelectorWidgetView.class, "All", "RangeSelectorDialogFragment-range_1");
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

    /** The relative tab's from and to both set to k years ago. */
    private static void pickYearsAgo(View selectorRoot, int k) throws InterruptedException {
        for (int id : new int[] {R.id.settings_date_from_spinner, R.id.settings_date_to_spinner}) {
            View selector = selectorRoot.findViewById(id);
            // The grain's choices show once the view model's relative range came (current year to today).
            idleUntil(() -> ((TextView) selector.findViewById(R.id.auto_complete)).length() > 0);
            ((TextView) selector.findViewById(R.id.auto_complete)).setText("years ago");
            shadowOf(Looper.getMainLooper()).idle();
            ((TextView) selector.findViewById(R.id.input_edit)).setText(String.valueOf(k));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The date selector that the sheet shows for its date filter, on the tab (0 presets, 1 absolute, 2 relative). */
    private static View sheetDateTab(DashboardFragment fragment, int tab) throws InterruptedException {
        frameUntil(() -> fragment.getChildFragmentManager().findFragmentById(R.id.bottom_sheet_date_dimension_frame_layout_2) != null);
        View selector = fragment.getChildFragmentManager().findFragmentById(R.id.bottom_sheet_date_dimension_frame_layout_2).requireView();
        idleUntil(() -> DashboardFragmentTest.find(selector, ViewPager.class) != null);
        ((ViewPager) DashboardFragmentTest.find(selector, ViewPager.class)).setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        return selector;
    }

    /** The filter sheet that the filter menu opens, its filter of the label tapped. */
    static FlipperContainerBinding sheetPage(DashboardFragment fragment, String label) throws InterruptedException {
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
        FlipperContainerBinding sheet = fragment.getBottomSheetState().getBinding();
        frameUntil(() -> DashboardFragmentTest.find(sheet.recyclerPanel.recyclerView, label) != null);
        clickOn(DashboardFragmentTest.find(sheet.recyclerPanel.recyclerView, label));
        return sheet;
    }

    /** The filter sheet that the filter menu opens, on the page of Region's values. */
    static FlipperContainerBinding regionPage(DashboardFragment fragment) throws InterruptedException {
        FlipperContainerBinding sheet = sheetPage(fragment, "Region");
        // The sheet's pager lists Region's values, which the runtime's query got from the server stand-in.
        frameUntil(() -> DashboardFragmentTest.find(sheet.filterPager.pager, "West") != null);
        return sheet;
    }

    static DashboardFragment openFilters() throws InterruptedException {
        JSRuntime.INSTANCE.registerServices();
        DashboardFragment fragment = DashboardFragmentTest.open("0FKA0000000021");
        // The number sums Amount over all the rows of stubs/data/datasets.json; the filter context gets the runtime's filters.
        idleUntil(() -> shows(fragment.requireView(), "69,000") && fragment.getPresenter().getFilterState() != null
                && fragment.getPresenter().getFilterState().h instanceof GlobalFilterSet
                && !((GlobalFilterSet) fragment.getPresenter().getFilterState().h).globalFilterItems.isEmpty());
        return fragment;
    }

    /** Taps the text on the dashboard's widget of the class once it shows, and waits for the dialog that opens under the tag. */
    private static Fragment openDialog(DashboardFragment fragment, Class<? extends View> widget, String text, String tag) throws InterruptedException {
        frameUntil(() -> DashboardFragmentTest.find(fragment.requireView(), widget) != null
                && shows(DashboardFragmentTest.find(fragment.requireView(), widget), text));
        clickOn(DashboardFragmentTest.find(DashboardFragmentTest.find(fragment.requireView(), widget), text));
        idleUntil(() -> fragment.getChildFragmentManager().findFragmentByTag(tag) != null
                && fragment.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return fragment.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Opens the date selector's dialog from the date widget on the tab (0 presets, 1 absolute, 2 relative). */
    private static View openDateTab(DashboardFragment fragment, int tab) throws InterruptedException {
        View dialog = openDialog(fragment, DateSelectorView.class, "Close Date", "DateSelectorDialogFragment").requireView();
        idleUntil(() -> DashboardFragmentTest.find(dialog, ViewPager.class) != null);
        ((ViewPager) DashboardFragmentTest.find(dialog, ViewPager.class)).setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void applyDate(View dialog) {
        ((Toolbar) DashboardFragmentTest.find(dialog, Toolbar.class)).getMenu().performIdentifierAction(R.id.apply, 0);
    }

    /** Picks the day in the date dialog that a tap on the field opens. */
    private static void pickDay(View field, int year, int month, int day) throws InterruptedException {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !picker.isShowing());
    }

    static void clickOn(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }
}
