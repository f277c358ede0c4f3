/*
 * Connects the flavor's JavaScript chart library, running in an embedded V8 runtime, to native
 * resources. The runtime context and library object for the flavor are looked up at construction.
 * Kotlin lambdas are then handed to the library to load modules, map GeoJSON and validate images,
 * and JSON themes read from bundled assets are registered with it. setup() performs the one-time
 * registration, while registerCustomMaps() and makeCustomMapPromise() use the optional network
 * API. The private API object is fetched lazily from the library object and shared with
 * lazyValue().
 */
package com.salesforce.analytics.chart.eclairng

import com.bumptech.glide.c_2
import com.salesforce.analytics.chart.eclairng.util.AssetManager
import com.salesforce.analytics.chart.eclairng.util.EclairNGNetworkApi
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.analyticschartingfoundation.ACLChartType
import com.salesforce.j2v8inspector.extensions.coroutineContext
import app.bridge2.JsValueConverter.Companion.toJsMap
import helpers.asList
import helpers.firstAsStringOrEmpty
import helpers.getListOrEmpty
import java.io.IOException
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.scripting.V8Runtime as JsContext
import app.scripting.JsValue
import app.scripting.JsValueWrapper
import app.scripting.JsValueWrapper as ResourceReader

/**
 * With no arguments the registrar uses the EclairNG flavor and the SDK manager's network API; when
 * that API is null, registerCustomMaps does nothing and makeCustomMapPromise does no fetch.
 */
internal class EclairNGRegistrar @JvmOverloads constructor(
    private val flavor: ACLChartType.Flavor = ACLChartType.Flavor.EclairNG,
    private val eclairNGNetworkApi: EclairNGNetworkApi? = EclairNGSdkManager.eclairNGNetworkApi) {
    /**
     * Both lookups run at construction, so the runtime for this flavor must already exist before a
     * registrar is created.
     */
    private val context: JsContext = EclairNGRuntime.getJSContext(flavor)
    private val eclairNG: JsValue = EclairNGRuntime.getEclairNG(flavor)
    /**
     * Lazy, so __getPrivateApi is invoked at most once, on first use by the map, validator or
     * lazyValue paths.
     */
    private val privateApi: JsValue by lazy {
        eclairNG.invokeMethod("__getPrivateApi")
    }

    companion object {
        /** The private API, as the merged lazy-value dispatch (ActionDispatcher kind 1) reads it. */
        @JvmStatic
        fun lazyValue(registrar: EclairNGRegistrar): JsValue = registrar.privateApi
    }

    private fun configureModuleLoader() {
        // JavaScript calls this with the requested path; the file text is resolved through
        // resourceFromPath and wrapped in an EclairNGPromise, which is what the loader hands back.
        val resourceLoader = { args: Array<out Any?>? ->
            val resource = resourceFromPath(args)
            EclairNGPromise(resource)
        }
        // An empty prefix and disabled versioned URLs mean request paths reach resourceFromPath
        // unchanged.
        eclairNG.invokeMethod(
            "configureModuleLoader",
            mapOf(
                "prefix" to "",
                "supportVersionedUrls" to false,
                "resourceLoader" to resourceLoader
            )
        )
    }

    @Throws(IOException::class)
    private fun registerCustomThemes() {
        // Flavors other than EclairNG and Pulse return here and register no themes.
        val themePath: String = when (flavor) {
            ACLChartType.Flavor.EclairNG -> "EclairNG/themes"
            ACLChartType.Flavor.Pulse -> "Pulse/themes"
            else -> return
        }

        // Every theme file is read and converted before the loop, so an IOException from any file
        // stops registration before the first theme is registered.
        val themes =
            AssetManager.filesInPath(themePath).map {
                val themeText = ResourceReader.readResourceText("$themePath/$it")
                toJsMap(context, themeText)
            }

        for (theme in themes) {
            eclairNG.invokeMethod("registerTheme", theme)
        }
    }

    private fun registerDefaultMaps() {
        // Each requested GeoJSON file is parsed into a JavaScript map in the flavor's context
        // before being wrapped as a promise.
        val geoJsonLoader = { args: Array<out Any?>? ->
            val jsonText = resourceFromPath(args)
            val geoJson = toJsMap(EclairNGRuntime.getJSContext(flavor), jsonText)
            EclairNGPromise(geoJson)
        }

        privateApi.invokeMethod(
            "registerDefaultMaps",
            mapOf("prefix" to "", "geoJsonLoader" to geoJsonLoader)
        )
    }

    private fun registerImageValidator() {
        // The validator converts the first argument with asList; a missing or null first argument
        // yields null.
        privateApi.invokeMethod(
            "registerImageValidator",
            { args: Array<out Any?>? ->
                val inputValue = args?.getOrNull(0)
                inputValue?.let { asList<String>(it) }
            }
        )
    }

    /**
     * For the name "promise_a1" this evaluates "new Promise(function(resolve,
     * reject){promise_a1(resolve, reject);});", so the global function receives the promise's
     * resolve and reject.
     */
    private fun nativePromise(name: String): JsValue {
        val promiseCode = StringBuilder()
            .append("new Promise(function(resolve, reject){").append(name).append("(resolve, reject);});")
            .toString()

        return context.getObject(promiseCode)
    }

    /**
     * Without a network API this returns the value from c_2.y for the flavor's context instead of
     * a fetch-backed promise.
     */
    internal fun makeCustomMapPromise(id: String, url: String): JsValue {
        if (eclairNGNetworkApi == null) {
            return c_2.y(EclairNGRuntime.getJSContext(flavor))
        }

        // One global per id, so calling again with the same id replaces the earlier global
        // function.
        var promisefyName = "promise_$id"

        // Exposes a global function taking (resolve, reject) that fetches the GeoJSON for the given url
        context.setGlobalProperty({ args: Array<out Any?>? ->
            val callbacks = args!!.indices.map { index ->
                (args.getOrNull(index) ?: c_2.y(context)) as JsValueWrapper
            }
            // The first two arguments are the resolve and reject functions, which the network call
            // receives so that it can settle the promise.
            eclairNGNetworkApi.fetchEclairNGGeoJson(
                url,
                callbacks[0] as JsValue,
                callbacks[1] as JsValue
            )
        }, promisefyName)

        return nativePromise(promisefyName)
    }

    // Note: This function makes network calls
    fun registerCustomMaps() {
        if (eclairNGNetworkApi == null) {
            return
        }

        // Launched on the runtime's own coroutine context so that registerMap runs there; only the
        // fetch and map building move to the IO dispatcher.
        CoroutineScope(context.v8.coroutineContext).launch {
            val maps: List<Any> =
                withContext(Dispatchers.IO) {
                    // Reads the "maps" list from the standard section of the response; a null
                    // response gives an empty list, and null entries are dropped.
                    getListOrEmpty("maps", eclairNGNetworkApi.getEclairNGMaps()?.standard as Map<*, *>?).filterNotNull().map {
                        EclairNGGeoMap(this@EclairNGRegistrar, it).registrable
                    }
                }

            for (map in maps) {
                privateApi.invokeMethod("registerMap", map)
            }
        }
    }

    /**
     * Turns a JavaScript-requested path into bundled text: for the argument "themes/a.json" it
     * prepends "/" and reads "EclairNG/themes/a.json". Null or empty parameters return "".
     */
    fun resourceFromPath(params: Array<out Any?>?): String {
        fun addPrefixIfNotExists(text: String, prefix: String): String {
            if (text.startsWith(prefix)) {
                return text
            }
            return "$prefix$text"
        }

        if (params == null || params.isEmpty()) {
            return ""
        }

        val resource = addPrefixIfNotExists(params.firstAsStringOrEmpty(), "/")

        android.support.v4.media.session.a_2.u(this, flavor::class.java.name, "Loading resource from path: $resource")

        if (resource.isNotEmpty()) {
            return ResourceReader.readResourceText("EclairNG${resource}")
        }

        return ""
    }

    @Throws(IOException::class)
    fun setup() {
        // Module loading and default maps are set up only for EclairNG, and before themes and the
        // image validator.
        if (flavor == ACLChartType.Flavor.EclairNG) {
            configureModuleLoader()
            registerDefaultMaps()
        }
        registerCustomThemes()
        registerImageValidator()
    }
}
