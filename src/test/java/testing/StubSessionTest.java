package testing;

import app.auth.ClientManager;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.wave.providers.WaveNetworkProvider;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import wave.WaveNetworkImpl;

/** Signs in the stand-in user against the server stand-in and sets the network provider as session start does. */
public abstract class StubSessionTest extends StubServerTest {
    @Before
    public void signIn() throws Exception {
        // As session start does: the signed-in account's client becomes the network provider's.
        SalesforceSDKManager sdk = SalesforceSDKManager.getInstance();
        sdk.getUserAccountManager().signInFromSetting();
        ClientManager clients = new ClientManager(RuntimeEnvironment.getApplication(), sdk.getAccountType(), sdk.getLoginOptions(), true);
        WaveNetworkProvider.setImpl(new WaveNetworkImpl(clients.createUserAccount(sdk.getUserAccountManager().getCurrentAccount())));
    }
}
