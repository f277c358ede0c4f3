/*
 * Failure callback that retries a relative date range selection. invoke ignores the Throwable it
 * receives and launches a coroutine in the viewModelScope of scope, on the main dispatcher with
 * default start. There it runs a new RelativeRangeSelection built from relativeRange and
 * continuation. Both are final fields set at construction, so every failure reruns the same
 * selection, and invoke returns Unit.INSTANCE without waiting.
 */
package dateFilter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import androidx.lifecycle.ViewModelKt;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RelativeDateRangeFailureHandler implements Function1 {
    public final JSRuntimeRelativeDateRange relativeRange;
    /**
     * Passed second to RelativeRangeSelection; it plays no part in finding the coroutine scope.
     */
    public final SliderSwitchMap continuation;
    public final SliderSwitchMap scope;

    /**
     * Argument order is scope, range, continuation; only scope gives the viewModelScope.
     */
    public RelativeDateRangeFailureHandler( SliderSwitchMap scope,JSRuntimeRelativeDateRange relativeRange, SliderSwitchMap continuation) {
        this.scope = scope;
        this.relativeRange=relativeRange;
        this.continuation= continuation;
    }

    @Override
    public final Object invoke(Object value) {
        Throwable cause = (Throwable)value;
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this.scope);
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        BuildersKt.launch(coroutineScope, dispatcher, CoroutineStart.DEFAULT, (launched, completion) -> { new RelativeRangeSelection(relativeRange, continuation).invoke(); return Unit.INSTANCE; });
        return Unit.INSTANCE;
    }
}
