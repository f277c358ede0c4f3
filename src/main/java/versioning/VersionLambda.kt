package versioning

/** A function that an observer hands each observed value to. */
interface VersionLambda : (Any?) -> Unit
