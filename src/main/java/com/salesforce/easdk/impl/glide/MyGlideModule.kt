/*
 * Adds an ImageModel-to-InputStream loader to Glide's registry at the front of the list, so Glide
 * tries it before any loader registered earlier. The list is edited directly under both locks, and
 * the loader cache is emptied afterwards.
 */
package com.salesforce.easdk.impl.glide

import android.content.Context
import app.image.ImageModel
import app.lock.KeyStoreWrapper
import app.module.ToastUtils
import app.shared.ReportFilterFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import java.io.InputStream

/**
 * Registers a loader from ImageModel to InputStream ahead of the already registered loaders.
 */
class MyGlideModule : ToastUtils() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val factory = KeyStoreWrapper(18)

        registry.a.run {
                synchronized(this) {
                    loaderFactory.run {
                        synchronized(this) {
                            entries.add(0,
                                ReportFilterFragment<ImageModel?, InputStream?>(
                                    ImageModel::class.java,
                                    InputStream::class.java,
                                    factory
                                ))
                        }
                    }
                    // Lookups made before the insert may still be cached; clearing the cache makes
                    // later lookups rebuild from the entries, which now include the new loader.
                    loaderCache.cachedLoaders.clear()
                }
            }
    }
}
