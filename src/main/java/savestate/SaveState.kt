package savestate

/** Where saving a lens stands: idle, in progress, or saved. */
sealed class SaveState

object SaveIdle : SaveState()

object SaveInProgress : SaveState()

object SaveSuccess : SaveState()
