/*
 * Shows a PerfData snapshot as labelled text lines and four detail lists. The constructor maps 22
 * tagged views from one root, clears their tags, links the root and calls invalidateAll, which
 * sets bit 1 of dirtyFlags and schedules a rebind. executeBindings takes and clears the flags
 * under the lock, reads perfData and its PerfInfo, and builds "Label: value" strings. It then
 * hides each detail title whose list is empty and hands every list to
 * MetricsDialogFragmentKt.bindPerfDetailList. In this class only invalidateAll sets a bit, so
 * views update only after it.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.easdk.impl.analytic.perf.ApiDetail;
import com.salesforce.easdk.impl.analytic.perf.PerfData;
import com.salesforce.easdk.impl.analytic.perf.PerfInfo;
import com.salesforce.easdk.impl.analytic.perf.ProcessResultDetail;
import com.salesforce.easdk.impl.analytic.perf.QueryDetail;
import com.salesforce.easdk.impl.analytic.perf.RenderDetail;
import com.salesforce.easdk.impl.ui.data.MetricsDialogFragmentKt;

import java.util.List;

public final class PerfDetailsBinding extends PerfDataBinding {
    /**
     * Begins at -1 so every bit counts as dirty until the constructor's invalidateAll sets it to
     * 2; executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;
    public final TextView recordIdTitle;
    public final TextView bootstrapDurationView;
    public final TextView processResultDurationView;
    public final TextView renderDurationView;
    public final TextView eptView;
    public final TextView apiDetailsTitle;
    public final LinearLayout apiDetailsList;
    public final TextView queryDetailsTitle;
    public final LinearLayout queryDetailsList;
    public final TextView resultDetailsTitle;
    public final LinearLayout resultDetailsList;
    public final TextView orgIdView;
    public final TextView renderDetailsTitle;
    public final LinearLayout renderDetailsList;
    public final TextView widgetCountView;
    public final TextView datasetCountView;
    public final TextView chartCountView;
    public final TextView stepCountView;
    public final TextView pageCountView;
    public final TextView apiDurationView;
    public final TextView layoutDurationView;

    public PerfDetailsBinding(View view) {
        // Asks mapBindings for 22 slots with no id table, so every slot is a view found by its
        // binding tag.
        this(view, ViewDataBinding.mapBindings(null, view, 22, null, null));
    }

    private PerfDetailsBinding(View view, Object[] bindings) {
        // Registers no observable local fields.
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        // Slots are laid out as follows: 0 is the root layout, 1 the record id and 2 the org id.
        // Slots 3 to 7 hold the five counts, 8 and 9 the api and layout durations, and 10 to 13
        // the bootstrap, process-result, render and EPT lines. Slots 14 to 21 hold four title and
        // list pairs, for api, query, result and render details. Each view's tag is cleared right
        // after it is read.
        this.recordIdTitle = (TextView) bindings[1];
        this.recordIdTitle.setTag(null);
        this.bootstrapDurationView = (TextView) bindings[10];
        this.bootstrapDurationView.setTag(null);
        this.processResultDurationView = (TextView) bindings[11];
        this.processResultDurationView.setTag(null);
        this.renderDurationView = (TextView) bindings[12];
        this.renderDurationView.setTag(null);
        this.eptView = (TextView) bindings[13];
        this.eptView.setTag(null);
        this.apiDetailsTitle = (TextView) bindings[14];
        this.apiDetailsTitle.setTag(null);
        this.apiDetailsList = (LinearLayout) bindings[15];
        this.apiDetailsList.setTag(null);
        this.queryDetailsTitle = (TextView) bindings[16];
        this.queryDetailsTitle.setTag(null);
        this.queryDetailsList = (LinearLayout) bindings[17];
        this.queryDetailsList.setTag(null);
        this.resultDetailsTitle = (TextView) bindings[18];
        this.resultDetailsTitle.setTag(null);
        this.resultDetailsList = (LinearLayout) bindings[19];
        this.resultDetailsList.setTag(null);
        this.orgIdView = (TextView) bindings[2];
        this.orgIdView.setTag(null);
        this.renderDetailsTitle = (TextView) bindings[20];
        this.renderDetailsTitle.setTag(null);
        this.renderDetailsList = (LinearLayout) bindings[21];
        this.renderDetailsList.setTag(null);
        this.widgetCountView = (TextView) bindings[3];
        this.widgetCountView.setTag(null);
        this.datasetCountView = (TextView) bindings[4];
        this.datasetCountView.setTag(null);
        this.chartCountView = (TextView) bindings[5];
        this.chartCountView.setTag(null);
        this.stepCountView = (TextView) bindings[6];
        this.stepCountView.setTag(null);
        this.pageCountView = (TextView) bindings[7];
        this.pageCountView.setTag(null);
        this.apiDurationView = (TextView) bindings[8];
        this.apiDurationView.setTag(null);
        this.layoutDurationView = (TextView) bindings[9];
        this.layoutDurationView.setTag(null);
        // Runs after all tags are cleared and links this binding to its root view.
        setRootTag(view);
        // Sets bit 1 and schedules the first bind, so the views get text even while perfData is
        // still null.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses bit 1, which falls inside the mask of 3 that executeBindings tests: 2 & 3 = 2,
            // so the next executeBindings rebinds every view.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; perfData is read from the inherited field rather than set
        // through here.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a flag set after this point is kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local so every getter below runs on the same object.
        PerfData perfData = this.perfData;
        // Only the two low bits decide whether the views get rebound.
        long rebindFlags = dirtyFlags & 3L;
        // Initialised to null because only the rebind branch assigns it; the other texts are
        // assigned in both branches.
        String recordIdText = null;
        int resultDetailsVisibility;
        int renderDetailsVisibility;
        String bootstrapDurationText;
        String layoutDurationText;
        String apiDurationText;
        String pageCountText;
        String datasetCountText;
        int apiDetailsVisibility;
        String chartCountText;
        List<QueryDetail> queryDetails;
        String stepCountText;
        String renderDurationText;
        String eptText;
        List<ProcessResultDetail> resultDetails;
        List<ApiDetail> apiDetails;
        int queryDetailsVisibility;
        String processResultDurationText;
        List<RenderDetail> renderDetails;
        String orgIdText;
        String widgetCountText;
        if (rebindFlags != 0L) {
            int datasetCount;
            String recordId;
            int stepCount;
            PerfInfo perfInfo;
            int pageNumber;
            int widgetCount;
            int chartCount;
            String orgId;
            // With no perfData, ids become null and counts 0, so the lines read e.g. "Record ID:
            // null" and "Dataset Count: 0".
            if (perfData != null) {
                datasetCount = perfData.getDatasetCount();
                recordId = perfData.getRecordId();
                resultDetails = perfData.getResultDetails();
                stepCount = perfData.getStepCount();
                perfInfo = perfData.getPerfInfo();
                renderDetails = perfData.getRenderDetails();
                pageNumber = perfData.getPageNumber();
                widgetCount = perfData.getWidgetCount();
                apiDetails = perfData.getApiDetails();
                chartCount = perfData.getChartCount();
                queryDetails = perfData.getQueryDetails();
                orgId = perfData.getOrgId();
            } else {
                orgId = null;
                recordId = null;
                resultDetails = null;
                perfInfo = null;
                renderDetails = null;
                apiDetails = null;
                queryDetails = null;
                datasetCount = 0;
                stepCount = 0;
                pageNumber = 0;
                widgetCount = 0;
                chartCount = 0;
            }
            // Counts become decimal strings first; a datasetCount of 3 later gives "Dataset Count:
            // 3".
            String datasetCountValue = String.valueOf(datasetCount);
            // String.valueOf turns a null id into the text null rather than throwing.
            recordIdText = "Record ID: ".concat(String.valueOf(recordId));
            String stepCountValue = String.valueOf(stepCount);
            String pageCountValue = String.valueOf(pageNumber);
            String widgetCountValue = String.valueOf(widgetCount);
            String chartCountValue = String.valueOf(chartCount);
            orgIdText = "Org ID: ".concat(String.valueOf(orgId));
            boolean resultDetailsEmpty;
            // A null list counts as not empty, so its section title stays visible; only a present,
            // empty list hides it.
            if (resultDetails != null) {
                resultDetailsEmpty = resultDetails.isEmpty();
            } else {
                resultDetailsEmpty = false;
            }
            if (rebindFlags != 0L) {
                dirtyFlags |= resultDetailsEmpty ? 512L : 256L;
            }
            long apiDuration;
            long renderDuration;
            long processResultDuration;
            long layoutDuration;
            long bootStrapDuration;
            long ept;
            // A missing PerfInfo gives 0 for all six durations, e.g. "EPT: 0".
            if (perfInfo != null) {
                apiDuration = perfInfo.getApiDuration();
                renderDuration = perfInfo.getRenderDuration();
                processResultDuration = perfInfo.getProcessResultDuration();
                layoutDuration = perfInfo.getLayoutDuration();
                bootStrapDuration = perfInfo.getBootStrapDuration();
                ept = perfInfo.getEpt();
            } else {
                apiDuration = 0L;
                renderDuration = 0L;
                processResultDuration = 0L;
                layoutDuration = 0L;
                bootStrapDuration = 0L;
                ept = 0L;
            }
            boolean renderDetailsEmpty;
            // The render, api and query lists follow the same rule: null counts as not empty.
            if (renderDetails != null) {
                renderDetailsEmpty = renderDetails.isEmpty();
            } else {
                renderDetailsEmpty = false;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= renderDetailsEmpty ? 32L : 16L;
            }
            boolean apiDetailsEmpty;
            if (apiDetails != null) {
                apiDetailsEmpty = apiDetails.isEmpty();
            } else {
                apiDetailsEmpty = false;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= apiDetailsEmpty ? 8L : 4L;
            }
            boolean queryDetailsEmpty;
            if (queryDetails != null) {
                queryDetailsEmpty = queryDetails.isEmpty();
            } else {
                queryDetailsEmpty = false;
            }
            dirtyFlags = (dirtyFlags & 3L) != 0L ? dirtyFlags | (queryDetailsEmpty ? 128L : 64L) : dirtyFlags;
            // Each count line is a fixed label plus the decimal string; a pageNumber of 2 shows
            // "Page Count: 2".
            datasetCountText = "Dataset Count: ".concat(datasetCountValue);
            stepCountText = "Step Count: ".concat(stepCountValue);
            pageCountText = "Page Count: ".concat(pageCountValue);
            widgetCountText = "Widget Count: ".concat(widgetCountValue);
            chartCountText = "Chart Count: ".concat(chartCountValue);
            // 8 is View.GONE and 0 is View.VISIBLE, so an empty result list removes its title from
            // the layout.
            resultDetailsVisibility = resultDetailsEmpty ? 8 : 0;
            String apiDurationValue = String.valueOf(apiDuration);
            String renderDurationValue = String.valueOf(renderDuration);
            String processResultDurationValue = String.valueOf(processResultDuration);
            String layoutDurationValue = String.valueOf(layoutDuration);
            String bootStrapDurationValue = String.valueOf(bootStrapDuration);
            String eptValue = String.valueOf(ept);
            renderDetailsVisibility = renderDetailsEmpty ? 8 : 0;
            apiDetailsVisibility = apiDetailsEmpty ? 8 : 0;
            queryDetailsVisibility = queryDetailsEmpty ? 8 : 0;
            // Durations are printed as raw long values with nothing appended; an apiDuration of
            // 120 becomes "Api duration: 120".
            apiDurationText = "Api duration: ".concat(apiDurationValue);
            renderDurationText = "Render duration: ".concat(renderDurationValue);
            processResultDurationText = "Process result duration: ".concat(processResultDurationValue);
            layoutDurationText = "Layout duration: ".concat(layoutDurationValue);
            bootstrapDurationText = "Bootstrap duration: ".concat(bootStrapDurationValue);
            eptText = "EPT: ".concat(eptValue);
        } else {
            renderDetails = null;
            widgetCountText = null;
            bootstrapDurationText = null;
            processResultDurationText = null;
            renderDurationText = null;
            eptText = null;
            apiDetails = null;
            queryDetails = null;
            resultDetails = null;
            orgIdText = null;
            datasetCountText = null;
            chartCountText = null;
            stepCountText = null;
            pageCountText = null;
            apiDurationText = null;
            layoutDurationText = null;
            queryDetailsVisibility = 0;
            resultDetailsVisibility = 0;
            renderDetailsVisibility = 0;
            apiDetailsVisibility = 0;
        }
        // Uses the same mask as the rebind branch, so views are written only when that branch has
        // built their values.
        if ((dirtyFlags & 3L) != 0L) {
            // Each text view and its string are passed to Y5.g_2.B.
            Y5.g_2.B(this.recordIdTitle, recordIdText);
            Y5.g_2.B(this.bootstrapDurationView, bootstrapDurationText);
            Y5.g_2.B(this.processResultDurationView, processResultDurationText);
            Y5.g_2.B(this.renderDurationView, renderDurationText);
            Y5.g_2.B(this.eptView, eptText);
            // Each detail title's visibility is set before its list is bound. The list is bound
            // even when empty or null, leaving its contents to bindPerfDetailList.
            this.apiDetailsTitle.setVisibility(apiDetailsVisibility);
            MetricsDialogFragmentKt.bindPerfDetailList(this.apiDetailsList, apiDetails);
            this.queryDetailsTitle.setVisibility(queryDetailsVisibility);
            MetricsDialogFragmentKt.bindPerfDetailList(this.queryDetailsList, queryDetails);
            this.resultDetailsTitle.setVisibility(resultDetailsVisibility);
            MetricsDialogFragmentKt.bindPerfDetailList(this.resultDetailsList, resultDetails);
            Y5.g_2.B(this.orgIdView, orgIdText);
            this.renderDetailsTitle.setVisibility(renderDetailsVisibility);
            MetricsDialogFragmentKt.bindPerfDetailList(this.renderDetailsList, renderDetails);
            Y5.g_2.B(this.widgetCountView, widgetCountText);
            Y5.g_2.B(this.datasetCountView, datasetCountText);
            Y5.g_2.B(this.chartCountView, chartCountText);
            Y5.g_2.B(this.stepCountView, stepCountText);
            Y5.g_2.B(this.pageCountView, pageCountText);
            Y5.g_2.B(this.apiDurationView, apiDurationText);
            Y5.g_2.B(this.layoutDurationView, layoutDurationText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
