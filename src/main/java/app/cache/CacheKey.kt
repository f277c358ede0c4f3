/*
 * Holds a string key plus string extras as a parcelable cache key. Equality and hash both use the
 * key and the extras, so two instances with equal fields find the same cache entry.
 */
package app.cache

import android.os.Parcel
import android.os.Parcelable

import com.google.android.material.datepicker.o_2

class CacheKey(
    val key: String,
    val extras: Map<String, String>
) : Parcelable {
    constructor(key: String) : this(key, emptyMap())
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is CacheKey){
            return false
        }
        if (key != other.key || extras != other.extras) return false

        return true
    }
    override fun describeContents(): Int {
        return 0

    }

    override fun hashCode(): Int {
        // Hash is built as 31 * key hash + extras hash, using the same two fields that equals
        // compares, so equal keys always hash alike.
        var result = key.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }

    /**
     * Parcel layout is the key string, then the entry count, then a key string and a value string
     * for each entry in map iteration order; anything reading it must use that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        val size = extras.size
        parcel.writeInt(size);
        extras?.entries?.forEach {
            val key=it.key
            val value=it.value
            parcel.writeString(key)
            parcel.writeString(value)

        }
    }

    companion object {

        @JvmField
        val CREATOR =o_2(8)
    }



}
