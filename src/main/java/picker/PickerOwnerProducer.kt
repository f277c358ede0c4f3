package picker

/** Produces the picker screen's view-model store owner (a fragment-viewModels owner producer). */
typealias PickerOwnerProducer = () -> Any?
