/*
 * A Compose content lambda that captures a collection, a b_2 value and eight callbacks. On each
 * invocation it re-runs CollectionUtils.CollectionRefreshContainer with them on the supplied
 * Composer. Captured values are fixed at construction, so every invocation passes the same
 * arguments.
 */
package app.collection.menu;

import com.salesforce.easdk.impl.data.collection.Collection;

import a2.b_2;
import androidx.compose.runtime.Composer;
import runtime.ComposerUpdate;
import app.collection.ui.CollectionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CollectionAssetsAction implements Function2 {
    public final b_2 selection;
    public final Collection collection;
    public final Function0 onDone;
    public final Function2 onRename;
    public final Function1 onDismiss;
    public final Function1 onOpen;
    public final Function1 onRemove;
    public final Function1 onSelect;
    public final Function1 onShare;
    public final Function0 onRefresh;

    public CollectionAssetsAction(Collection collection, b_2 pagingHolder, Function0 onRefresh, Function1 onSelect, Function1 onRemove, Function2 onRename, Function1 onOpen, Function1 onDismiss, Function1 onShare, Function0 onDone, int changed) {
        this.collection = collection;
        this.selection = pagingHolder;
        this.onRefresh = onRefresh;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.onRename = onRename;
        this.onOpen = onOpen;
        this.onDismiss = onDismiss;
        this.onShare = onShare;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer. The second must be a non-null Integer, because
        // the cast and the getClass call on the next line throw otherwise.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed bits come from updateChangedFlags(65), not from the incoming Integer, so the
        // container receives the same flag value on each invocation.
        CollectionUtils.CollectionRefreshContainer(this.collection, this.selection, this.onRefresh, this.onSelect, this.onRemove, this.onRename, this.onOpen, this.onDismiss, this.onShare, this.onDone, composer, ComposerUpdate.updateChangedFlags(65));
        return Unit.INSTANCE;
    }
}
