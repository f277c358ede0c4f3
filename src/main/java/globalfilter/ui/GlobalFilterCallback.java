/*
 * Receives the global-filter result from the JavaScript runtime and reads it twice through
 * GlobalFilterRuntimeHelper, once with true and once with false. It stores both lists on the
 * owner, then posts a DashboardTask to the owner's Handler, so the follow-up runs on that
 * Handler's thread.
 */
package globalfilter.ui;

import android.os.Handler;

import app.dashboard.DashboardTask;
import app.scripting.JsValue;

import com.bugsnag.android.B_2;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.GlobalFilterRuntimeHelper;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsGlobalFilterCallback;
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem;

import java.util.List;

public final class GlobalFilterCallback implements JSInsightsGlobalFilterCallback {
    public final B_2 owner;

    public GlobalFilterCallback(B_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(JsValue jSValue) {
        List<GlobalFilterItem> globalFilterData = GlobalFilterRuntimeHelper.getInstance().getGlobalFilterData(jSValue, true);
        B_2 owner = this.owner;
        owner.a = globalFilterData;
        owner.b = GlobalFilterRuntimeHelper.getInstance().getGlobalFilterData(jSValue, false);
        ((Handler) owner.d).post(new DashboardTask(this, 12));
    }
}
