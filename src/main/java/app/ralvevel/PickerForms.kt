package app.ralvevel

import app.picker.PickerViewModel

/** The save-as screen's lens name (the model's name) under the name the save callback reads it by. */
internal val PickerViewModel.lensName get() = name
