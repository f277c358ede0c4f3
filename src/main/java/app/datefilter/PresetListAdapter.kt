package app.datefilter

/**
 * The preset fragment's date list: a [DateRangeAdapter] whose rows hand the chosen range and its
 * label to [onPresetSelected] (a null range clears the filter).
 */
internal class PresetListAdapter(val onPresetSelected: (Any?, Any?) -> Any?) : DateRangeAdapter(onPresetSelected)
