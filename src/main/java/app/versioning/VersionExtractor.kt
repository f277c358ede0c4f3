package app.versioning

/**
 * Which value of the app's context a library version component reports: 20 the target SDK, 21 the
 * minimum SDK, 22 the device type, any other the installer package.
 */
class VersionExtractor(val extractorType: Int)
