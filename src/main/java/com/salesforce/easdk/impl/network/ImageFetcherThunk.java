/*
 * Defers one of two ImageFetcher size lookups behind a Kotlin Function0, and recomputes it on each
 * invoke from the fetcher held here.
 */
package com.salesforce.easdk.impl.network;

import kotlin.jvm.functions.Function0;

// Deferred call into ImageFetcher; mode picks which one.
public final class ImageFetcherThunk implements Function0<Object> {

    public final int mode;
    public final ImageFetcher fetcher;

    public ImageFetcherThunk(ImageFetcher fetcher, int mode) {
        this.mode = mode;
        this.fetcher = fetcher;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        ImageFetcher fetcher = this.fetcher;
        // Mode 0 returns the requested width; any other value returns the requested height.
        switch (mode) {
            case 0:
                return ImageFetcher.reqWidthFor(fetcher);
            default:
                return ImageFetcher.reqHeightFor(fetcher);
        }
    }
}
