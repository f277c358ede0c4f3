package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.StubSessionTest;

/** A tap on a value of the list widget selects it; the selection reaches the runtime, which filters the other steps by it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardSelectionTest extends StubSessionTest {
    @Test
    public void aTappedRegionFiltersTheNumberWidget() throws Exception {
        JSRuntime.INSTANCE.registerServices();
        View root = DashboardFragmentTest.open("0FKA0000000001").requireView();
        idleUntil(() -> shows(root, "69,000") && DashboardFragmentTest.find(root, "West") != null);
        View west = DashboardFragmentTest.find(root, "West");
        while (!west.isClickable()) west = (View) west.getParent();
        west.performClick();
        // The number widget's step ran again over the West rows of stubs/data/datasets.json only.
        idleUntil(() -> shows(root, "42,000"));
        assertTrue(shows(root, "42,000"));
    }
}
