package dateFilter;

import async.AppDispatchers;
import async.CoroutineLauncher;

import async.handler.PopupDismissListener;

import async.loader.GrainSelectionCallback;

import lifecyclescope.ViewModelScope;
import async.scheduling.WorkScheduler;

import androidx.lifecycle.s0_2;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Failure callback that relaunches RelativeRangeSelection with the captured relative range and
 * continuation.
 */
public final class RelativeDateRangeFailureHandler implements Function1 {
    public final JSRuntimeRelativeDateRange relativeRange;
    public final SliderSwitchMap continuation;
    public final SliderSwitchMap scope;

    /**
     * Argument order is scope, range, continuation; only scope is passed to s0_2.l.
     */
    public RelativeDateRangeFailureHandler( SliderSwitchMap scope,JSRuntimeRelativeDateRange relativeRange, SliderSwitchMap continuation) {
        this.scope = scope;
        this.relativeRange=relativeRange;
        this.continuation= continuation;
    }

    @Override
    public final Object invoke(Object value) {
        Throwable cause = (Throwable)value;
        ViewModelScope coroutineScope = s0_2.l(this.scope);
        WorkScheduler scheduler = AppDispatchers.scheduler;
        PopupDismissListener dispatcher = GrainSelectionCallback.dispatcher;
        // The Throwable is ignored; every failure leads to the same relaunch.
        CoroutineLauncher.launchTask(coroutineScope, dispatcher, null, new RelativeRangeSelection(null, relativeRange, continuation), 2);
        return Unit.INSTANCE;
    }
}
