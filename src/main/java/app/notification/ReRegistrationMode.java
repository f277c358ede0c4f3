/*
 * Three re-registration modes: disabled, on app foreground, or periodic.
 */
package app.notification;

public enum ReRegistrationMode {
	ReRegistrationDisabled,
	ReRegistrationOnAppForeground,
	ReRegisterPeriodically
}
