/*
 * Checks JSRuntimeViewManager's query ids. After reset("view-1"), each read of currentViewQueryId
 * returns the next number, 0, 1, 2. A reset with no argument sets the view id to "<MISSING>" and
 * starts the ids at 0 again.
 */
package com.salesforce.easdk.impl.bridge.runtime

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JSRuntimeViewManagerTest {

    @Test
    fun eachReadGivesTheNextQueryIdAndResetStartsAViewAgain() {
        JSRuntimeViewManager.reset("view-1")
        assertEquals(listOf(0, 1, 2), List(3) { JSRuntimeViewManager.currentViewQueryId })
        JSRuntimeViewManager.reset()
        assertEquals("<MISSING>", JSRuntimeViewManager.currentViewId)
        assertEquals(0, JSRuntimeViewManager.currentViewQueryId)
    }
}
