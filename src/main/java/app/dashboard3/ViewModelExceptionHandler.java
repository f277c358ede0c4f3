/*
 * Handles an uncaught coroutine failure. It publishes the throwable through the MutableLiveData
 * held by the view model's savedViewLiveData, then turns the loading flag off.
 */
package app.dashboard3;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Coroutine error handler registered under CoroutineExceptionHandler.Key for a DashboardViewModel2.
 */
public final class ViewModelExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final DashboardViewModel2 viewModel;

    public ViewModelExceptionHandler(DashboardViewModel2 dashboardViewModel2) {
        super(CoroutineExceptionHandler.Key);
        this.viewModel = dashboardViewModel2;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        ((MutableLiveData) this.viewModel.savedViewLiveData.getValue()).setValue(th);
        // LiveData.setValue must run on the main thread, so this handler must be called there.
        // Clearing loading lets observers leave the loading state even though the work failed.
        this.viewModel.getLoadingLiveData2().setValue(Boolean.FALSE);
    }
}
