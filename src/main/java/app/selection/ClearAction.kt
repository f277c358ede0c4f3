/*
 * Carries a clear action's mode and the ids of the lenses it targets.
 */
package app.selection

class ClearAction(
    val clearType: ClearMode,
    val lensIds: List<String>
) : Action
