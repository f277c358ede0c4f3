package app.module

/** Glide's AppGlideModule under the name MyGlideModule extends. */
typealias ToastUtils = com.bumptech.glide.module.AppGlideModule
