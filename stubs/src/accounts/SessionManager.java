package accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;

import com.salesforce.androidsdk.app.SalesforceSDKManager;

import app.util5.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the maker's SDK user-account manager (imported here as accounts.SessionManager).
 * Sign-in takes one user from a setting, Java system properties with these defaults, and no
 * password check:
 * stub.server.url (http://127.0.0.1:&lt;stub.server.port, 8090&gt;), stub.user.id, stub.org.id,
 * stub.user.name, stub.user.display, stub.user.token.
 * The account is kept in Android's AccountManager, each value encrypted with
 * SalesforceSDKManager.encrypt, under the keys that app.auth.ClientManager reads. The identity answer's
 * mobile policy (the server's id/&lt;org&gt;/&lt;user&gt;) is kept by the SDK's lock manager.
 */
public class SessionManager {
    private final SalesforceSDKManager manager;

    public SessionManager(SalesforceSDKManager manager) {
        this.manager = manager;
    }

    public static SessionManager getInstance() {
        return SalesforceSDKManager.getInstance().getUserAccountManager();
    }

    public static String settingServerUrl() {
        return System.getProperty("stub.server.url", "http://127.0.0.1:" + System.getProperty("stub.server.port", "8090"));
    }

    private AccountManager accountManager() {
        return AccountManager.get(manager.getAppContext());
    }

    /** Signs in the user of the setting, replacing any account already stored. */
    public UserAccount signInFromSetting() {
        String server = settingServerUrl();
        String userId = System.getProperty("stub.user.id", "005000000000001AAA");
        String orgId = System.getProperty("stub.org.id", "00D000000000001AAA");
        String username = System.getProperty("stub.user.name", "user@example.com");
        String displayName = System.getProperty("stub.user.display", "Local User");
        String token = System.getProperty("stub.user.token", "local-token");
        for (Account old : accountManager().getAccountsByType(manager.getAccountType())) {
            removeAccount(old);
        }
        String key = SalesforceSDKManager.getEncryptionKey();
        String accountName = username + " (" + server + ")";
        Account account = new Account(accountName, manager.getAccountType());
        Bundle data = new Bundle();
        data.putString("authAccount", accountName);
        data.putString("authtoken", SalesforceSDKManager.encrypt(token, key));
        data.putString("instanceUrl", SalesforceSDKManager.encrypt(server, key));
        data.putString("loginUrl", SalesforceSDKManager.encrypt(server, key));
        data.putString("id", SalesforceSDKManager.encrypt(server + "/id/" + orgId + "/" + userId, key));
        data.putString("userId", SalesforceSDKManager.encrypt(userId, key));
        data.putString("orgId", SalesforceSDKManager.encrypt(orgId, key));
        data.putString("username", SalesforceSDKManager.encrypt(username, key));
        data.putString("display_name", SalesforceSDKManager.encrypt(displayName, key));
        accountManager().addAccountExplicitly(account, SalesforceSDKManager.encrypt(token, key), data);
        UserAccount user = getCurrentUser();
        // As the SDK's sign-in does: the identity answer's mobile policy is kept (none when the server can't be reached).
        try {
            HttpURLConnection identity = (HttpURLConnection) new URL(server + "/id/" + orgId + "/" + userId).openConnection();
            identity.setRequestProperty("Authorization", "Bearer " + token);
            manager.storeMobilePolicy(user, new JSONObject(new String(identity.getInputStream().readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            Logger.logError("SessionManager", "No identity answer", e);
        }
        return user;
    }

    public void removeAccount(Account account) {
        if (account != null) {
            accountManager().removeAccountExplicitly(account);
        }
    }

    public ArrayList<UserAccount> getAccounts() {
        ArrayList<UserAccount> users = new ArrayList<>();
        for (Account account : accountManager().getAccountsByType(manager.getAccountType())) {
            users.add(toUser(account));
        }
        return users;
    }

    /** One user is signed in at a time: the first stored account. */
    public Account getCurrentAccount() {
        Account[] accounts = accountManager().getAccountsByType(manager.getAccountType());
        return accounts.length == 0 ? null : accounts[0];
    }

    public UserAccount getCurrentUser() {
        Account account = getCurrentAccount();
        return account == null ? null : toUser(account);
    }

    public Account getAccount(UserAccount user) {
        for (Account account : accountManager().getAccountsByType(manager.getAccountType())) {
            if (toUser(account).equals(user)) {
                return account;
            }
        }
        return null;
    }

    /** The signed-in users, as a list the caller may change. */
    public List<UserAccount> c() {
        return getAccounts();
    }

    public Account e() {
        return getCurrentAccount();
    }

    public UserAccount f() {
        return getCurrentUser();
    }

    /** Signs the current user out; the login screen follows (EulaGateActivity's sign-in finds no usable account). */
    public void i() {
        manager.logout(getCurrentAccount(), null, true);
    }

    private UserAccount toUser(Account account) {
        AccountManager am = accountManager();
        String key = SalesforceSDKManager.getEncryptionKey();
        return new UserAccount(account.name,
                SalesforceSDKManager.decrypt(am.getUserData(account, "userId"), key),
                SalesforceSDKManager.decrypt(am.getUserData(account, "orgId"), key),
                SalesforceSDKManager.decrypt(am.getUserData(account, "username"), key),
                SalesforceSDKManager.decrypt(am.getUserData(account, "display_name"), key),
                SalesforceSDKManager.decrypt(am.getUserData(account, "instanceUrl"), key),
                SalesforceSDKManager.decrypt(am.getUserData(account, "photoUrl"), key));
    }
}
