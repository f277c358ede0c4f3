package com.bumptech.glide

import android.content.Context

/** Glide's entry points, as the shrunk code calls them. */
object b_2 {
    /** The request manager of [context]. */
    @JvmStatic
    fun c(context: Context): RequestManager = Glide.with(context)

    /** Glide, set up for [context] on first use. */
    @JvmStatic
    fun a(context: Context): Glide = Glide.get(context)
}
