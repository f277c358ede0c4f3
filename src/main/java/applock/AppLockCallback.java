package applock;

/** What the SDK asks of the app's lock: show the biometric lock of the current user (AppLockHandler). */
public interface AppLockCallback {
    void showBiometricLock();
}
