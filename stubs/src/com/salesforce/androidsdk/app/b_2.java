package com.salesforce.androidsdk.app;

/**
 * Stand-in for the maker's SDK accessor of the manager (shrunk name b_2): b() is the manager.
 */
public final class b_2 {
    private b_2() {
    }

    /** The manager, as the SDK's lazily built values ask for it (ServiceFactory kind 17). */
    public static SalesforceSDKManager a() {
        return SalesforceSDKManager.getInstance();
    }

    public static SalesforceSDKManager b() {
        return SalesforceSDKManager.getInstance();
    }
}
