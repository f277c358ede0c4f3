/*
 * Signs in under WaveApplication, runs the resume step on its own thread through DispatchRunnable
 * with kind 5, and waits for the ready event. It then inserts a collection row in the Room
 * database and opens the manage-space screen, presses Cancel and destroys it. Next it runs
 * BackgroundTask for sign-out and polls until the collection table is empty. Finally it checks for
 * no account, no ready event and no rows, and that no user-data clear was made through
 * ActivityManager.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.events2.NetworkClientReadyEvent;
import app.nav.directions.BackgroundTask;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.ui.LoginActivity;
import com.salesforce.easdk.impl.room.EaSdkDatabase;
import com.salesforce.wave.WaveApplication;
import app.dispatch.DispatchRunnable;
import com.salesforce.wave.ui.home.MainActivity;
import com.salesforce.wave.ui.settings.WaveManageSpaceActivity;
import sdk.bootstrap.AnalyticsSdk;
import testing.StubServerTest;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Under the manifest's WaveApplication, sign-out (BackgroundTask kind 1) drops the account, the session and the Room data;
 * a manage-space screen left earlier by Cancel has no part in it, so the app's data is not cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest extends StubServerTest {
    @Test
    public void signOutRemovesAccountSessionAndCollections() throws Exception {
        WaveApplication app = (WaveApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("eula", Context.MODE_PRIVATE).edit().putInt("accepted_eula_version", 6).commit();
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The activity is only created, not resumed, so the session starts only through the
        // explicit dispatch below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        Thread resume = new Thread(new DispatchRunnable(activity, 5));
        resume.start();
        // join waits only for the dispatch thread; the ready event may still arrive later, hence
        // the poll.
        resume.join();
        // Polls up to 200 times at 50 ms intervals, without idling the main looper.
        for (int i = 0; i < 200 && AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class) == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class));
        // The same writable handle is used both for the insert and for the later counts.
        SupportSQLiteDatabase db = EaSdkDatabase.Companion.getDatabase().getOpenHelper().getWritableDatabase();
        // Every column of the row is filled, so count() returns 1 before sign-out.
        db.execSQL("INSERT INTO collection (id, color, isPinned, label, name, lastModifiedDate, collectionType, createdDate,"
                + " numberOfItems, shares, `create`, manage, modify, view) VALUES ('c1', 'red', 0, 'C', 'c', 0, 'shared', 0, 0, '[]', 1, 1, 1, 1)");

        ActivityController<WaveManageSpaceActivity> manageSpace = Robolectric.buildActivity(WaveManageSpaceActivity.class).setup();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The manage-space screen is taken through its lifecycle to destroyed before sign-out
        // begins.
        manageSpace.pause().stop().destroy();
        BackgroundTask task = new BackgroundTask(app, activity);
        task.start();
        task.join();
        // The database may be emptied after the task thread ends, so the test polls until the
        // table is empty or 200 rounds have passed.
        for (int i = 0; i < 200 && count(db) > 0; i++) {
            Thread.sleep(50);
        }

        assertEquals(0, SalesforceSDKManager.getInstance().getUserAccountManager().getAccounts().size());
        assertNull(AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class));
        assertEquals(0, count(db));
        // The shadow ActivityManager records a call to clear the application's user data; false
        // shows that no such call was made.
        assertFalse(shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }

    private static int count(SupportSQLiteDatabase db) {
        // try-with-resources closes the cursor, and COUNT(*) always yields one row, so moveToFirst
        // finds it.
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM collection")) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
