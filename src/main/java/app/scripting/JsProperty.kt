package app.scripting

/**
 * Marks a getter whose value a Java object offers to scripts as the property [propName] when it
 * is handed to them.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsProperty(val propName: String)
