/*
 * One-shot layout listener for a page view. On the first layout change of the view it is attached
 * to, it removes itself and asks the page view's listener to select the stored page index, so the
 * selection happens once the view has a layout.
 */
package app.dashboard3;

import android.view.View;

import com.salesforce.easdk.impl.ui.dashboard.DashboardPageView;

public final class DashboardPageLayoutListener implements View.OnLayoutChangeListener {
    public final DashboardPageView pageView;
    public final int pageIndex;

    public DashboardPageLayoutListener(DashboardPageView pageView, int pageIndex) {
        this.pageView = pageView;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int oldl, int oldt, int oldr, int oldb) {
        // Removal comes first, so later layouts never select the page again. When no listener is
        // set, nothing is selected.
        v.removeOnLayoutChangeListener(this);
        DashboardPageViewListener listener = pageView.getDashboardPageViewListener();
        if (listener != null) {
            listener.selectPage(pageIndex);
        }

    }
}
