package app.widget.list

// The inline list adapter's tint under the names the list widget sets it by.

/** The background colour the list's rows are tinted with. */
var ListSelectorAdapter.tintColor: Int
    get() = backgroundColor
    set(value) {
        backgroundColor = value
    }

/** Whether the list's rows are tinted with tintColor. */
var ListSelectorAdapter.tinted: Boolean
    get() = hasBackgroundColor
    set(value) {
        hasBackgroundColor = value
    }
