package app.scripting

/**
 * Marks a method that a Java object offers to scripts when it is handed to them, under [name], or
 * under the method's own name when [name] is empty.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsExported(val name: String = "")
