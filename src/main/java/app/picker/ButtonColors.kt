package app.picker

/**
 * The folder picker's submission state (PickerViewModel.getUiState). The view model starts it at
 * NONE, the only state anything reads so far; the states a submission moves through are added
 * when their callers come in.
 */
enum class ButtonColors {
    NONE
}
