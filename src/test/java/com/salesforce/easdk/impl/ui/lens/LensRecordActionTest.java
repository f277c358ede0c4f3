package com.salesforce.easdk.impl.ui.lens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import app.links.InstallAppDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.salesforce.analytics.chart.eclairng.EclairNGChartView;
import com.salesforce.analyticschartingfoundation.JNITypes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.LaunchedAppTest;

/** Record actions from the launched app, in a class of its own: each test class has a JVM of its own, and the lens tests share the app's singletons within theirs. */
@RunWith(RobolectricTestRunner.class)
public class LensRecordActionTest extends LaunchedAppTest {
    /** A bar tapped in the lens's chart (Region, a record-link column of the dataset's Xmd) shows the action sheet; its Actions picks the record among the region's rows and opens it (the Salesforce app is absent: its install is offered). */
    @Test
    public void opensARecordOfATappedBar() throws Exception {
        LensFragment fragment = LensFragmentTest.openFromBrowse(main.get(), "Sales by Region");
        idleUntil(() -> LensFragmentTest.chart(fragment) != null && LensFragmentTest.chart(fragment).getLastResultMessage().getRecordCount() > 0);
        View root = fragment.requireView();
        frameUntil(() -> layOut(root) && LensFragmentTest.findView(root, EclairNGChartView.class) != null);
        EclairNGChartView chart = (EclairNGChartView) LensFragmentTest.findView(root, EclairNGChartView.class);
        ((TextureView) LensFragmentTest.findView(chart, TextureView.class)).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 900, 600);
        frameUntil(() -> LensFragmentTest.bar(chart, "West") != null && LensFragmentTest.bar(chart, "West").getWidth() > 0);
        JNITypes.Rect west = LensFragmentTest.bar(chart, "West");
        float x = west.getX() + west.getWidth() / 2, y = west.getY() + west.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        View texture = LensFragmentTest.findView(chart, TextureView.class);
        texture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        texture.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));

        // The action sheet shows the selection's record action.
        frameUntil(() -> layOut(root) && fragment.bottomSheet.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertEquals(View.VISIBLE, fragment.getBinding().actionSheetInclude.subtitleView.getVisibility());
        LensFragmentTest.tap(fragment, "Actions");
        // One record-link column: the column picker goes on to the record ids of West's rows.
        frameUntil(() -> LensFragmentTest.picker(fragment) != null && layOut(LensFragmentTest.picker(fragment).getRootView()) && findText(LensFragmentTest.picker(fragment), "006A0000000002") != null);
        assertTrue(findText(LensFragmentTest.picker(fragment), "Globex Renewal") != null && findText(LensFragmentTest.picker(fragment), "006A0000000001") != null);
        LensFragmentTest.tap(LensFragmentTest.picker(fragment), "006A0000000002");
        idleUntil(() -> main.get().getSupportFragmentManager().findFragmentByTag("install-s1") != null);
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("install-s1") instanceof InstallAppDialogFragment);
    }
}
