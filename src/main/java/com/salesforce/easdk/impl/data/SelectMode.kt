package com.salesforce.easdk.impl.data

/**
 * How a step's values may be selected, by the code the runtime gives: one or many values, and
 * whether a selection must always remain.
 */
enum class SelectMode(val isMultiSelect: Boolean, val isSelectionRequired: Boolean) {
    none(false, false),
    single(false, false),
    singlerequired(false, true),
    multi(true, false),
    multirequired(true, true);

    /** The two flags under the call forms the list widget's row refresh reads them in. */
    @JvmName("multiSelect") fun isMultiSelect() = isMultiSelect
    @JvmName("selectionRequired") fun isSelectionRequired() = isSelectionRequired

    companion object {
        /** The mode of [code]; a missing or unknown code gives [single], the widgets' default. */
        @JvmStatic
        fun safeValueOf(code: String?): SelectMode = entries.firstOrNull { it.name == code } ?: single
    }
}
