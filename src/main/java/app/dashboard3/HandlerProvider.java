/*
 * On each invoke, builds a new object from the owner presenter's context. Selector 0 gives an
 * ApiErrorMessageMapper, and any other selector gives a Handler.
 */
package app.dashboard3;

import android.os.Handler;

import app.errors.ApiErrorMessageMapper;

import kotlin.jvm.functions.Function0;

public final class HandlerProvider implements Function0 {
    public final int $selector;
    public final DashboardRenderer owner;

    public HandlerProvider(DashboardRenderer dashboardRenderer, int i) {
        this.$selector = i;
        this.owner = dashboardRenderer;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                return new ApiErrorMessageMapper(this.owner.getPresenter().getContext());
            default:
                // Binding the Handler to the context's main looper makes anything posted to it run
                // on the main thread.
                return new Handler(this.owner.getPresenter().getContext().getMainLooper());
        }
    }
}
