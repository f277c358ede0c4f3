/*
 * A Robolectric test that follows a record action from a dashboard's selection bar to an install
 * offer, plus a test of how LinkHandlerFragment handles URL links. The first test shows a
 * DashboardFragment in a bare activity and hands RecordActionManager a table widget that is faked
 * in script. It clicks through the column picker and the record picker, and then checks that the
 * install dialog is added and the host fragment is removed. The helpers host, list and find walk
 * the fragment manager and the view trees, so the test needs no ids from the screens.
 */
package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard3.DashboardController;
import app.links.ExternalLinkDialogFragment;
import app.links.InstallAppDialogFragment;
import app.scripting.Invocable;
import app.scripting.JsValue;
import app.widget.BaseWidget;
import app.widget.WidgetType2;
import app.widget.WidgetView;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage;
import com.salesforce.easdk.impl.data.recordaction.EALink;
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager;
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData;
import com.salesforce.easdk.impl.network.WaveClient;
import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment;
import com.salesforce.easdk.impl.ui.dashboard.VisualizationWidgetSelectionBar;
import com.salesforce.easdk.impl.ui.data.MetadataBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.StubSessionTest;

/**
 * Record actions from a dashboard's selection bar: its action button opens the record action host over the dashboard; the
 * column picker lists the selected row's link columns, the record id picker the rows that the runtime hands back
 * for the chosen value, and the chosen record's link, with the Salesforce app absent, offers to install it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActionHostFragmentTest extends StubSessionTest {

    /** A table widget with one selected row, as the dashboard runtime hands it to record actions. */
    static class SelectedRowWidget extends BaseWidget {
        /**
         * Each fetchRowValue call adds one "field=value" entry here, so the test can check which
         * column and value the record picker asked the runtime for.
         */
        final List<String> fetched = new ArrayList<>();

        SelectedRowWidget(DashboardController host) {
            // The formatter in the result message answers for any column name. For Account.Name,
            // getRecordIdField gives Account.Id and getLinkTemplate gives
            // {{instanceUrl}}/{{row.Account.Id}}, which is filled from the record chosen later.
            // hasOpenSalesforceRecordActionEnabled returns true for every column.
            super("table_1", new RuntimeWidgetDefinition(new ObjectMapper().createObjectNode()), new MetadataBundle(), host,
                    WidgetType2.TABLE, false);
            // The result's formatter: each column's label, its record id field and link, the org of a row.
            setLastResultMessage(new JSRuntimeResultMessage(js("({getFormatter: function () {"
                    + " return {hasOpenSalesforceRecordActionEnabled: function (c) { return true; },"
                    + " getColumnLabel: function (c) { return c.label; },"
                    + " getRecordIdField: function (n) { return n.replace('.Name', '.Id'); },"
                    + " getRecordDisplayFields: function (n) { return [n]; },"
                    + " getOrgInfo: function (n, row) { return {getId: function () { return '00DA0000000001'; }}; },"
                    + " getLinkTemplate: function (n) { return '{{instanceUrl}}/{{row.' + n.replace('.Name', '.Id') + '}}'; }}; }})")));
        }

        @Override
        public List<?> getRecordColumns() {
            // The column picker lists these two columns in this order. Their labels come back
            // through the formatter's getColumnLabel, which reads the label property set in
            // column.
            return Arrays.asList(column("Account.Name", "Account Name"), column("Owner.Name", "Owner"));
        }

        private static JSInsightsRuntimeColumn column(String name, String label) {
            // The label is spliced into a script object literal as its label property, so
            // getColumnLabel(c) returns it unchanged.
            return new JSInsightsRuntimeColumn(name, js("({label: '" + label + "'})"));
        }

        @Override
        public JsonNode getSelectedRecord() {
            // The selected row's Account.Name value, Acme, becomes the fieldValue of fetchRowValue
            // once the Account Name column is picked. That call gives the single fetched entry
            // "Account.Name=Acme".
            return new ObjectMapper().createObjectNode().put("Account.Name", "Acme").put("Owner.Name", "Ana");
        }

        /** The runtime's answer: the rows whose column holds the value (two accounts named Acme). */
        @Override
        public void fetchRowValue(String fieldName, String fieldValue, JsonNode selectedRows, String stepName,
                                  String selectedValue, Invocable callback) {
            fetched.add(fieldName + "=" + fieldValue);
            // Both rows carry the same name but different ids, so the record picker shows two
            // entries that the test can tell apart by their ids.
            JsValue rows = js("[{'Account.Name': 'Acme', 'Account.Id': '001A0000000001'},"
                    + " {'Account.Name': 'Acme', 'Account.Id': '001A0000000002'}]");
            // The callback runs at once, on the calling thread, with the rows array as its only
            // argument.
            callback.invoke(new Object[]{rows});
        }

        @Override
        public WidgetView createWidgetView(Context context, ViewGroup parent, int index, int page, String key) {
            return null;
        }
    }

    /**
     * Each script wraps its object in parentheses so the braces are read as an object literal and
     * not as a block. The value is evaluated in JSRuntime's root context.
     */
    private static JsValue js(String script) {
        return JSRuntime.getRootContext().getObject(script, null, null);
    }

    @Test
    public void selectionBarActionPicksColumnAndRecordThenOffersTheSalesforceApp() throws Exception {
        DashboardFragment dashboard = new DashboardFragment();
        // The launch bundle carries the dashboard id, the Browse entry point, the label and the
        // org id of the current WaveClient.
        dashboard.setArguments(new DashboardLaunchData("0FKA0000000001", "Browse", "Sales Pipeline", "", "", "",
                WaveClient.getInstance().getOrgId()).buildBundle());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the dashboard at once, so its view can be polled straight away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dashboard).commitNow();
        // The view tagged page_0 appears only once the dashboard has built its first page. Record
        // actions start only after that.
        idleUntil(() -> dashboard.getView() != null && dashboard.requireView().findViewWithTag("page_0") != null);

        // A row of the widget is selected: record actions take the widget, and the selection bar shows its action.
        SelectedRowWidget widget = new SelectedRowWidget(dashboard.getPresenter());
        // The manager gets the widget before the bar is bound, so the action click finds a widget
        // to act on.
        RecordActionManager.INSTANCE.init(widget);
        VisualizationWidgetSelectionBar bar = new VisualizationWidgetSelectionBar(activity);
        bar.bindPresenter(widget);
        // fourthText is the bar's record action button. A real tap on it needs the view to be both
        // visible and enabled, as the next line checks.
        View action = bar.getBinding$wave().fourthText;
        assertTrue(action.getVisibility() == View.VISIBLE && action.isEnabled());
        action.performClick();
        // The host fragment is added to the dashboard's child fragment manager under the tag that
        // host looks up. The test waits until its view exists.
        idleUntil(() -> host(dashboard) != null && host(dashboard).getView() != null);

        // The column picker: one row for each link column of the selected record.
        View picker = host(dashboard).requireView();
        assertTrue(shows(picker, "Account Name") && shows(picker, "Owner"));
        ((View) find(picker, "Account Name").getParent()).performClick();
        // The record picker is ready once the host's view holds a RecyclerView with an adapter.
        idleUntil(() -> list(host(dashboard).requireView()) != null && list(host(dashboard).requireView()).getAdapter() != null);

        // The record id picker: the rows that the runtime handed back for Account.Name = Acme.
        assertEquals(Arrays.asList("Account.Name=Acme"), widget.fetched);
        RecyclerView records = list(host(dashboard).requireView());
        // A RecyclerView creates its row views only during layout. Measuring at an exact 1080 by
        // 1920 and then laying out makes getChildCount count the two rows.
        records.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        records.layout(0, 0, 1080, 1920);
        assertEquals(2, records.getChildCount());
        assertTrue(shows(records, "001A0000000001") && shows(records, "001A0000000002"));
        // Child 1 is the second row, the record whose id ends in 2.
        records.getChildAt(1).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("install-s1") != null);

        // The record's link needs the Salesforce app, which is absent: its install is offered, and the pickers close.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("install-s1") instanceof InstallAppDialogFragment);
        // Once the chosen record's link has been handled, the host fragment leaves the child
        // fragment manager, so host returns null.
        idleUntil(() -> host(dashboard) == null);
        assertNull(host(dashboard));
    }

    /** A picker that handles links, as the record pickers do. */
    public static class LinkPicker extends LinkHandlerFragment {
        /**
         * A public constructor with no arguments lets the fragment manager create the fragment
         * again on its own.
         */
        public LinkPicker() {
            super(0);
        }
    }

    @Test
    public void urlLinkOpensOnTheUsersInstanceAndAsksFirstElsewhere() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinkPicker picker = new LinkPicker();
        // The picker is added by tag without a container, so it has no view. It only needs to be
        // attached for handleLink to reach the activity.
        activity.getSupportFragmentManager().beginTransaction().add(picker, "picker").commitNow();

        // The link is the client's own instance URL plus a record path. This is the case where the
        // link opens directly.
        String trusted = WaveClient.getInstance().getInstanceUrl() + "/001A0000000001";
        picker.handleLink(new EALink.UrlLink(trusted));
        // getNextStartedActivity takes the started intent out of the queue, so the later null
        // check refers only to the second link.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(trusted, opened.getDataString());

        picker.handleLink(new EALink.UrlLink("https://example.org/orders?id=1"));
        // Showing the dialog is a pending transaction, so it is run now before the fragment is
        // looked up by tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        ExternalLinkDialogFragment ask = (ExternalLinkDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("REDIRECT");
        assertEquals("https://example.org/orders?id=1", ask.getUrl());
        // Nothing else has started since the first intent was taken, so the second link only asked
        // and opened nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static Fragment host(DashboardFragment dashboard) {
        // Returns null both before the host is added and after it is removed.
        return dashboard.getChildFragmentManager().findFragmentByTag("RecordActionHostFragment");
    }

    /**
     * A depth-first search that can match the view itself. It returns the first RecyclerView found
     * in child order, or null when there is none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // contentEquals compares character content, so a spanned or styled text still matches when
        // its characters are equal.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
