package transitions

import android.graphics.Bitmap
import records.RecordStatsFormatter

/** Told when a bitmap has been loaded. */
interface TransitionObserver {
    fun onBitmapLoaded(bitmap: Bitmap, ex: RecordStatsFormatter)
}
