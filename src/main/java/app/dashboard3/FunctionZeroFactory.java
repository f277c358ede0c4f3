/*
 * Each invoke builds a new object and keeps no copy, so a caller that wants one shared instance
 * must hold on to the first result.
 */
package app.dashboard3;

import app.explorer.filter.SwitchLambda;

import kotlin.jvm.functions.Function0;

/**
 * Lazy factory. Selector 0 builds a FlowMetadataLoader; every other selector value builds a
 * ToggleObserverAdapter.
 */
public final class FunctionZeroFactory implements Function0 {
    public final int $selector;
    public final DashboardController owner;

    /**
     * Both products are built around the controller passed in here.
     */
    public FunctionZeroFactory(DashboardController dashboardController, int i) {
        this.$selector = i;
        this.owner = dashboardController;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                return new FlowMetadataLoader(new SwitchLambda(this.owner, 27));
            default:
                return new ToggleObserverAdapter(this.owner);
        }
    }
}
