/*
 * Holds a navigation's destination type, its name or URL, and an optional page.
 */
package app.selection

class NavigateAction(
    val destinationType: String,
    val destinationName: String,
    val pageName: String?
) : Action
