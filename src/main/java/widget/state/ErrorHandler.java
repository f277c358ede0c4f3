/*
 * Coroutine exception handler, registered under CoroutineExceptionHandler.Key, that reports
 * failures to a SelectCollectionViewModel. On an uncaught exception it puts the view state back to
 * idle and posts the throwable, wrapped in an Event, to the error events.
 */
package widget.state;

import event.Event;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final SelectCollectionViewModel viewModel;

    public ErrorHandler(SelectCollectionViewModel viewModel) {
        super(CoroutineExceptionHandler.Key);
        this.viewModel = viewModel;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        viewModel.getViewState().setValue(IdleState.INSTANCE);
        viewModel.getErrorEvents().postValue(new Event(exception));
    }
}
