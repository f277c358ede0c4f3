/*
 * Forwards runtime query callbacks to the presenter's perfLogger. It starts timing on
 * onQueryWillRun and ends it on onQueryFinished, matched by queryId.
 */
package app.lens.actions;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDelegate;

public final class LensQueryListener implements JSRuntimeMobileDelegate.QueryListener {
    public final ExplorerPresenter presenter;

    public LensQueryListener(ExplorerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onQueryFinished(String queryId, String sourceId, boolean cancelled) {
        ExplorerPresenter presenter = this.presenter;

        // cancelled is not consulted, so cancelled queries end the same way as finished ones.
        presenter.perfLogger.endQuery(queryId, sourceId);
    }

    @Override
    public final void onQueryWillRun(String queryId, String sourceRequest) {
        ExplorerPresenter presenter = this.presenter;

        presenter.perfLogger.startQuery(queryId);
    }

}
