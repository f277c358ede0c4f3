/*
 * Before each test, a StubServer starts on a free port and its port goes into the stub.server.port
 * property. LoginActivity then signs in, and DispatchRunnable kind 5 runs on a Gate activity.
 * After each test, WaveNetworkProvider.impl is cleared and the server stops. One test reads a
 * known dashboard bundle, and the other expects an ApiException for an unknown id.
 */
package com.salesforce.easdk.impl.network

import android.view.View
import app.dashboard3.getDashboardBundle
import app.dispatch.DispatchRunnable
import app.eula.EulaGateActivity
import com.salesforce.androidsdk.ui.LoginActivity
import com.salesforce.wave.WaveApplication
import com.salesforce.wave.providers.WaveNetworkProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import java.io.File

/**
 * The dashboard's fetch as the app joins it: WaveApplication's providers, the signed-in
 * account's client set on WaveNetworkProvider by session start (DispatchRunnable kind 5), then
 * WaveClient's dashboard call to the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SessionNetworkTest {
    class Gate : EulaGateActivity() {
        /**
         * A bare View as content lets the gate activity be created without its own layout.
         */
        override fun createContentView(): View = View(this)
    }

    private lateinit var server: StubServer

    @Before
    fun startSession() {
        assertTrue(RuntimeEnvironment.getApplication() is WaveApplication)
        // Port 0 lets the system pick a free port, which server.port() then reports.
        server = StubServer(File("stubs/data")).start(0)
        System.setProperty("stub.server.port", server.port().toString())
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        // Only create() runs on the gate activity, and DispatchRunnable kind 5 then runs against
        // it.
        DispatchRunnable(Robolectric.buildActivity(Gate::class.java).create().get(), 5).run()
    }

    @After
    fun stop() {
        // The next test's session start sets the provider again.
        WaveNetworkProvider.impl = null
        server.stop()
        System.clearProperty("stub.server.port")
    }

    @Test
    fun dashboardBundleFetchedAndParsed() = runBlocking {
        // The instance URL ends with the stub server's port, so the dashboard call goes to that
        // server.
        assertTrue(WaveClient.instance.instanceUrl.endsWith(":" + server.port()))
        val bundle = WaveClient.instance.getDashboardBundle("0FKA0000000001", false, false)
        assertEquals("Sales Pipeline", bundle.asset.label)
        assertEquals("Sales App", bundle.asset.folder.label)
        assertEquals("0FcA0000000001", bundle.datasets.single().currentVersionId)
    }

    @Test
    fun unknownDashboardIsAnApiException() = runBlocking {
        try {
            WaveClient.instance.getDashboardBundle("0FK-none", true, false)
            fail("expected ApiException")
        } catch (e: ApiException) {
            assertEquals("NOT_FOUND", e.errorCode)
        }
    }
}
