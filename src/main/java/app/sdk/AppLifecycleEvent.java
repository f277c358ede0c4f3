/*
 * Names app lifecycle events; in the shown code only LogoutComplete triggers an action, in
 * LogoutNotifier.
 */
package app.sdk;

public enum AppLifecycleEvent {
    AppCreateComplete,
    AppLocked,
    AppUnlocked,
    LoginActivityCreateComplete,
    MainActivityCreateComplete,
    AuthWebViewCreateComplete,
    AuthWebViewPageFinished,
    GapWebViewCreateComplete,
    GapWebViewPageFinished,
    LogoutComplete,
    RenditionComplete,
    Other
}
