/*
 * A Compose content lambda that captures one collection item, its collection, six callbacks and a
 * defaults bitmask. On each invocation it renders CollectionItemComposables.CollectionItemView
 * with them on the given Composer.
 */
package app.collection.menu;

import com.salesforce.easdk.impl.data.collection.Collection;
import com.salesforce.easdk.impl.data.collection.CollectionItem;

import app.asset.ui.CollectionItemComposables;
import androidx.compose.runtime.Composer;
import runtime.ComposerUpdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CollectionItemAction implements Function2 {
    public final Collection collection;
    public final CollectionItem collectionItem;
    public final Function2 onRename;
    public final Function1 onDismiss;
    public final Function1 onOpen;
    public final Function1 onRemove;
    public final Function1 onSelect;
    public final Function1 onShare;
    public final int defaultFlags;

    /**
     * defaultFlags is kept and forwarded unchanged as the last argument of the view call.
     */
    public CollectionItemAction(CollectionItem collectionItem, Collection collection, Function1 onSelect, Function1 onRemove, Function2 onRename, Function1 onShare, Function1 onOpen, Function1 onDismiss, int changed, int defaultFlags) {
        this.collectionItem = collectionItem;
        this.collection = collection;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.onRename = onRename;
        this.onShare = onShare;
        this.onOpen = onOpen;
        this.onDismiss = onDismiss;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, because the cast and getClass on the
        // next line throw otherwise. Its value does not reach the view call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed bits come from updateChangedFlags(1) rather than from the incoming Integer,
        // so each invocation passes the same value.
        CollectionItemComposables.CollectionItemView(this.collectionItem, this.collection, this.onSelect, this.onRemove, this.onRename, this.onShare, this.onOpen, this.onDismiss, composer, ComposerUpdate.updateChangedFlags(1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
