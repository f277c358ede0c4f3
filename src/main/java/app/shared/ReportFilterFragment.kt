package app.shared

import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/**
 * Glide's MultiModelLoaderFactory.Entry (package-private in the served Glide) under the name
 * MyGlideModule builds it by: the factory [factory] for [modelClass] to [dataClass], as the
 * factory's entries list holds it.
 */
fun <M, D> ReportFilterFragment(modelClass: Class<out M>, dataClass: Class<out D>, factory: ModelLoaderFactory<*, *>): Any =
    Class.forName(MultiModelLoaderFactory::class.java.name + "\$Entry")
        .getDeclaredConstructor(Class::class.java, Class::class.java, ModelLoaderFactory::class.java)
        .apply { isAccessible = true }
        .newInstance(modelClass, dataClass, factory)
