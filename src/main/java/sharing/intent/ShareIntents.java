package sharing.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import accounts.SessionManager;
import accounts.UserAccount;

import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.wave.ui.sharing.ShareToClipboardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringUtils;

/**
 * Utility class that builds an Intent to share EA asset link on multiple targets on Android
 * including Email, Salesforce1, and Wave Clipboard.  It uses the generic SEND intent to match
 * and build share intents customized for respective targets.
 */
public abstract class ShareIntents {
    /**
     * Keys are client package names. Clients not listed never get a targeted intent, and several
     * email packages share one target, so one setting covers them all.
     */
    public static final HashMap<String, ShareTarget> PACKAGE_TARGETS;

    static {
        // known share client packages mapped to the share target they belong to
        PACKAGE_TARGETS = new HashMap<String, ShareTarget>();
        PACKAGE_TARGETS.put("com.android.email", ShareTarget.SHARE_LINK_EMAIL);
        PACKAGE_TARGETS.put("com.sec.android.email", ShareTarget.SHARE_LINK_EMAIL);
        PACKAGE_TARGETS.put("com.htc.android.mail", ShareTarget.SHARE_LINK_EMAIL);
        PACKAGE_TARGETS.put("com.yahoo.mobile.client.android.mail", ShareTarget.SHARE_LINK_EMAIL);
        PACKAGE_TARGETS.put("com.microsoft.office.outlook", ShareTarget.SHARE_LINK_EMAIL);
        PACKAGE_TARGETS.put("com.google.android.gm", ShareTarget.SHARE_LINK_EMAIL);
        PACKAGE_TARGETS.put("com.google.android.apps.inbox", ShareTarget.SHARE_LINK_EMAIL);
        PACKAGE_TARGETS.put("com.motorola.email", ShareTarget.SHARE_LINK_EMAIL);
        PACKAGE_TARGETS.put("com.yahoo.mobile.client.android.mail.att", ShareTarget.SHARE_LINK_EMAIL);
        PACKAGE_TARGETS.put("com.salesforce.chatter", ShareTarget.SHARE_LINK_S1);
        PACKAGE_TARGETS.put("com.android.bluetooth", ShareTarget.SHARE_LINK_BLUETOOTH);
        PACKAGE_TARGETS.put("com.android.nfc", ShareTarget.SHARE_LINK_NFC);
    }

    /**
     * Checks whether a sharing target is supported (has not been explicitly disabled in
     * admin settings).
     *
     * @param key admin settings key of the target to check for.
     * @return true if the target is supported, false otherwise.
     */
    public static boolean isShareTargetEnabled(String key) {
        // No user, no settings manager, or a missing or empty value all fall through to true.
        UserAccount account = SessionManager.getInstance().getCurrentUser();
        if (account != null) {
            android.support.v4.media.session.a_2 adminSettingsManager =
                    SalesforceSDKManager.getInstance().getAdminSettingsManager();
            if (adminSettingsManager != null) {
                Map<String, ?> configs = adminSettingsManager.n(account).getAll();
                String value = configs != null ? (String) configs.get(key) : null;
                
                if (!StringUtils.isEmpty(value)) {
                    // Only "true", ignoring case, enables; any other non-empty value, such as
                    // "yes" or "1", disables the target.
                    boolean supported = Boolean.parseBoolean(value);
                    return supported;
                }
            }
        }

        // default is true for all targets
        return true;
    }

    /**
     * This method takes a shareable deep link url as input and builds a list of share intents.
     * This list of intent is extensible for additional share targets using {@link #PACKAGE_TARGETS}
     * mapping of an Android specific system package of a client to a Wave Share target.  The
     * intents are built to match {@link Intent#ACTION_SEND} action and carry the link as
     * {@link Intent#EXTRA_TEXT}.  The first Intent in the return list is used as the default which
     * Android OS will present as the inline share client.
     *
     * @param context      activity running the share intent.  Its package is used to send the intent to
     * @param link         link to the shareable content.
     * @param emailSubject for email target.
     * @return first in the list is the default chooser used by the OS.
     */
    public static ArrayList<Intent> buildShareIntents(Context context, String link, String emailSubject) {
        ArrayList<Intent> initialIntents = new ArrayList<Intent>();
        Intent baseIntent = new Intent(Intent.ACTION_SEND);
        baseIntent.setType("text/plain");
        PackageManager pm = context.getPackageManager();
        // Every activity that accepts a plain-text SEND, with no filter flags.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(baseIntent, 0);

        // Per-target settings apply only once the admin settings hold at least one share key;
        // until then every known client is offered.
        boolean customizableShareExposed = false;
        UserAccount account = SessionManager.getInstance().getCurrentUser();
        if (account != null) {
            android.support.v4.media.session.a_2 adminSettingsManager =
                    SalesforceSDKManager.getInstance().getAdminSettingsManager();
            if (adminSettingsManager != null) {
                Map<String, ?> configs = adminSettingsManager.n(account).getAll();
                for (ShareTarget target : ShareTarget.values()) {
                    if (configs.containsKey(target.toString())) {
                        customizableShareExposed = true;
                        break;
                    }
                }
            }
        }

        // for each target add the intent to our list
        for (ResolveInfo resolveInfo : resInfo) {
            // A package with several matching activities adds one intent per activity.
            String packageName = resolveInfo.activityInfo.packageName;
            if (PACKAGE_TARGETS.containsKey(packageName)) {
                // toString gives the settings key of the mapped target.
                if (!customizableShareExposed || isShareTargetEnabled(PACKAGE_TARGETS.get(packageName).toString())) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, link);
                    // The subject goes to every client, not only email ones.
                    intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                    // Setting the package makes the intent go to that client alone.
                    intent.setPackage(packageName);
                    initialIntents.add(intent);
                }
            }
        }

        // Checked whether or not other share keys exist, because a missing key counts as enabled.
        if (isShareTargetEnabled(ShareTarget.SHARE_LINK_CLIPBOARD.toString())) {
            // Explicit to this app's clipboard activity. The two numbers passed to LabeledIntent
            // are its label and icon resource ids.
            final Intent actionIntent = new Intent(context, ShareToClipboardActivity.class);
            actionIntent.putExtra(Intent.EXTRA_TEXT, link);
            actionIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);

            // add the clipboard target as a labeled intent of this app
            initialIntents.add(
                    new LabeledIntent(actionIntent, context.getPackageName(), 2131952217,
                            2131230918));
        }
        // Follows the query order with the clipboard last. Empty when no known client matched and
        // the clipboard is disabled.
        return initialIntents;
    }

    /**
     * Create a generic chooser Intent to select a package for EA assets to be shared with.  The
     * Android OS builds the chooser based on matching {@link Intent#ACTION_SEND} and {@link
     * Intent#EXTRA_TEXT} content.
     *
     * @param context      context where the chooser runs.  Context (Activity) is used to determine explicit calling
     *                     {@link android.content.ComponentName}
     * @param link         shareable link
     * @param emailSubject for email activities
     * @param title        title displayed for the chooser.
     */
    public static Intent createShareChooser(Context context, String link, String emailSubject, String title) {
        // remove(0) throws IndexOutOfBoundsException on an empty list, so an empty list gets a
        // base intent kept to this app's package, which offers no other client.
        ArrayList<Intent> targetedShareIntents = buildShareIntents(context, link, emailSubject);
        if (targetedShareIntents.isEmpty()) {
            Intent baseIntent = new Intent(Intent.ACTION_SEND);
            baseIntent.setType("text/plain");
            baseIntent.putExtra(Intent.EXTRA_TEXT, link);
            baseIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            baseIntent.setPackage(context.getPackageName());
            targetedShareIntents.add(baseIntent);
        }
        // use the default intent for the base intent on the intent chooser
        Intent chooserIntent =
                Intent.createChooser(targetedShareIntents.remove(0), title);
        // add all customized intents to the extended list
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
        // The remaining intents are shown first among the chooser's choices, next to the base
        // intent.
        return chooserIntent;
    }
}
