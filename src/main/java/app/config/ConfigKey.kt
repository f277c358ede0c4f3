package app.config

/** Keys of the app restrictions that a device manager sets for the app; each is read by name. */
enum class ConfigKey {
    RequireCertAuth
}
