package com.salesforce.androidsdk.app;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import accounts.SessionManager;
import accounts.UserAccount;
import app.lock.AppLockHandler;
import app.lock.ScreenLockPolicy;
import app.util3.AnalyticsPublisher;
import app.auth.LoginOptions;
import com.salesforce.androidsdk.ui.LoginActivity;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Stand-in for the maker's mobile SDK manager (com.salesforce.androidsdk.app.SalesforceSDKManager):
 * one local user signed in from a setting (see accounts.SessionManager), values kept in Android's
 * AccountManager under a plain AES key made on first use. The app's wrapper calls init(Context).
 */
public class SalesforceSDKManager {
    private static SalesforceSDKManager instance;
    private static String ailtnAppName;

    private final Context appContext;
    private final SessionManager userAccountManager;
    private android.support.v4.media.session.a_2 adminSettingsManager;
    private boolean useWebServerAuthentication = true;
    private volatile boolean loggingOut;
    private ScreenLockPolicy screenLockManager;
    private AppLockHandler biometricLockManager;

    protected SalesforceSDKManager(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        userAccountManager = new SessionManager(this);
        // The SDK follows the process coming to the foreground and leaving it (screen lock, analytics publishing).
        ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> onProcessEvent(event));
    }

    /**
     * Leaving the foreground is the last activity, and schedules the publishing of the stored analytics
     * events; coming back after the policy's timeout (ms) locks the screen (the app's ScreenLockPolicy
     * shows the lock screen), or else, after the biometric unlock's timeout, shows the biometric lock
     * (the app's AppLockHandler starts the sign-in screen with its prompt).
     */
    private void onProcessEvent(Lifecycle.Event event) {
        ScreenLockPolicy lock = getScreenLockManager();
        AppLockHandler biometric = getBiometricLockManager();
        if (event == Lifecycle.Event.ON_STOP) {
            lock.setLastActive(SystemClock.elapsedRealtime());
            biometric.setLastActive(SystemClock.elapsedRealtime());
            AnalyticsPublisher.schedulePublishing(appContext);
        } else if (event == Lifecycle.Event.ON_START) {
            SharedPreferences policy = lock.getDefaultPrefs();
            SharedPreferences biometricPolicy = biometric.getDefaultPrefs();
            if (policy.getBoolean("screen_lock", false) && !lock.getLocked() && lock.getLastActive() > 0
                    && SystemClock.elapsedRealtime() - lock.getLastActive() >= policy.getInt("screen_lock_timeout", 0)) {
                lock.lock();
            } else if (biometricPolicy.getBoolean("biometric_unlock", false) && !biometric.getLocked() && biometric.getLastActive() > 0
                    && SystemClock.elapsedRealtime() - biometric.getLastActive() >= biometricPolicy.getInt("biometric_unlock_timeout", 0)) {
                biometric.showBiometricLock();
            }
        }
    }

    /** The lock manager of the org's mobile policy: the app's screen lock, its values under the policy's keys. */
    public synchronized ScreenLockPolicy getScreenLockManager() {
        if (screenLockManager == null) {
            screenLockManager = new ScreenLockPolicy("screen_lock", "screen_lock", "screen_lock_timeout");
        }
        return screenLockManager;
    }

    /** The biometric lock of the org's mobile policy: the app's AppLockHandler, its values under the policy's keys. */
    public synchronized AppLockHandler getBiometricLockManager() {
        if (biometricLockManager == null) {
            biometricLockManager = new AppLockHandler("biometric_unlock", "biometric_unlock", "biometric_unlock_timeout");
        }
        return biometricLockManager;
    }

    /**
     * Keeps the mobile policy of the user's identity answer ({"mobile_policy": {"screen_lock": true,
     * "screen_lock_timeout": ms, "biometric_unlock": true, "biometric_unlock_timeout": ms}}) for the user
     * and as the app's default; an answer without a lock turns that lock of the user off.
     */
    public void storeMobilePolicy(UserAccount user, JSONObject identity) {
        JSONObject policy = identity.optJSONObject("mobile_policy");
        storePolicy(getScreenLockManager(), user, policy, "screen_lock", "screen_lock_timeout");
        storePolicy(getBiometricLockManager(), user, policy, "biometric_unlock", "biometric_unlock_timeout");
    }

    private static void storePolicy(app.lock.LockPolicy lock, UserAccount user, JSONObject policy, String enabled, String timeoutKey) {
        if (policy != null && policy.optBoolean(enabled)) {
            int timeout = policy.optInt(timeoutKey);
            lock.getPrefs(user).edit().putBoolean(enabled, true).putInt(timeoutKey, timeout).apply();
            lock.getDefaultPrefs().edit().putBoolean(enabled, true).putInt(timeoutKey, timeout).apply();
        } else {
            lock.clear(user);
        }
    }

    public static void init(Context context) {
        setInstance(new SalesforceSDKManager(context));
    }

    protected static synchronized void setInstance(SalesforceSDKManager manager) {
        instance = manager;
    }

    public static synchronized SalesforceSDKManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SalesforceSDKManager.init(context) was not called");
        }
        return instance;
    }

    public static void setAiltnAppName(String name) {
        ailtnAppName = name;
    }

    public static String getAiltnAppName() {
        return ailtnAppName;
    }

    /** The key is made once per install and kept in the app's own preferences. */
    public static synchronized String getEncryptionKey() {
        SharedPreferences prefs = getInstance().appContext.getSharedPreferences("sdk_stub_key", Context.MODE_PRIVATE);
        String key = prefs.getString("key", null);
        if (key == null) {
            byte[] raw = new byte[32];
            new SecureRandom().nextBytes(raw);
            key = Base64.getEncoder().encodeToString(raw);
            prefs.edit().putString("key", key).commit();
        }
        return key;
    }

    public static String encrypt(String data, String key) {
        if (data == null) {
            return null;
        }
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
            byte[] sealed = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /** Null in, null out; a value that does not open with the key also gives null. */
    public static String decrypt(String data, String key) {
        if (data == null) {
            return null;
        }
        try {
            byte[] in = Base64.getDecoder().decode(data);
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, java.util.Arrays.copyOf(in, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }

    /**
     * The manager's posted start-up work (DispatchRunnable kind 24): makes the stored-values key
     * ready, so the first read of a stored value does not make it on the main thread.
     */
    public static void a(SalesforceSDKManager manager) {
        getEncryptionKey();
    }

    public Context getAppContext() {
        return appContext;
    }

    public SessionManager getUserAccountManager() {
        return userAccountManager;
    }

    /** The admin settings of the signed-in accounts (the app's merged a_2 holds the manager). */
    public synchronized android.support.v4.media.session.a_2 getAdminSettingsManager() {
        if (adminSettingsManager == null) {
            adminSettingsManager = new android.support.v4.media.session.a_2(appContext);
        }
        return adminSettingsManager;
    }

    public String getAccountType() {
        return appContext.getPackageName() + ".account";
    }

    /** The login URL is the server of the sign-in setting. */
    public LoginOptions getLoginOptions() {
        return new LoginOptions(SessionManager.settingServerUrl(), null, null, new String[0]);
    }

    public Class<? extends Activity> getLoginActivityClass() {
        return LoginActivity.class;
    }

    public Class<? extends Activity> getWebviewLoginActivityClass() {
        return LoginActivity.class;
    }

    public List<String> getAdditionalOauthKeys() {
        return null;
    }

    public boolean isLoggingOut() {
        return loggingOut;
    }

    public boolean isTestRun() {
        return false;
    }

    public void setUseWebServerAuthentication(boolean use) {
        useWebServerAuthentication = use;
    }

    public boolean shouldUseWebServerAuthentication() {
        return useWebServerAuthentication;
    }

    public boolean shouldLogoutWhenTokenRevoked() {
        return false;
    }

    public void registerUsedAppFeature(String feature) {
    }

    /**
     * Fetches the selected login server's authentication settings, then runs onComplete on the main
     * thread. The stand-in's sign-in server (the setting) publishes none, so there is nothing to keep.
     * onComplete is a Function0 (callers implement it under both its Kotlin and its Java name).
     */
    public void fetchAuthenticationConfiguration(Object onComplete) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(((kotlin.jvm.functions.Function0<?>) onComplete)::invoke);
    }

    /** Removes the account and tells the SDK's observers; with showLoginPage, the login screen follows. */
    public void logout(Account account, Activity frontActivity, boolean showLoginPage) {
        loggingOut = true;
        try {
            userAccountManager.removeAccount(account);
        } finally {
            loggingOut = false;
        }
        if (showLoginPage && frontActivity != null) {
            frontActivity.startActivity(new android.content.Intent(frontActivity, getLoginActivityClass()));
        } else if (showLoginPage) {
            appContext.startActivity(new android.content.Intent(appContext, getLoginActivityClass())
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        app.sdk.LogoutNotifier.instance.dispatchEvent(app.sdk.AppLifecycleEvent.LogoutComplete);
    }
}
