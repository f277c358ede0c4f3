package sheet

/** DEFAULT popups close when tapped; Dialog popups only close on an outside tap or from code. */
enum class SheetStyle { DEFAULT, Dialog }
