package app.rangeselector

/** The range selector dialog's arguments. */
typealias RangeSelectorArgs = ui.input.RangeSelectorDialogArgs
