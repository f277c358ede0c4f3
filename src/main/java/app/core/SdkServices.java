package app.core;

import sdk.bootstrap.AnalyticsSdk;

/** The SDK's services, under the name the snapshot task reaches them by. */
public final class SdkServices {
    private SdkServices() {}

    public static AnalyticsSdk getInstance() {
        return AnalyticsSdk.INSTANCE;
    }
}
