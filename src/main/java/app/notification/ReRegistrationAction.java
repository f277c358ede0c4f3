/*
 * The two re-registration actions: deregister and register.
 */
package app.notification;

public enum ReRegistrationAction {
	Deregister,

	Register;
}
