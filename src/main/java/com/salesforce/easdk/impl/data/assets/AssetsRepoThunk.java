/*
 * Wraps one of two WaveAssetsRepoImpl source factories in a Kotlin Function0, so the factory runs
 * only when invoke is called. Each call uses the same key and tags. The constructor's argument
 * order fixes which factory is used: (key, tags) selects search results, and (tags, key) selects
 * recent assets.
 */
package com.salesforce.easdk.impl.data.assets;

import java.util.Set;

import kotlin.jvm.functions.Function0;

// Deferred call into WaveAssetsRepoImpl; the mode set by the constructor picks which one.
public final class AssetsRepoThunk implements Function0<Object> {

    /**
     * 0 means recent assets and 1 means search results; only the two constructors set it.
     */
    public final int mode;

    public final String key;
    public final Set tags;

    public AssetsRepoThunk(String key, Set tags) {
        mode = 1;
        this.key = key;
        this.tags = tags;
    }

    public AssetsRepoThunk(Set tags, String key) {
        mode = 0;
        this.tags = tags;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                Set tags = this.tags;
                return WaveAssetsRepoImpl.createRecentAssetsSource(key, tags);
            default:
                return WaveAssetsRepoImpl.createSearchResultsSource(key, this.tags);
        }
    }
}
