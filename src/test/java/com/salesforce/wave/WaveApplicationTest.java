package com.salesforce.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import A3.FilterPresenterBase;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sdk.bootstrap.AnalyticsProduct;
import sdk.bootstrap.AnalyticsSdk;

/** The process start: WaveApplication from the manifest wires what the rest of the app reads. */
@RunWith(RobolectricTestRunner.class)
public class WaveApplicationTest {

    @Test
    public void onCreateWiresTheSdkAndSeedsTheStart() throws Exception {
        WaveApplication app = (WaveApplication) RuntimeEnvironment.getApplication();
        assertSame(app, WaveApplication.getInstance());
        // The provider registry that AnalyticsSdk hands to every screen, with the app's tracker under its product.
        assertSame(AnalyticsSdk.INSTANCE.getProviderCache().getSharedProviders().getTagProviders().getValue(),
                AnalyticsSdk.INSTANCE.getProviderCache().getTrackers().get(AnalyticsProduct.CRMA));
        assertTrue(AnalyticsSdk.INSTANCE.getContextValue() instanceof WaveApplication);
        assertEquals(25001000, app.getSharedPreferences("Wave", Context.MODE_PRIVATE).getInt("versionCode", -1));
        SharedPreferences conditions = app.getSharedPreferences("SuccessConditions", Context.MODE_PRIVATE);
        assertTrue(FilterPresenterBase.getSuccessConditions(app).contains("dashboardLensClosed"));
        assertEquals(20, conditions.getInt(FilterPresenterBase.thresholdKey("dashboardLensClosed"), 0));
        // BackgroundTask kind 0 releases the latch that later work waits on, once the crash reporter is started.
        assertTrue(WaveApplication.readyLatch.await(20, TimeUnit.SECONDS));
    }
}
