/*
 * Runs one of three jobs, chosen by selector. Selector 0 captures the controller's current
 * dashboard page as a Bitmap and saves it to the snapshot cache under the controller's dashboard.
 * Selector 1 drains the lens panel controller's reference queue. Any other selector resets a
 * ViewPager's scroll state and rebuilds its pages.
 */
package app.dashboard3;

import android.graphics.Bitmap;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerSteps;

import app.core.SdkServices;
import app.lens.LensPanelController;
import app.reference.ReferenceEntry;
import snapshot.SnapshotCache;
import snapshot.ViewBitmapCapture;

import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment;
import com.salesforce.easdk.impl.ui.dashboard.DashboardPageView;

import java.lang.ref.ReferenceQueue;

public final class WorkerRunnable implements Runnable {
    public final int $selector;
    public final Object target;

    public WorkerRunnable(Object obj, int i) {
        this.$selector = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.$selector) {
            case 0:
                DashboardController dashboardController = (DashboardController) this.target;
                try {
                    DashboardFragment dashboardFragment = dashboardController.fragment;
                    // Without a fragment or a page view, the run ends with no snapshot taken.
                    if (dashboardFragment != null) {
                        DashboardPageView dashboardPageView = dashboardFragment.getDashboardPageView();
                        if (dashboardPageView != null) {
                            Bitmap bitmap = ViewBitmapCapture.captureDashboardPage(dashboardPageView);
                            SdkServices.getInstance();
                            SnapshotCache.saveSnapshot(dashboardController.dashboard, bitmap);
                        }
                    }
                    return;
                } catch (Exception e) {
                    android.support.v4.media.session.a_2.v(e, this, "SnapshotRunnable");
                    return;
                }
            case 1:
                LensPanelController lensPanelController = (LensPanelController) this.target;
                // The loop runs until the thread is interrupted; each dequeued entry goes to
                // handleReference.
                while (true) {
                    try {
                        // ReferenceQueue.remove blocks until an entry is enqueued, so the thread
                        // waits between entries. The cast requires every queued entry to be a
                        // ReferenceEntry.
                        lensPanelController.handleReference((ReferenceEntry) ((ReferenceQueue) lensPanelController.referenceQueue).remove());
                    } catch (InterruptedException unused) {
                        // Catching InterruptedException clears the thread's interrupt flag.
                        // Setting the flag again keeps the interrupt visible to whatever owns the
                        // thread.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            default:
                ViewPager viewPager = (ViewPager) this.target;
                // Scroll state 0 is ViewPager's idle state. It is set before populate rebuilds the
                // pages.
                ViewPagerSteps.setScrollState(viewPager, 0);
                ViewPagerSteps.populate(viewPager);
                return;
        }
    }
}
