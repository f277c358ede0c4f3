/*
 * Turns a failure callback into a retry of a preset date filter selection. invoke takes the
 * Throwable and launches a coroutine in the viewModelScope of viewModel, on the main dispatcher
 * with default start. That coroutine builds an ApplyPresetSelection from scope, operator,
 * dateRange and filterValue and runs it. All five values are fixed in final fields at
 * construction, so every invocation relaunches with the same inputs. invoke returns Unit.INSTANCE
 * right after launching, without waiting for the coroutine.
 */
package dateFilter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import androidx.lifecycle.ViewModelKt;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange;
import com.salesforce.easdk.impl.ui.data.DateFilterOperator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DateFilterFailureHandler implements Function1 {
    public final DateFilterOperator operator;
    public final JSRuntimeDateRange dateRange;
    public final String filterValue;
    public final SliderSwitchMap scope;
    public final SliderSwitchMap viewModel;

    /**
     * viewModel and scope are both SliderSwitchMap; only viewModel gives the viewModelScope, while scope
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
        // A non-Throwable argument fails this cast with ClassCastException, while null passes it.
        Throwable cause = (Throwable)value;
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this.viewModel);
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        // The Throwable is not passed on, so every failure leads to the same relaunch on
        // the main dispatcher.
        BuildersKt.launch(coroutineScope, dispatcher, CoroutineStart.DEFAULT, (launched, completion) -> { new ApplyPresetSelection(this.scope, this.operator, this.dateRange, this.filterValue).invoke(); return Unit.INSTANCE; });
        return Unit.INSTANCE;
    }
}
