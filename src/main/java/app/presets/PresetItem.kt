package app.presets

/** A date preset row: the range it stands for ([presetKey]) and its label ([presetValue]). */
class PresetItem(val presetKey: Any?, val presetValue: Any?)
