package widget.state;

import S8.C;
import S8.D_2;

import app.event.Event;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class ErrorHandler extends AbstractCoroutineContextElement implements D_2 {
    public final QueryListener viewModel;

    public ErrorHandler(QueryListener viewModel) {
        super(C.c);
        this.viewModel = viewModel;
    }

    /**
     * On a coroutine failure, the view returns to idle before the exception is published as an
     * Event.
     */
    @Override
    public void handleException(Throwable exception) {
        viewModel.viewState.j(IdleState.INSTANCE);
        viewModel.errorEvents.k(new Event(exception));
    }
}
