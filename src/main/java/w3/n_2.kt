package w3

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Glide's disk cache strategy for a file already on this device: nothing is cached again. */
object n_2 {
    @JvmField
    val b: DiskCacheStrategy = DiskCacheStrategy.NONE
}
