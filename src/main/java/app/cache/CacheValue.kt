/*
 * Pairs a bitmap with string extras as a cached result. Equality and hash combine both fields, and
 * the bitmap is compared with its own equals, so values are equal only when that check holds.
 */
package app.cache

import android.graphics.Bitmap

class CacheValue(val bitmap: Bitmap,val extras: Map<String,String>) {



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is CacheValue){
            return false
        }
        if (bitmap!= other.bitmap || extras != other.extras) return false

        return true
    }




    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
