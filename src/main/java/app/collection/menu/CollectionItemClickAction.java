/*
 * A Compose content lambda that captures a collection item, its selected flag and six callbacks.
 * On each invocation it draws CollectionUtils.CollectionItemRow with them on the supplied
 * Composer.
 */
package app.collection.menu;

import com.salesforce.easdk.impl.data.collection.CollectionItem;

import androidx.compose.runtime.Composer;
import runtime.ComposerUpdate;
import app.collection.ui.CollectionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CollectionItemClickAction implements Function2 {
    public final CollectionItem collectionItem;
    public final Function0 onComplete;
    public final Function1 onBind;
    public final Function1 onClick;
    public final Function2 onLongClick;
    public final Function1 onLayout;
    public final Function1 onUnbind;
    /**
     * The flag is final, so a change of selection only reaches the row once a new instance is
     * built with the new value.
     */
    public final boolean selected;

    public CollectionItemClickAction(CollectionItem collectionItem, boolean selected, Function1 onClick, Function2 onLongClick, Function1 onBind, Function1 onUnbind, Function1 onLayout, Function0 onComplete, int changed) {
        this.collectionItem = collectionItem;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onBind = onBind;
        this.onUnbind = onUnbind;
        this.onLayout = onLayout;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This needs a Composer and a non-null Integer. The casts throw ClassCastException on any
        // other type.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed bits are the fixed value updateChangedFlags(12582913), not the incoming
        // Integer.
        CollectionUtils.CollectionItemRow(this.collectionItem, this.selected, this.onClick, this.onLongClick, this.onBind, this.onUnbind, this.onLayout, this.onComplete, composer, ComposerUpdate.updateChangedFlags(12582913));
        return Unit.INSTANCE;
    }
}
