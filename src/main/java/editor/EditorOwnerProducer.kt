package editor

/** Produces the editor screen's view-model store owner (a fragment-viewModels owner producer). */
typealias EditorOwnerProducer = () -> Any?
