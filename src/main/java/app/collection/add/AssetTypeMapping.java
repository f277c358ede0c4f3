package app.collection.add;

import com.salesforce.easdk.impl.data.shared.AssetType;

// Switch map indexed by AssetType ordinal.
public abstract class AssetTypeMapping {
    /**
     * Has one slot per current AssetType ordinal, and every slot not assigned reads as 0.
     */
    public static final int[] $SwitchMap$com$salesforce$easdk$impl$data$shared$AssetType = new int[AssetType.values().length];
}
