/*
 * Checks that ClientManager builds, for the signed-in account, a REST client whose requests reach
 * a local HTTP server with that account's bearer token, and that it refuses accounts it cannot
 * build a client for with a message naming the cause. Before each test a local server is started
 * that records its latest request, its port and a token go into system properties, the session is
 * set up and a login activity is run. After each test the server is stopped and both properties
 * are cleared, so they do not reach other tests in the same JVM.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.ui.LoginActivity;
import com.sun.net.httpserver.HttpServer;
import v6.SessionHelper;

import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientManagerTest {
    private HttpServer server;
    /**
     * Holds "method URI Authorization" of the latest request. It is atomic because the server's
     * handler runs on the server's own thread while the test reads it on its own.
     */
    private final AtomicReference<String> seen = new AtomicReference<>();
    private SalesforceSDKManager sdk;
    private ClientManager clientManager;

    @Before
    public void signIn() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request overwrites the record; a request without an Authorization header is
            // recorded with "null" as its last word.
            seen.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = "{\"ok\":true}".getBytes(StandardCharsets.UTF_8);
            // The declared length must match the bytes written: {"ok":true} is 11 UTF-8 bytes.
            // Closing the exchange ends the response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Both properties are set before SessionHelper.init and the login activity run, since the
        // first test expects requests to reach this server carrying this token.
        System.setProperty("stub.server.port", String.valueOf(server.getAddress().getPort()));
        System.setProperty("stub.user.token", "token-of-the-setting");
        SessionHelper.init(RuntimeEnvironment.getApplication());
        sdk = SalesforceSDKManager.getInstance();
        // The tests read the SDK's current account after this point, so running the login activity
        // must leave one signed in.
        Robolectric.buildActivity(LoginActivity.class).setup();
        clientManager = new ClientManager(RuntimeEnvironment.getApplication(), sdk.getAccountType(), sdk.getLoginOptions(), true);
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("stub.server.port");
        System.clearProperty("stub.user.token");
    }

    @Test
    public void clientOfTheSignedInAccountSendsTheRequestWithItsToken() throws Exception {
        // The relative path is sent to the account's server; the recorded line shows it arriving
        // as /services/....
        CustomCallback client = clientManager.createUserAccount(sdk.getUserAccountManager().getCurrentAccount());
        RestResponse response = client.sendSync(new RestRequest(HttpMethod.GET, "services/data/v64.0/analytics/config/ui", null, null));

        assertEquals(200, response.statusCode);
        assertEquals("{\"ok\":true}", response.asString());
        assertEquals("GET /services/data/v64.0/analytics/config/ui Bearer token-of-the-setting", seen.get());
    }

    @Test
    public void accountsThatCannotMakeAClientAreRefused() {
        // A null account is refused before any of its values are read.
        assertClientException(null, "No user account found");

        Account account = sdk.getUserAccountManager().getCurrentAccount();
        AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
        String key = SalesforceSDKManager.getEncryptionKey();
        // Account values are stored encrypted with the SDK's key. The space in this URL makes it
        // fail to parse, which is why the cause is a URISyntaxException.
        am.setUserData(account, "instanceUrl", SalesforceSDKManager.encrypt("http://bad host", key));
        ClientException bad = assertClientException(account, "invalid server url");
        assertTrue(bad.getCause() instanceof URISyntaxException);

        // Missing required values are named in a fixed order: userId is reported before orgId.
        am.setUserData(account, "orgId", null);
        // With orgId and userId both cleared, only userId is named.
        am.setUserData(account, "userId", null);
        assertClientException(account, "userId");
        // Now authtoken, userId and orgId are all missing, and authtoken is the one named, so it
        // is checked before userId.
        am.setUserData(account, "authtoken", null);
        assertClientException(account, "authtoken");
    }

    /**
     * Fails the test unless a ClientException with exactly this message is thrown, and returns
     * that exception so callers can inspect its cause. The return after fail() never runs, because
     * fail throws; it only satisfies the compiler.
     */
    private ClientException assertClientException(Account account, String message) {
        try {
            clientManager.createUserAccount(account);
            fail("expected ClientException " + message);
            return null;
        } catch (ClientException e) {
            assertEquals(message, e.getMessage());
            return e;
        }
    }
}
