/*
 * A deferred callback that, when invoked, passes the stored name and the collection item's asset
 * type to a two-argument callback, then runs the completion function and returns Unit.
 */
package app.collection.menu;

import com.salesforce.easdk.impl.data.collection.CollectionItem;
import com.salesforce.easdk.impl.data.shared.AssetType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AssetTypeNotifier implements Function0 {
    public final Function2 callback;
    public final String name;
    public final CollectionItem collectionItem;
    public final Function0 onDone;

    public AssetTypeNotifier(Function2 callback, String name, CollectionItem collectionItem, Function0 onDone) {
        this.callback = callback;
        this.name = name;
        this.collectionItem = collectionItem;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // The asset type is read when invoke runs, not at construction, so it reflects the item at
        // the moment the callback fires.
        AssetType assetType = this.collectionItem.getAssetType();
        this.callback.invoke(this.name, assetType);
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
