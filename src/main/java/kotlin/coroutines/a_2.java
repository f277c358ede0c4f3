package kotlin.coroutines;

import android.view.View;

import app.callbacks.FunctionReferenceDispatcher;
import app.collection.menu.CollectionItemActionMenu;
import app.collection.ui2.CollectionViewHolder;
import app.collection.ui2.CollectionsPresenter;

import com.salesforce.easdk.impl.data.collection.Collection;
import com.salesforce.easdk.impl.data.collection.CollectionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A collection row's item callback picked by kind; kind 1 opens the item's context menu at the
 * tapped view, whose add and remove entries go to the row's presenter. The row and collection are
 * taken as Object: a class in kotlin.* is never loaded by Robolectric's sandbox, and app types in
 * its constructor's signature break the sandboxed adapter's call with a loader-constraint error.
 */
public final class a_2 implements Function2<View, CollectionItem, Unit> {
    public final int kind;
    public final Object holder;
    public final Object collection;

    public a_2(int kind, Object holder, Object collection) {
        this.kind = kind;
        this.holder = holder;
        this.collection = collection;
    }

    @Override
    public Unit invoke(View anchor, CollectionItem item) {
        CollectionsPresenter presenter = ((CollectionViewHolder) holder).getViewHolderCallback();
        // The dispatchers return Object, so they go in as raw Function1s for the menu's Unit actions.
        new CollectionItemActionMenu((Collection) collection, item, (Function1) new FunctionReferenceDispatcher(presenter, 23),
                (Function1) new FunctionReferenceDispatcher(presenter, 24), null, null)
                .createPopup(anchor).popupHelper.show();
        return Unit.INSTANCE;
    }
}
