package app.dashboard3;

import androidx.lifecycle.Z_2;

import app.coroutines.ExceptionHandler;
import app.coroutines.ExceptionHandlerKey;

import kotlin.coroutines.AbstractCoroutineContextElement;

/**
 * Coroutine error handler registered under ExceptionHandlerKey for a DashboardViewModel2.
 */
public final class ViewModelExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandler {
    public final DashboardViewModel2 viewModel;

    public ViewModelExceptionHandler(DashboardViewModel2 dashboardViewModel2) {
        super(ExceptionHandlerKey.INSTANCE);
        this.viewModel = dashboardViewModel2;
    }

    @Override
    public final void handleException(Throwable th) {
        ((Z_2) this.viewModel.savedViewLiveData.getValue()).j(th);
        this.viewModel.getLoadingLiveData2().j(Boolean.FALSE);
    }
}
