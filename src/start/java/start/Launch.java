package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.events2.NetworkClientReadyEvent;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import sdk.bootstrap.AnalyticsSdk;

/**
 * Launches the app's launcher activity from the manifest with the launcher intent, takes it
 * through its lifecycle, prints each visible view with its id and text, and writes a PNG
 * screenshot of the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Robolectric makes none of the manifest's content providers, which a device makes as the process starts:
        // they are made here, before the launch (androidx.startup's attaches ProcessLifecycleOwner).
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        String destination = System.getProperty("start.initial-destination");
        if (destination != null) {
            intent.putExtra("initial-destination", Integer.parseInt(destination));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // An activity that the launcher activity starts (the EULA gate's page, the sign-in) comes up over it, as on a
        // device; on the EULA page the start taps the user's answer when given one (start.eula: accept or decline).
        // When the page on top finishes, its result goes back to the launcher activity, which comes to the front again.
        String answer = System.getProperty("start.eula", "");
        Activity shown = activity;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && !activity.isFinishing()) {
            controller.pause().stop();
            Activity top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            int button = top.getResources().getIdentifier("eula_" + answer + "_button", "id", top.getPackageName());
            if (!answer.isEmpty() && button != 0 && top.findViewById(button) != null) {
                System.out.println("Tapped: " + answer + " on " + top.getClass().getName());
                top.findViewById(button).performClick();
            }
            if (!top.isFinishing()) {
                shown = top;
                break;
            }
            shadowOf(activity).receiveResult(next, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            controller.restart().resume();
            shown = activity;
            for (long end = System.currentTimeMillis() + 20000; !activity.isFinishing() && !ready()
                    && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The screen's own loads (home's lists) answer from the server stand-in once the session has started.
            for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
        }
        System.out.println("Screen: " + shown.getClass().getName() + " (launched " + activity.getClass().getName() + ")");
        View root = shown.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        print(root, 0);

        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /** The session has started: the sticky event that home and the other screens wait for is posted. */
    private static boolean ready() {
        return AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class) != null;
    }

    private static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
