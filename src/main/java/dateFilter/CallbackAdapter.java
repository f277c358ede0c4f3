package dateFilter;

import async.AppDispatchers;
import async.CoroutineLauncher;
import async.PendingContinuation;

import async.handler.PopupDismissListener;

import async.loader.GrainSelectionCallback;

import lifecyclescope.ViewModelScope;
import async.scheduling.WorkScheduler;

import androidx.lifecycle.s0_2;

import app.network.AnchorView;

import http.HttpCallback;
import http.HttpMessage;

import java.io.IOException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/// Function and HTTP callback in one: as a function, kind 0 relaunches an index refresh and any other kind aborts the call;
/// as an HTTP callback it resumes the pending continuation with the response or the failure
public final class CallbackAdapter implements HttpCallback, Function1 {
    public final Object continuation;
    /**
     * The casts depend on kind: with 0, target and continuation must be SliderSwitchMap; otherwise
     * target must be AnchorView.
     */
    public final int kind;
    public final Object target;
    /**
     * A wrong pairing of kind and argument types fails with ClassCastException only when invoke
     * runs.
     */
    public CallbackAdapter(int kind, Object target, Object continuation) {
        this.kind=kind;
        this.target= target;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object value) {
        switch(kind) {
            case 0:
                Throwable cause = (Throwable)value;
                final ViewModelScope coroutineScope = s0_2.l((SliderSwitchMap)target);
                WorkScheduler scheduler = AppDispatchers.scheduler;
                PopupDismissListener dispatcher = GrainSelectionCallback.dispatcher;
                // Here continuation is the SliderSwitchMap handed to RefreshSelectedIndex, not a
                // PendingContinuation.
                CoroutineLauncher.launchTask(coroutineScope, dispatcher, null, new RefreshSelectedIndex((SliderSwitchMap)continuation, null), 2);
                return Unit.INSTANCE;
            default:
                Throwable failure = (Throwable)value;
                // Any exception from abort is dropped, so this branch always returns Unit.
                try{
                    ((AnchorView)target).abort();
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
        }

    }

    /// resumes the continuation with the failure unless the call was canceled
    @Override
    public void handleFailure(AnchorView call, IOException e) {
        if(!call.canceled){
            ((PendingContinuation)continuation).resumeWith(Result.constructor_impl(ResultKt.createFailure(e)));
        }
    }

    /// resumes the continuation with the response
    @Override
    public void handleResponse(HttpMessage response) {
        // The response is wrapped as a successful Result.
        Object result= Result.constructor_impl(response);
        ((PendingContinuation)continuation).resumeWith(result);
    }
}
