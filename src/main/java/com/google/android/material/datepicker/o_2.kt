package com.google.android.material.datepicker

import android.os.Parcel
import android.os.Parcelable
import app.cache.CacheKey

/**
 * The app's merged Parcelable creator under this shrunk name (not material's): the kind says what
 * it reads; kind 8 (the only one the code asks for) is a CacheKey, read in the order its
 * writeToParcel writes: key, entry count, then each extra's key and value.
 */
class o_2(@JvmField val kind: Int) : Parcelable.Creator<CacheKey> {
    override fun createFromParcel(parcel: Parcel): CacheKey {
        val key = parcel.readString().orEmpty()
        val extras = LinkedHashMap<String, String>()
        repeat(parcel.readInt()) {
            extras[parcel.readString().orEmpty()] = parcel.readString().orEmpty()
        }
        return CacheKey(key, extras)
    }

    override fun newArray(size: Int): Array<CacheKey?> = arrayOfNulls(size)
}
