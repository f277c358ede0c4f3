package app.analytics2

/**
 * The preferences part of the provider registry.
 */
interface PreferencesHelper
