package dateFilter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import androidx.lifecycle.ViewModelKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/// Function and HTTP callback in one: as a function, kind 0 relaunches an index refresh and any other kind aborts the call;
/// as an HTTP callback it resumes the pending continuation with the response or the failure
public final class CallbackAdapter implements Callback, Function1 {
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
                final CoroutineScope coroutineScope = ViewModelKt.getViewModelScope((SliderSwitchMap)target);
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                // Here continuation is the SliderSwitchMap handed to RefreshSelectedIndex, not a
                // CancellableContinuation.
                BuildersKt.launch(coroutineScope, dispatcher, CoroutineStart.DEFAULT, (launched, completion) -> { new RefreshSelectedIndex((SliderSwitchMap)continuation).invoke(); return Unit.INSTANCE; });
                return Unit.INSTANCE;
            default:
                Throwable failure = (Throwable)value;
                // Any exception from abort is dropped, so this branch always returns Unit.
                try{
                    ((Call)target).cancel();
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
        }

    }

    /// resumes the continuation with the failure unless the call was canceled
    @Override
    public void onFailure(Call call, IOException e) {
        if(!call.isCanceled()){
            ((CancellableContinuation)continuation).resumeWith(ResultKt.createFailure(e));
        }
    }

    /// resumes the continuation with the response
    @Override
    public void onResponse(Call call, Response response) {
        // A successful Result is the response itself.
        Object result= response;
        ((CancellableContinuation)continuation).resumeWith(result);
    }
}
