package app.collection.add

/** Where adding the picked assets to the collection stands: idle, saving, or its outcome. */
abstract class PopupDismissListener
