// The platform's InputConnection, under the shrunk name SharedHelper batches a deletion through.
package input

typealias FreeformSwitchMap = android.view.inputmethod.InputConnection
