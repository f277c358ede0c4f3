package app.collection.editor

import app.ui.binding.SearchBinding as TcrmFragmentCollectionEditorBinding

// The editor layout's views under the names EditorObserver reads them by: the save button, the
// loading backdrop and the layout the error snackbar is shown in.
internal val TcrmFragmentCollectionEditorBinding.fabConfirm get() = fab
internal val TcrmFragmentCollectionEditorBinding.progressBackdrop get() = loadingContainer
internal val TcrmFragmentCollectionEditorBinding.contentLayout get() = root
