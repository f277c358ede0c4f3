package app.events;

/**
 * An observer of the app's lifecycle events, registered with app.sdk.LogoutNotifier.
 */
public interface AppEventListener {
}
