package app.dashboard2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the maker's SDK HTTP access object (app.dashboard2.DispatchHolder.instance, handed
 * to the REST client by app.auth.ClientManager): one shared OkHttp client.
 * The shrinker merged other, app-side classes into this name too (share action, page-view
 * listener, SQL driver holder); those are not part of this stand-in.
 */
public final class DispatchHolder {
    public static final DispatchHolder instance = new DispatchHolder(new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build());

    public final OkHttpClient okHttpClient;

    private DispatchHolder(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * Not the SDK's: the app's dashboard share action merged into this name (DashboardFragment's
     * share menu, sharing.ShareSavedViewAction, sharing.ShareErrorHandler). It holds the dashboard
     * shared and its controller (an app.dashboard3.DashboardController); the sharing itself is
     * sharing.shareDashboard, handed on to by the dashboard package's dispatch.
     */
    public com.salesforce.easdk.impl.data.Dashboard dashboard;
    public Object dashboardController;

    public DispatchHolder(com.salesforce.easdk.impl.data.Dashboard dashboard, Object dashboardController) {
        this.okHttpClient = null;
        this.dashboard = dashboard;
        this.dashboardController = dashboardController;
    }

    /**
     * Not the SDK's: Room's wrapper of its SQLite driver merged into this name (ActionDispatcher
     * kind 13 opens the in-memory database through it; DeferredInvoker reads the driver it wraps).
     */
    public androidx.sqlite.SQLiteDriver driver;

    public DispatchHolder(androidx.sqlite.SQLiteDriver driver) {
        this.okHttpClient = null;
        this.driver = driver;
    }

    /** Opens a connection to the database file fileName (":memory:" for one in memory) through the driver. */
    public androidx.sqlite.SQLiteConnection open(String fileName) {
        return driver.open(fileName);
    }
}
