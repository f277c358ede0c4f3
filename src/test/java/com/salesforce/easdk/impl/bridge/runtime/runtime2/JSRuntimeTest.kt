/*
 * Opens LoginActivity so a user is signed in, then registers the JS runtime services. It checks
 * the JS object of the app instance id manager, reading pageCode "Android". It then checks that
 * the app start line and the home route line reach the runtime log SmartStore in that order, and
 * that the home line carries the manager's appInstanceId.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import com.salesforce.androidsdk.ui.LoginActivity
import com.salesforce.easdk.impl.bridge.runtime.JSRuntimeAppInstanceIdManager
import com.salesforce.j2v8inspector.extensions.doWorkWithResult
import com.salesforce.wave.WaveApplication
import h4.QuerySpec
import w6.QueryType
import w6.SortOrder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's JS runtime as WaveApplication's start sets it up (EaLoader -> JSRuntime.setup). */
@RunWith(RobolectricTestRunner::class)
class JSRuntimeTest {

    @Test
    fun startedServicesCallBackIntoTheAppAndStoreTheirLogs() {
        Robolectric.buildActivity(LoginActivity::class.java).setup()

        // MobileExport.start reads the user through getAppUser and posts its start log line.
        JSRuntime.registerServices()
        val manager = JSRuntimeAppInstanceIdManager.jsInstance!!
        assertEquals("Android", manager["pageCode"].asString())

        JSRuntime.logRouteHome()
        // This runs an empty task through doWorkWithResult on the runtime's V8 before the store is
        // queried, so the log work queued earlier has run first.
        JSRuntime.rootContext.v8.doWorkWithResult { }
        val store = WaveApplication.instance!!.getRuntimeLogStore()!!.smartStore
        // A range query in ascending order from page 0 returns the stored log lines in order, so
        // index 0 is the start line.
        val logs = store.query(QuerySpec(QueryType.range, SortOrder.ascending), 0)
        assertEquals(2, logs.length())
        assertEquals("appStart", logs.getJSONObject(0).getString("type"))
        assertEquals("home", logs.getJSONObject(1).getString("route"))
        assertEquals(manager["appInstanceId"].asString(), logs.getJSONObject(1).getString("appInstanceId"))
    }
}
