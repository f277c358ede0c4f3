package v6;

import android.app.Activity;
import android.content.Context;

import accounts.UserAccount;
import app.auth.ClientManager;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.smartstore.SmartStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's SDK manager with SmartStore (imported here as v6.SessionHelper): the
 * SalesforceSDKManager stand-in plus the signed-in user's SmartStore, the client manager and
 * logout of the current user.
 */
public class SessionHelper extends SalesforceSDKManager {
    private final Map<String, SmartStore> stores = new HashMap<>();

    protected SessionHelper(Context context) {
        super(context);
    }

    public static void init(Context context) {
        setInstance(new SessionHelper(context));
    }

    public static SessionHelper getInstance() {
        return (SessionHelper) SalesforceSDKManager.getInstance();
    }

    /** The current user's store, one SQLite database a user. */
    public synchronized SmartStore getSmartStore() {
        UserAccount user = getUserAccountManager().getCurrentUser();
        if (user == null) {
            throw new IllegalStateException("No signed-in user for SmartStore");
        }
        SmartStore store = stores.get(user.prefsSuffix());
        if (store == null) {
            store = new SmartStore(getAppContext(), "smartstore" + user.prefsSuffix() + ".db");
            stores.put(user.prefsSuffix(), store);
        }
        return store;
    }

    public ClientManager getClientManager() {
        return new ClientManager(getAppContext(), getAccountType(), getLoginOptions(), true);
    }

    public void logout(Activity frontActivity, boolean showLoginPage) {
        logout(getUserAccountManager().getCurrentAccount(), frontActivity, showLoginPage);
    }
}
