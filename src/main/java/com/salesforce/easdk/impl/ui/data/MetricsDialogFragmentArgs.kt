/*
 * Carries the single required "perfData" argument of the metrics dialog in a key-value map and
 * converts it to and from a Bundle or a SavedStateHandle. Instances come from the Builder, which
 * rejects null, or from fromBundle and fromSavedStateHandle, which throw when the key is missing
 * or its value is null. The write methods choose Parcelable or Serializable storage by checking
 * PerfData's class at runtime, and they throw if it is neither. equals, hashCode and toString are
 * all based on the perfData value.
 */
package com.salesforce.easdk.impl.ui.data

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.salesforce.easdk.impl.analytic.perf.PerfData
import java.io.Serializable

class MetricsDialogFragmentArgs private constructor() : NavArgs {

    /**
     * Keyed by argument name. Only "perfData" is ever stored.
     */
    private val arguments = HashMap<String, Any?>()
    private constructor(argumentsMap: HashMap<String, Any?>): this() {
        arguments.putAll(argumentsMap)
    }

    /**
     * Returns null when the key is absent.
     */
    val perfData: PerfData? get() = arguments["perfData"] as PerfData?


    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (arguments.containsKey("perfData")) {
            val perfData = arguments["perfData"] as PerfData?
            if (Parcelable::class.java.isAssignableFrom(PerfData::class.java) || perfData == null) {
                result.putParcelable("perfData", perfData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PerfData::class.java)) {
                result.putSerializable("perfData", perfData as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${PerfData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
        return result
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (arguments.containsKey("perfData")) {
            val perfData = arguments["perfData"] as PerfData?
            if (Parcelable::class.java.isAssignableFrom(PerfData::class.java) || perfData == null) {
                // Uses the same storage choice as toBundle, so a handle and a bundle hold the
                // value in the same form.
                result.set("perfData", perfData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PerfData::class.java)) {
                result.set("perfData", perfData as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${PerfData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as MetricsDialogFragmentArgs

        // Key presence is compared separately because a missing key and a stored null both read
        // back as a null perfData.
        if (arguments.containsKey("perfData") != other.arguments.containsKey("perfData")) return false
        if (perfData != other.perfData) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: a null perfData hashes to 31; otherwise the result is 31 plus the value's hash.
        // This agrees with equals, which requires equal perfData.
        return 31 + (perfData?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "MetricsDialogFragmentArgs{perfData=$perfData}"
    }

    companion object {

        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): MetricsDialogFragmentArgs {
            val result = MetricsDialogFragmentArgs()
            // Set before reading, so the stored PerfData is unparcelled with this class's class
            // loader.
            bundle.classLoader = MetricsDialogFragmentArgs::class.java.classLoader
            if (bundle.containsKey("perfData")) {
                if (!Parcelable::class.java.isAssignableFrom(PerfData::class.java) &&
                    !Serializable::class.java.isAssignableFrom(PerfData::class.java)) {
                    throw UnsupportedOperationException(
                        "${PerfData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // Both a null value here and a missing key below throw, so a returned instance
                // always holds a non-null perfData.
                val perfData = bundle["perfData"] as PerfData? ?: throw IllegalArgumentException("Argument \"perfData\" is marked as non-null but was passed a null value.")
                result.arguments["perfData"] = perfData
            } else {
                throw IllegalArgumentException("Required argument \"perfData\" is missing and does not have an android:defaultValue")
            }
            return result
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MetricsDialogFragmentArgs {
            val result = MetricsDialogFragmentArgs()
            if (savedStateHandle.contains("perfData")) {
                // Unlike fromBundle, no Parcelable or Serializable check is made before reading.
                val perfData = savedStateHandle.get<PerfData>("perfData")
                if (perfData == null) throw IllegalArgumentException("Argument \"perfData\" is marked as non-null but was passed a null value.")
                result.arguments["perfData"] = perfData
            } else {
                throw IllegalArgumentException("Required argument \"perfData\" is missing and does not have an android:defaultValue")
            }
            return result
        }
    }

    /**
         * Builder for [MetricsDialogFragmentArgs].
         */
        class Builder {

            private val arguments = HashMap<String, Any?>()
            /**
             * Copies the map entries, so later setPerfData calls do not change the original
             * instance.
             */
            constructor(original: MetricsDialogFragmentArgs) {
                arguments.putAll(original.arguments)
            }

        /**
         * Rejects null up front, so a builder made this way always has perfData set.
         */
        constructor(perfData: PerfData?) {
            if (perfData == null) {
                throw IllegalArgumentException("Argument \"perfData\" is marked as non-null but was passed a null value.")
            }
            arguments["perfData"] = perfData
        }

        fun build(): MetricsDialogFragmentArgs {
            // The private constructor copies this map, so later builder changes do not reach the
            // built instance.
            return MetricsDialogFragmentArgs(arguments)
        }

        fun setPerfData(perfData: PerfData?): Builder {
            if (perfData == null) {
                throw IllegalArgumentException("Argument \"perfData\" is marked as non-null but was passed a null value.")
            }
            arguments["perfData"] = perfData
            return this
        }

        val perfData: PerfData? get() = arguments["perfData"] as PerfData?

    }
}
