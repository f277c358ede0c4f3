/*
 * Wraps one MetadataBundle as a Kotlin Function0 whose invoke passes it to one of four static
 * MetadataBundle builders, chosen by the selector fixed at construction.
 */
package com.salesforce.easdk.impl.ui.data;

import kotlin.jvm.functions.Function0;

/**
 * Calls the MetadataBundle builder chosen by the selector.
 */
public final class MetadataBundleInvoker implements Function0 {
    public final int selector;
    public final MetadataBundle bundle;

    public MetadataBundleInvoker(MetadataBundle bundle, int selector) {
        this.selector = selector;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return MetadataBundle.buildXmdJSMap(bundle);
            case 1:
                return MetadataBundle.buildDataSetNameMap(bundle);
            case 2:
                return MetadataBundle.buildDataSetIdMap(bundle);
            // Any selector other than 0, 1 or 2, such as 7 or -1, builds the dataset XMD.
            default:
                return MetadataBundle.buildDatasetXMD(bundle);
        }
    }
}
