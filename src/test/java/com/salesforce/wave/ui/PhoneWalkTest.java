package com.salesforce.wave.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.salesforce.easdk.impl.ui.collection.editor.view.CollectionEditorFragment;
import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment;
import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment;
import com.salesforce.wave.R;
import com.salesforce.wave.ui.home.WaveAnalyticsHomeFragment;
import com.salesforce.wave.ui.home.WaveAssetsPagerFragment;
import com.salesforce.wave.ui.settings.SettingsFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testing.LaunchedAppTest;
import testing.NativeGraphicsRunner;

/**
 * The launched app on a phone of 360 by 740 dp, drawn with native graphics (text has its real size), walked by touch
 * from the first screen: each control that a screen shows has a size, lies on the screen and takes the touch at its
 * centre, and each touch of the walk reaches its control.
 */
@RunWith(NativeGraphicsRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest extends LaunchedAppTest {
    @Test
    public void screensWithinThreeTouchesOfTheStartAreUsable() throws Exception {
        settleOn(() -> current() instanceof WaveAnalyticsHomeFragment && findText(root(), "Sales by Region") != null);
        checkControls();

        Toolbar toolbar = main.get().findViewById(R.id.toolbar);
        touch(navigationButton(toolbar));
        settleOn(() -> findText(main.get().findViewById(R.id.nav_view), "Settings") != null
                && findText(main.get().findViewById(R.id.nav_view), "Settings").isShown());
        touch(findText(main.get().findViewById(R.id.nav_view), "Settings"));
        settleOn(() -> current() instanceof SettingsFragment);
        checkControls();
        back();
        settleOn(() -> current() instanceof WaveAnalyticsHomeFragment);

        touch(main.get().findViewById(R.id.all_assets_rest));
        settleOn(() -> current() instanceof WaveAssetsPagerFragment && findText(root(), "Sales Pipeline") != null);
        checkControls();
        touch(findText(root(), "Sales Pipeline"));
        settleOn(() -> current() instanceof DashboardFragment && current().getView() != null && shows(current().requireView(), "69,000"));
        back();

        touch(main.get().findViewById(R.id.collectionsFragment));
        settleOn(() -> current() instanceof CollectionsFragment && findText(root(), "2 items") != null);
        checkControls();
        touch(main.get().findViewById(R.id.fab));
        settleOn(() -> current() instanceof CollectionEditorFragment);
        checkControls();
        back();
    }

    private View root() {
        return main.get().getWindow().getDecorView();
    }

    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    /**
     * Runs frames, each drawn as the screen draws it (a drawer's slide advances as it is drawn), until the condition
     * holds, then until the screen's animations and loads have ended.
     */
    private void settleOn(BooleanSupplier condition) throws InterruptedException {
        View window = root();
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.draw(screen);
            Thread.sleep(10);
        }
        assertTrue("screen not reached: " + current(), condition.getAsBoolean());
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            window.draw(screen);
            Thread.sleep(10);
        }
    }

    /** A finger's tap at the control's centre, as the window dispatches it; fails where the control is not shown whole. */
    private void touch(View control) {
        Rect at = check(control);
        float x = at.exactCenterX();
        float y = at.exactCenterY();
        long now = SystemClock.uptimeMillis();
        View window = control.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each control that the screen shows (a shown view with a click listener) has a size, lies on the screen, and is the view that a touch at its centre reaches. */
    private void checkControls() {
        List<View> controls = new ArrayList<>();
        collect(root(), controls);
        assertTrue("no controls on " + current(), !controls.isEmpty());
        for (View control : controls) {
            if (!scrolls(control)) check(control);
        }
    }

    private static void collect(View view, List<View> controls) {
        if (!view.isShown()) return;
        if (view.hasOnClickListeners()) controls.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), controls);
        }
    }

    /** The control's place on the screen, once it is checked to have a size, to lie on the screen and to take a touch at its centre. */
    private Rect check(View control) {
        String name = describe(control);
        assertTrue(name + " is not shown", control.isShown());
        assertTrue(name + " is 0 px: " + control.getWidth() + "x" + control.getHeight(), control.getWidth() > 0 && control.getHeight() > 0);
        int[] at = new int[2];
        control.getLocationOnScreen(at);
        Rect place = new Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
        View window = control.getRootView();
        assertTrue(name + " is off the screen: " + place, place.left >= 0 && place.top >= 0
                && place.right <= window.getWidth() && place.bottom <= window.getHeight());
        View reached = reached(window, place.exactCenterX(), place.exactCenterY());
        assertTrue(name + " is covered by " + describe(reached), reached != null && (reached == control || within(reached, control) || within(control, reached)));
        return place;
    }

    /** Whether the control lies in a list or scroll view, which brings it on the screen when scrolled there. */
    private static boolean scrolls(View control) {
        for (Object parent = control.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            View view = (View) parent;
            if (view.canScrollVertically(1) || view.canScrollVertically(-1) || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)) return true;
        }
        return false;
    }

    /** The view that a touch at (x, y) on the screen reaches: the topmost shown clickable view there, as ViewGroup dispatches by Z and then order. */
    private static View reached(View view, float x, float y) {
        if (!view.isShown()) return null;
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(i));
            children.sort(Comparator.comparing(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = reached(children.get(i), x, y);
                if (found != null) return found;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean within(View view, View ancestor) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) return true;
        }
        return false;
    }

    private static String describe(View view) {
        if (view == null) return "nothing";
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException generated) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }
}
