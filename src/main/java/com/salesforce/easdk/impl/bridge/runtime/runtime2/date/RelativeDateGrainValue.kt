/*
 * Base for serializable relative-date values tied to a grain. By default a value is not editable,
 * becomes a zero-offset relative date and ignores grain changes, and subclasses may override each
 * of these.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import java.io.Serializable

sealed class RelativeDateGrainValue(
    open val grain: JSRuntimeDateTimeGrain,
    open val isFiscal: Boolean = false,
    open val offset: Int = 0
) : Serializable {
    open fun isEditable(): Boolean {
        return false
    }

    open fun toRelativeDate(): JSRuntimeRelativeDate {
        return JSRuntimeRelativeDate(grain, 0, isFiscal)
    }

    open fun toNewGrain(newGrain: JSRuntimeDateTimeGrain, newFiscal: Boolean): RelativeDateGrainValue {
        return this
    }

    companion object {
        const val DEFAULT_OFFSET = 1
    }
}
