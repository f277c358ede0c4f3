package dateFilter;

import async.AppDispatchers;
import async.CoroutineLauncher;

import async.handler.PopupDismissListener;

import async.loader.GrainSelectionCallback;

import lifecyclescope.ViewModelScope;
import async.scheduling.WorkScheduler;

import androidx.lifecycle.s0_2;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange;
import com.salesforce.easdk.impl.ui.data.DateFilterOperator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Failure callback that relaunches ApplyPresetSelection with the operator, range and filter value
 * captured when it was built.
 */
public final class DateFilterFailureHandler implements Function1 {
    public final DateFilterOperator operator;
    public final JSRuntimeDateRange dateRange;
    public final String filterValue;
    public final SliderSwitchMap scope;
    public final SliderSwitchMap viewModel;

    /**
     * viewModel and scope are both SliderSwitchMap; only viewModel goes to s0_2.l, while scope
     * goes into the new task.
     */
    public DateFilterFailureHandler(SliderSwitchMap viewModel, SliderSwitchMap scope, DateFilterOperator operator, JSRuntimeDateRange dateRange, String filterValue) {
        this.viewModel = viewModel;
        this.scope = scope;
        this.operator = operator;
        this.dateRange = dateRange;
        this.filterValue = filterValue;
    }

    @Override
    public final Object invoke(Object value) {
        Throwable cause = (Throwable)value;
        ViewModelScope coroutineScope = s0_2.l(this.viewModel);
        WorkScheduler scheduler = AppDispatchers.scheduler;
        PopupDismissListener dispatcher = GrainSelectionCallback.dispatcher;
        // The Throwable is not passed on, so every failure leads to the same relaunch on
        // GrainSelectionCallback.dispatcher.
        CoroutineLauncher.launchTask(coroutineScope, dispatcher, null, new ApplyPresetSelection(null, this.scope, this.operator, this.dateRange, this.filterValue), 2);
        return Unit.INSTANCE;
    }
}
