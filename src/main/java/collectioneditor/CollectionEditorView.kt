package collectioneditor

/** The collection editor screen, as its color tiles see it. */
typealias CollectionEditorView = app.collection.editor.ColorTileCallback
