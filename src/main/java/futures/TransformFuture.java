/*
 * Applies a function to an input future's result and completes itself with the output, or with the
 * input's failure or cancellation. run reads the input, applies the function and stores the result
 * by compare-and-set, so an earlier completion such as a cancel is kept. Both fields are cleared
 * once used and again in afterDone, so a finished future holds neither, and a later run returns at
 * once.
 */
package futures;

import delegate.ActivityDelegate;
import functions.TransformFunction;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class TransformFuture extends AbstractFuture implements Runnable, DashboardFragmentHost {

    public CategoryViewHolder inputFuture;
    public ActivityDelegate function;

    @Override
    public final void afterDone() {
        CategoryViewHolder categoryViewHolder = this.inputFuture;
        // afterDone clears both fields whether the future succeeded, failed or was cancelled; the
        // cancelled branch only checks that the input is non-null.
        boolean isCancelled = categoryViewHolder != null & (this.value instanceof CancellationValue);
        if (isCancelled) {
            Object obj = this.value;
            boolean isCancellation = obj instanceof CancellationValue;
            if (isCancellation) {
                CancellationValue cancellationValue = (CancellationValue) obj;
                boolean wasInterrupted = cancellationValue.wasInterrupted;
            }
            Objects.requireNonNull(categoryViewHolder);
        }
        this.inputFuture = null;
        this.function = null;
    }

    @Override
    public final boolean isCancelled() {
        return this.value instanceof CancellationValue;
    }

    @Override
    public final String pendingToString() {
        CategoryViewHolder categoryViewHolder = this.inputFuture;
        ActivityDelegate activityDelegate = this.function;
        String pendingToString = super.pendingToString();
        String prefix;
        if (categoryViewHolder != null) {
            String inputString = String.valueOf(categoryViewHolder);
            // Capacity 16 covers the fixed text: "inputFuture=[" is 13 characters and "], " is 3.
            StringBuilder sb = new StringBuilder(inputString.length() + 16);
            sb.append("inputFuture=[");
            sb.append(inputString);
            sb.append("], ");
            prefix = sb.toString();
        } else {
            prefix = "";
        }
        if (activityDelegate != null) {
            String functionString = String.valueOf(activityDelegate);
            // Likewise 11 is "function=[" (10) plus "]" (1); while the function is set, the
            // superclass's pending text is left out.
            StringBuilder functionBuilder = new StringBuilder(prefix.length() + 11 + functionString.length());
            functionBuilder.append(prefix);
            functionBuilder.append("function=[");
            functionBuilder.append(functionString);
            functionBuilder.append("]");
            return functionBuilder.toString();
        }
        // Without a function, the input prefix goes before the superclass's pending text; a null
        // pending text gives null even when the prefix is not empty.
        if (pendingToString != null) {
            String prefixString = String.valueOf(prefix);
            if (pendingToString.length() != 0) {
                return prefixString.concat(pendingToString);
            }
            return new String(prefixString);
        }
        return null;
    }

    @Override
    public final void run() {
        CategoryViewHolder categoryViewHolder = this.inputFuture;
        TransformFunction function = (TransformFunction) this.function;
        // Returns without work when already cancelled or when either field is null, as after an
        // earlier run or afterDone.
        boolean skip = (this.value instanceof CancellationValue) | (categoryViewHolder == null) | (function == null);
        if (skip) {
            return;
        }
        this.inputFuture = null;
        Objects.requireNonNull(categoryViewHolder);
        Object obj;
        try {
            obj = android.support.v4.media.session.a_2.p(categoryViewHolder);
        } catch (CancellationException e) {
            cancel(false);
            return;
        } catch (ExecutionException e) {
            setException(e.getCause());
            return;
        } catch (RuntimeException e) {
            setException(e);
            return;
        } catch (Error e) {
            setException(e);
            return;
        }
        try {
            obj = function.apply(obj);
        } catch (Throwable e) {
            // Any throwable from the function becomes this future's exception, and the finally
            // clears the function even if setException throws.
            try {
                setException(e);
            } finally {
                this.function = null;
            }
            return;
        }
        this.function = null;
        // The function's result completes this future; null is stored as a sentinel
        if (obj == null) {
            obj = AbstractFuture.NULL;
        }
        // This fails if a value was stored first, for example by a cancel during the function
        // call; the result is then dropped and complete is not called again.
        boolean withResult = AbstractFuture.ATOMIC_HELPER.casValue(this, null, obj);
        if (withResult) {
            AbstractFuture.complete(this);
        }
    }
}
