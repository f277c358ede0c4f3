/*
 * Defers reading one name from an AddAssetToCollectionSummary behind a Kotlin Function0, and reads
 * it again on each invoke.
 */
package com.salesforce.easdk.impl.data.collection;

import kotlin.jvm.functions.Function0;

// Deferred call into AddAssetToCollectionSummary; mode picks which one.
public final class AddAssetToCollectionThunk implements Function0<Object> {

    public final int mode;

    public final AddAssetToCollectionSummary summary;

    public AddAssetToCollectionThunk(AddAssetToCollectionSummary summary, int mode) {
        this.mode = mode;
        this.summary = summary;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        AddAssetToCollectionSummary summary = this.summary;
        // Mode 0 returns the collection name. Every other value, not just 1, falls to the default
        // branch and returns the asset name.
        switch (mode) {
            case 0:
                return AddAssetToCollectionSummary.getCollectionName(summary);
            default:
                return AddAssetToCollectionSummary.getAssetName(summary);
        }
    }
}
