package app.util3;

import android.accounts.Account;
import android.content.Context;

import accounts.UserAccount;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.auth.ClientManager;
import app.auth.HttpMethod;
import app.auth.RestRequest;
import app.auth.RestResponse;
import app.util5.Logger;
import com.salesforce.androidsdk.analytics.AnalyticsPublishingWorker;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import publishing.EventBatch;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the maker's SDK analytics publisher (app.util3.AnalyticsPublisher): one per
 * account, storing its events (EventStore) and publishing them with the account's REST client
 * as {"loglines":[...]} to the path of the setting stub.analytics.path (by default the server's
 * log endpoint); an empty setting drops them. schedulePublishing has WorkManager publish them.
 */
public final class AnalyticsPublisher {
    private static final Map<String, AnalyticsPublisher> publishers = new HashMap<>();

    public final UserAccount user;
    public final JSONObject info;
    public final EventStore eventStore;

    private AnalyticsPublisher(Context context, UserAccount user) {
        this.user = user;
        this.info = new JSONObject();
        try {
            info.put("appName", SalesforceSDKManager.getAiltnAppName());
            if (user != null) {
                info.put("userId", user.getUserId());
                info.put("orgId", user.getOrgId());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        this.eventStore = new EventStore(context, suffix(user));
    }

    public static synchronized AnalyticsPublisher forUser(UserAccount user) {
        Context context = SalesforceSDKManager.getInstance().getAppContext();
        String key = suffix(user) + "@" + System.identityHashCode(context);
        AnalyticsPublisher publisher = publishers.get(key);
        if (publisher == null) {
            publisher = new AnalyticsPublisher(context, user);
            publishers.put(key, publisher);
        }
        return publisher;
    }

    public static AnalyticsPublisher forAccount(Account account) {
        // Before sign-in (EventLogger's "cold start") there is no account: its events are kept in the
        // store of no user, which nothing publishes.
        if (account == null) {
            return forUser(null);
        }
        SalesforceSDKManager sdk = SalesforceSDKManager.getInstance();
        for (UserAccount user : sdk.getUserAccountManager().getAccounts()) {
            if (account != null && account.equals(sdk.getUserAccountManager().getAccount(user))) {
                return forUser(user);
            }
        }
        throw new IllegalArgumentException("No signed-in user for account " + account);
    }

    /** The SDK's publishing of the stored events: AnalyticsPublishingWorker, run by the app's WorkManager (one pending run at a time). */
    public static void schedulePublishing(Context context) {
        WorkManager.getInstance(context).enqueueUniqueWork("AnalyticsPublishing", ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(AnalyticsPublishingWorker.class).build());
    }

    public EventStore getEventStoreManager() {
        return eventStore;
    }

    private static String suffix(UserAccount user) {
        return user == null ? "" : user.prefsSuffix();
    }

    /** True when the batch was sent (or dropped by the setting); sent events leave the store. */
    public boolean publishEvents(EventBatch batch) {
        if (batch.events.isEmpty()) {
            return true;
        }
        String path = System.getProperty("stub.analytics.path", "services/data/v64.0/analytics/loglines");
        if (path.isEmpty()) {
            batch.store.delete(batch.events);
            return true;
        }
        SalesforceSDKManager sdk = SalesforceSDKManager.getInstance();
        try {
            JSONObject payload = new JSONObject().put("loglines", new JSONArray(batch.events));
            RestRequest request = new RestRequest(HttpMethod.POST, path,
                    RequestBody.create(payload.toString(), MediaType.parse("application/json; charset=utf-8")), null);
            RestResponse response = new ClientManager(sdk.getAppContext(), sdk.getAccountType(), sdk.getLoginOptions(), true)
                    .createUserAccount(sdk.getUserAccountManager().getAccount(user)).sendSync(request);
            if (response.isSuccess()) {
                batch.store.delete(batch.events);
                return true;
            }
            Logger.logError("AnalyticsPublisher", "Publishing failed: HTTP " + response.statusCode, null);
        } catch (Exception e) {
            Logger.logError("AnalyticsPublisher", "Publishing failed", e);
        }
        return false;
    }
}
