/*
 * Gives the entry point string its own type, with no wrapper object.
 */
package app.analytics

@JvmInline
value class EntryPoint(val value: String)
