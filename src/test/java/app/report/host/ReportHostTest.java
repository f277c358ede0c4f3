package app.report.host;

import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.salesforce.easdk.impl.bridge.common.EaLoader;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;
import org.robolectric.Robolectric;
import testing.StubSessionTest;

/** Opens the stand-in's report in the report host as the report tests share it, and the looks they use on its screen. */
public abstract class ReportHostTest extends StubSessionTest {
    protected OAReportHostFragment host;
    protected View root;

    /** The report host on report 00OA0000000001 (entry point Browse) until it shows the row [shown]; gives the report's fragment. */
    protected Fragment openReport(String shown) throws Exception {
        // As session start does (ServiceInitAction): MobileExport.start with the mobile delegate.
        EaLoader.INSTANCE.getJsNativeSetup();
        JSRuntime.INSTANCE.registerServices();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host = new OAReportHostFragment();
        Bundle args = new Bundle();
        args.putString("reportId", "00OA0000000001");
        args.putString("entryPoint", "Browse");
        host.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        root = activity.getWindow().getDecorView();
        idleUntil(() -> layOut(root) && shows(root, shown));
        return host.getChildFragmentManager().findFragmentByTag("oa-report-00OA0000000001");
    }
}
