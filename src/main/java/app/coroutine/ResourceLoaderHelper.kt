/*
 * Plays several unrelated roles in one class, picked by the constructor's kind number, and keeps
 * each role's data in six untyped slots. Kind 0 is a scroll target: it runs scroll blocks under a
 * mutation lock and flips a state flag. Kind 1 is a loader callback that loads a dataset and then,
 * unless the dataset is live, its Xmd, before handing both to the explorer. Kind 2 fills and sends
 * a Firebase messaging request bundle. Kind 5 holds an OkHttp request. Kind 8 holds id groups for
 * color lookup. Each method casts the slots to what its own kind stored, so calling it on another
 * kind throws at the cast.
 */
package app.coroutine

import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.ColorStateList
import android.database.Cursor
import android.database.CursorWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.analytic.perf.PerfLogger
import com.salesforce.easdk.impl.data.DataSet
import com.salesforce.easdk.impl.data.Xmd
import com.salesforce.easdk.impl.ui.data.MetadataBundle

import app.lens.actions.ExplorerPresenter
import app.page.Page
import okhttp3.RequestBody as RequestPayload
import okhttp3.internal.concurrent.TaskRunner as TaskScheduler
import okhttp3.internal.http2.Http2Connection.Listener as ConnectionDefaults
import androidx.appcompat.content.res.AppCompatResources as ColorResources
import kotlinx.coroutines.CoroutineScope as ScopeHandle
import dataprovider.FreeformSwitchMap as ResultCursor
import executors.SimpleExecutor
import com.google.firebase.FirebaseApp as AppInstance
import androidx.core.graphics.ColorUtils
import com.google.firebase.heartbeatinfo.HeartBeatInfo as HeartbeatSource
import com.google.firebase.heartbeatinfo.HeartBeatInfo.HeartBeat as HeartbeatType
import okhttp3.CacheControl as CacheDirectives
import okhttp3.Headers as HeaderList
import okhttp3.HttpUrl as RequestUrl
import com.google.firebase.inject.Provider as ValueProvider
import com.google.firebase.installations.InstallationTokenResult as InstallationToken
import com.google.firebase.installations.FirebaseInstallationsApi as InstallationsApi
import app.widget2.WidgetValueFetcher
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import metadata.PackageMetadata
import androidx.compose.foundation.MutatorMutex as MutationLock
import androidx.compose.foundation.MutatePriority as MutationPriority
import okhttp3.Request.Builder as RequestBuilder
import com.google.android.gms.cloudmessaging.Rpc as RpcClient
import androidx.compose.runtime.MutableState as StateHolder
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope
import taskcallbacks.TaskCallback
import com.google.android.gms.tasks.Task as TaskResult
import com.google.android.gms.tasks.Tasks as TaskAwait
import com.google.android.datatransport.runtime.EncodedPayload as EventPayload
import com.google.android.datatransport.runtime.EventInternal as TransportEvent
import com.google.firebase.platforminfo.UserAgentPublisher as UserAgentSource
import androidx.appcompat.widget.ResourceManagerInternal as DrawableResolver
import widget.ThemeColors

import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ExecutionException

class ResourceLoaderHelper(val kind: Int) : DeltaScrollable, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Slot meaning by kind. 0: delta function, scope, lock, flags. 1: context, dataset id,
     * presenter, DataSet, Xmd, perf logger. 2: app, package metadata, RPC client, user-agent and
     * heartbeat providers, installations. 5: url, method, headers, body, tags, cached directives.
     * 6: json plus four lazies. 8: int id arrays.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null
    var quaternary: Any? = null
    var quinary: Any? = null
    var senary: Any? = null

    /** Kind 6's link destination type (a lazy PageMode), the field the page transition reads. */
    @JvmField
    var pageMode: Any? = null

    /**
     * Every secondary constructor delegates to this(kind) first, so this block runs before that
     * constructor fills the slots; only kind 8 gets values here.
     */
    init {
        when (kind) {
            // Kind 8 keeps the drawable id groups consulted by resolveColorStateList.
            8 -> {
                primary = intArrayOf(2131230870, 2131230868, 2131230794)
                secondary = intArrayOf(2131230818, 2131230853, 2131230825, 2131230820, 2131230821, 2131230824, 2131230823)
                tertiary = intArrayOf(2131230867, 2131230869, 2131230811, 2131230863, 2131230864, 2131230865, 2131230866)
                quaternary = intArrayOf(2131230843, 2131230809, 2131230842)
                quinary = intArrayOf(2131230861, 2131230871)
                senary = intArrayOf(2131230797, 2131230803, 2131230798, 2131230804)
            }
            else -> {}
        }
    }

    /**
     * Kind 6. Each lazy wraps a fetcher with its own index from 0 to 4, and nothing is fetched
     * until a lazy's value is read; pageMode points at the same Lazy object as quaternary.
     */
    constructor(json: JsonNode) : this(6) {
        primary = json
        secondary = lazy(WidgetValueFetcher(this, 0))
        tertiary = lazy(WidgetValueFetcher(this, 1))
        quaternary = lazy(WidgetValueFetcher(this, 2))
        pageMode = quaternary
        quinary = lazy(WidgetValueFetcher(this, 3))
        senary = lazy(WidgetValueFetcher(this, 4))
    }

    /**
     * Kind 0 only: reports the flag that runSuspended sets around its block, so it reads false
     * between scrolls.
     */
    override fun getValue(): Boolean {
        return (quaternary as StateHolder<*>).value as Boolean
    }

    /**
     * Kind 0 only: hands the delta to the stored function and converts whatever Number it returns,
     * so a Double result of 3.0 becomes 3.0f.
     */
    override fun consumeDelta(delta: Float): Float {
        return ((primary as Function1<Any?, Any?>).invoke(delta) as Number).toFloat()
    }

    /**
     * A key already present is overwritten, because HashMap.put replaces the earlier value.
     */
    fun addMetadata(key: String, value: String) {
        val metadata = senary as HashMap<String, String>?
        if (metadata == null) {
            throw IllegalStateException("Property \"autoMetadata\" has not been set")
        }
        metadata.put(key, value)
    }

    /**
     * Gathers every missing required slot into one message instead of failing at the first; with
     * only eventMillis and autoMetadata unset the message is "Missing required properties:
     * eventMillis autoMetadata". The code in secondary is optional and is passed on even when
     * null.
     */
    fun build2(): TransportEvent {
        var missingProps = ""
        if (primary as String? == null) missingProps += " transportName"
        if (tertiary as EventPayload? == null) missingProps += " encodedPayload"
        if (quaternary as Long? == null) missingProps += " eventMillis"
        if (quinary as Long? == null) missingProps += " uptimeMillis"
        if (senary as HashMap<*, *>? == null) missingProps += " autoMetadata"

        if (!missingProps.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missingProps")
        }

        val builder = TransportEvent.builder()
            .setTransportName(primary as String)
            .setCode(secondary as Int?)
            .setEncodedPayload(tertiary as EventPayload)
            .setEventMillis(quaternary as Long)
            .setUptimeMillis(quinary as Long)
        (senary as HashMap<String, String>).forEach { (key, value) -> builder.addMetadata(key, value) }
        return builder.build()
    }

    /**
     * Kind 7 keeps the task runner and the connection listener constant; the other slots stay
     * null.
     */
    constructor(taskRunner: TaskScheduler) : this(7) {
        primary = taskRunner
        senary = ConnectionDefaults.REFUSE_INCOMING_STREAMS
    }

    /**
     * Reading the context fails for a deleted app, so nothing is stored then.
     */
    constructor(app: AppInstance, metadata: PackageMetadata, userAgentProvider: ValueProvider<*>, heartbeatProvider: ValueProvider<*>, installations: InstallationsApi) : this(2) {
        // Kind 2. The RPC client is built from the application context, and the slots are read
        // later by populateBundle and sendBundle.
        val context = app.applicationContext
        val rpc = RpcClient(context)
        primary = app
        secondary = metadata
        tertiary = rpc
        quaternary = userAgentProvider
        quinary = heartbeatProvider
        senary = installations
    }

    /**
     * Kind 4 only stores the live data, its block, the scope and the completion callback; quinary
     * and senary stay null.
     */
    constructor(liveData: androidx.lifecycle.MediatorLiveData<*>, block: suspend androidx.lifecycle.LiveDataScope<*>.() -> Unit, scope: ScopeHandle, onDone: () -> Unit) : this(4) {
        primary = liveData
        secondary = block
        tertiary = scope
        quaternary = onDone
    }

    /**
     * Kind 1. Quaternary and quinary start empty and are filled with the DataSet and the Xmd by
     * onLoadFinished. The tag in secondary is the dataset id placed in the provider URIs.
     */
    constructor(context: Context, tag: String, presenter: ExplorerPresenter, perfTracking: PerfLogger) : this(1) {
        primary = context
        secondary = tag
        quaternary = null
        quinary = null
        tertiary = presenter
        senary = perfTracking
    }

    /**
     * Kind 5. The parameter named callback is the request body and ends up in quaternary; senary
     * stays null until getCache fills it.
     */
    constructor(url: RequestUrl, method: String, headers: HeaderList, callback: RequestPayload?, tags: Map<*, *>) : this(5) {
        primary = url
        secondary = method
        tertiary = headers
        quaternary = callback
        quinary = tags
    }

    /**
     * Parses the cache directives from the headers on the first call only and keeps them in
     * senary, so later calls return the same instance.
     */
    fun getCache(): CacheDirectives {
        var cache = senary as CacheDirectives?
        if (cache == null) {
            cache = CacheDirectives.parse(tertiary as HeaderList)
            senary = cache
        }
        return cache
    }

    /**
     * Null when the header is absent; for a repeated name OkHttp's Headers.get returns the last
     * value.
     */
    fun header(name: String): String? {
        return (tertiary as HeaderList).get(name)
    }

    /**
     * Builds a fresh builder from the stored parts, so changing it leaves this request untouched.
     * Each tag is re-added under its class key.
     */
    fun newBuilder(): RequestBuilder {
        val builder = RequestBuilder()
        builder.url(primary as RequestUrl)
        builder.method(secondary as String, quaternary as RequestPayload?)
        builder.headers(tertiary as HeaderList)
        (quinary as Map<*, *>).forEach { (type, tag) -> builder.tag(type as Class<Any?>, tag) }
        return builder
    }

    /**
     * Kind 0. The scope in secondary wraps this object, and runSuspended runs blocks in it. All
     * three state flags start false, and quaternary is the one runSuspended toggles.
     */
    constructor(f: Function1<*, *>) : this(0) {
        primary = f
        secondary = DeltaScope(this)
        tertiary = MutationLock()
        val initial = false
        quaternary = mutableStateOf(initial)
        quinary = mutableStateOf(initial)
        senary = mutableStateOf(initial)
    }

    companion object {
        @JvmStatic
        fun containsId(ids: IntArray, id: Int): Boolean {
            return ids.contains(id)
        }

        @JvmStatic
        fun createColorStateList(context: Context, defaultColor: Int): ColorStateList {
            val highlightColor = ThemeColors.getThemeAttrColor(context, androidx.appcompat.R.attr.colorControlHighlight)
            val disabledColor = ThemeColors.getDisabledThemeAttrColor(context, androidx.appcompat.R.attr.colorButtonNormal)
            val states = arrayOf(ThemeColors.DISABLED_STATE_SET, ThemeColors.PRESSED_STATE_SET, ThemeColors.FOCUSED_STATE_SET, ThemeColors.EMPTY_STATE_SET)
            val pressedColor = ColorUtils.compositeColors(highlightColor, defaultColor)
            val focusedColor = ColorUtils.compositeColors(highlightColor, defaultColor)
            return ColorStateList(states, intArrayOf(disabledColor, pressedColor, focusedColor, defaultColor))
        }

        @JvmStatic
        fun createTiledLayer(resolver: DrawableResolver, context: Context, id: Int): LayerDrawable {
            // The id is a dimension resource giving the star's edge in pixels. Both drawables are
            // brought to that square size so the layers line up.
            val size = context.getResources().getDimensionPixelSize(id)
            val starDrawable = resolver.getDrawable(context, 2131230857)
            val progressDrawable = resolver.getDrawable(context, 2131230858)

            val defaultStar: BitmapDrawable
            val progressStar: BitmapDrawable

            // A bitmap drawable already at the exact size is reused. The progress layer gets its
            // own BitmapDrawable over the same bitmap, so its tile mode leaves the background
            // layer alone.
            if (starDrawable is BitmapDrawable && starDrawable.getIntrinsicWidth() == size && starDrawable.getIntrinsicHeight() == size) {
                defaultStar = starDrawable as BitmapDrawable
                progressStar = BitmapDrawable(defaultStar.getBitmap())
            } else {
                // Any other drawable, or a bitmap of another size, is drawn into a new
                // size-by-size ARGB_8888 bitmap. Both layers then wrap that one bitmap in separate
                // drawables.
                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                starDrawable.setBounds(0, 0, size, size)
                starDrawable.draw(canvas)
                defaultStar = BitmapDrawable(bitmap)
                progressStar = BitmapDrawable(bitmap)
            }

            // Repeating on x makes a progress bound wider than one star show several copies side
            // by side.
            progressStar.setTileModeX(Shader.TileMode.REPEAT)
            val secondaryStar: BitmapDrawable

            if (progressDrawable is BitmapDrawable && progressDrawable.getIntrinsicWidth() == size && progressDrawable.getIntrinsicHeight() == size) {
                secondaryStar = progressDrawable as BitmapDrawable
            } else {
                val bitmap2 = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas2 = Canvas(bitmap2)
                progressDrawable.setBounds(0, 0, size, size)
                progressDrawable.draw(canvas2)
                secondaryStar = BitmapDrawable(bitmap2)
            }

            // The order sets the drawing order: background, then secondary progress, then progress
            // on top. The ids set next let a progress widget find each layer.
            val layerDrawable = LayerDrawable(arrayOf<Drawable>(defaultStar, secondaryStar, progressStar))
            layerDrawable.setId(0, android.R.id.background)
            layerDrawable.setId(1, android.R.id.secondaryProgress)
            layerDrawable.setId(2, android.R.id.progress)

            return layerDrawable
        }

        @JvmStatic
        fun applyTint(drawable: Drawable, id: Int, defColorFilter: PorterDuff.Mode?) {
            // mutate comes first so the filter does not spread to other drawables that share this
            // one's state. A null mode falls back to SRC_IN.
            drawable.mutate().setColorFilter(DrawableResolver.getPorterDuffColorFilter(id, defColorFilter ?: PorterDuff.Mode.SRC_IN))
        }
    }

    /**
     * continueWith runs the callback once r1 completes, whether it succeeded or failed, on the
     * given executor. Its return value becomes the new task's result.
     */
    fun withRetry(r1: TaskResult<Bundle>): TaskResult<String> {
        return r1.continueWith(SimpleExecutor(0), TaskCallback(this, 7))
    }

    /**
     * Handles both loader steps: 1000 yields the DataSet, 2000 yields the Xmd, and each call
     * checks afterwards whether loading is complete. While the fragment is not visible the result
     * is dropped, but the loader is still destroyed below.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        val cursor = data as Cursor?
        val outerPresenter = tertiary as ExplorerPresenter
        val fragment = outerPresenter.fragment

        if (fragment.isVisible) {
            // Only a ResultCursor is accepted, as Android's resolver wraps it in a CursorWrapper or
            // as Robolectric's hands it on; any other cursor counts as an error.
            val wrappedCursor = if (cursor is CursorWrapper) cursor.wrappedCursor else cursor
            val resultCursor = wrappedCursor as? ResultCursor

            // Error paths destroy the loader themselves because they return before the destroy at
            // the end.
            if (resultCursor == null) {
                finishWithError()
                fragment.loaderManager.destroyLoader(loader.id)
                return
            }

            if (resultCursor.resultBundle.getBoolean("wasError")) {
                outerPresenter.showError(resultCursor.resultBundle.getString("errorCode"))
                fragment.loaderManager.destroyLoader(loader.id)
                return
            }

            android.support.v4.media.session.a_2.u(this, "onLoadFinished", "called for " + loader.id)
            val logger = senary as PerfLogger

            // Ends the timing that onCreateLoader started for this id. Only the first row's first
            // item is used.
            if (loader.id == 2000) {
                logger.endApiCall("dataset/xmds/main")
                if (resultCursor.moveToPosition(0)) {
                    val list = resultCursor.items
                    val xmd = if (!list.isNullOrEmpty()) {
                        list[0] as Xmd?
                    } else {
                        null
                    }

                    if (xmd != null) {
                        quinary = xmd
                    } else {
                        finishWithError()
                    }
                } else {
                    finishWithError()
                }
            } else if (loader.id == 1000) {
                logger.endApiCall("dataset")
                if (resultCursor.moveToPosition(0)) {
                    val list = resultCursor.items
                    val ds = if (!list.isNullOrEmpty()) {
                        list[0] as DataSet?
                    } else {
                        null
                    }

                    if (ds != null) {
                        quaternary = ds
                        // A live dataset needs no Xmd, so no further loader is started and the
                        // check below can finish right away.
                        if (!ds.isLiveDataSet) {
                            val versionId = ds.currentVersionId
                            if (!TextUtils.isEmpty(versionId)) {
                                val args = Bundle()
                                args.putString("dataset_version", versionId)
                                fragment.loaderManager.initLoader(2000, args, this)
                            } else {
                                finishWithError()
                            }
                        }
                    } else {
                        finishWithError()
                    }
                } else {
                    finishWithError()
                }
            }

            // Loading is done once a dataset exists and it is either live or its Xmd has arrived.
            // After step 1000 of a non-live dataset this is false, and the work waits for step
            // 2000.
            val ds = quaternary as DataSet?

            if (ds != null && (ds.isLiveDataSet || quinary as Xmd? != null)) {
                logger.onAllApiFinished()
                val metadataBundle = MetadataBundle(quaternary as DataSet, quinary as Xmd?)
                val dataSet = quaternary as DataSet
                // The dataset name is used when present, otherwise its id. That key is both the
                // summary title and the page marker.
                val datasetKey = if (dataSet.name == null) dataSet.id else dataSet.name

                outerPresenter.explorerSummary.title = datasetKey

                val page = Page(4, datasetKey, "Dataset")
                val presenterLogger = outerPresenter.perfLogger
                presenterLogger.setPageMarker(page)

                val controller = outerPresenter.explorerController
                controller.metadataBundle = metadataBundle
                controller.dataSetBundle = metadataBundle.asDataSetBundle()
                controller.load(presenterLogger)
                outerPresenter.selectionPending = false
            }
        }

        // Each loader is destroyed once its result is handled, so a later initLoader with the same
        // id starts a fresh load.
        fragment.loaderManager.destroyLoader(loader.id)
    }

    /** The dataset and Xmd are kept as objects rather than as the cursor, so a reset frees nothing. */
    override fun onLoaderReset(loader: Loader<Cursor>) {}

    /**
     * Fixed ids are checked first, then the kind 8 groups in secondary, quinary and senary in that
     * order; the first match wins and an unknown id gives null. The group lookups cast slots to
     * IntArray, so they need kind 8.
     */
    fun resolveColorStateList(context: Context, id: Int): ColorStateList? {
        if (id == 2131230814) {
            return ColorResources.getColorStateList(context, 2131099849)
        }
        if (id == 2131230860) {
            return ColorResources.getColorStateList(context, 2131099852)
        }
        if (id == 2131230859) {
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val defaultText = ThemeColors.getThemeAttrColorStateList(context, androidx.appcompat.R.attr.colorSwitchThumbNormal)
            // A stateful thumb list supplies its own disabled and default colors. Otherwise the
            // disabled color is derived from the theme attribute, and the plain attribute color
            // serves as the default.
            if (defaultText != null && defaultText.isStateful) {
                states[0] = ThemeColors.DISABLED_STATE_SET
                colors[0] = defaultText.getColorForState(states[0], 0)
                states[1] = ThemeColors.CHECKED_STATE_SET
                colors[1] = ThemeColors.getThemeAttrColor(context, androidx.appcompat.R.attr.colorControlActivated)
                states[2] = ThemeColors.EMPTY_STATE_SET
                colors[2] = defaultText.getDefaultColor()
            } else {
                states[0] = ThemeColors.DISABLED_STATE_SET
                colors[0] = ThemeColors.getDisabledThemeAttrColor(context, androidx.appcompat.R.attr.colorSwitchThumbNormal)
                states[1] = ThemeColors.CHECKED_STATE_SET
                colors[1] = ThemeColors.getThemeAttrColor(context, androidx.appcompat.R.attr.colorControlActivated)
                states[2] = ThemeColors.EMPTY_STATE_SET
                colors[2] = ThemeColors.getThemeAttrColor(context, androidx.appcompat.R.attr.colorSwitchThumbNormal)
            }
            return ColorStateList(states, colors)
        }
        if (id == 2131230802) {
            val defaultTile = ThemeColors.getThemeAttrColor(context, androidx.appcompat.R.attr.colorButtonNormal)
            return createColorStateList(context, defaultTile)
        }
        if (id == 2131230796) {
            return createColorStateList(context, 0)
        }
        if (id == 2131230801) {
            val defaultControl = ThemeColors.getThemeAttrColor(context, androidx.appcompat.R.attr.colorAccent)
            return createColorStateList(context, defaultControl)
        }
        if (id == 2131230855 || id == 2131230856) {
            return ColorResources.getColorStateList(context, 2131099851)
        }
        if (containsId(secondary as IntArray, id)) {
            return ThemeColors.getThemeAttrColorStateList(context, androidx.appcompat.R.attr.colorControlNormal)
        }
        if (containsId(quinary as IntArray, id)) {
            return ColorResources.getColorStateList(context, 2131099848)
        }
        if (containsId(senary as IntArray, id)) {
            return ColorResources.getColorStateList(context, 2131099847)
        }
        if (id == 2131230852) {
            return ColorResources.getColorStateList(context, 2131099850)
        }
        return null
    }

    /**
     * Kind 5 prints, for example, "Request{method=GET, url=..., headers=[A:1, B:2]}". The headers
     * part is left out when there are none, and the tags part when the map is empty. Other kinds
     * use Object's toString.
     */
    override fun toString(): String {
        when (kind) {
            5 -> {
                val builder = StringBuilder("Request{method=")
                builder.append(secondary as String)
                builder.append(", url=")
                builder.append(primary as RequestUrl)

                val headers = tertiary as HeaderList
                if (headers.size != 0) {
                    builder.append(", headers=[")
                    headers.forEachIndexed { index, (name, value) ->
                        if (index > 0) builder.append(", ")
                        builder.append(name)
                        builder.append(':')
                        builder.append(value)
                    }
                    builder.append(']')
                }

                val tags = quinary as Map<*, *>
                if (tags.isNotEmpty()) {
                    builder.append(", tags=")
                    builder.append(tags)
                }

                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Both URIs use the authority formed from the package name plus ".DatasetProvider". Loader
     * 2000 asks for xmd/<dataset id>/<version> and loader 1000 for dataset/<dataset id>. Each
     * starts a perf timing that onLoadFinished ends.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val context = primary as Context
        val packageName = context.packageName ?: ""
        val logger = senary as PerfLogger
        val datasetId = secondary as String

        if (id == 2000) {
            logger.startApiCall("dataset/xmds/main")
            // Args must carry the version; onLoadFinished supplies them when it starts loader
            // 2000.
            val version = args!!.getString("dataset_version")
            val xmdUri = Uri.parse("content://${packageName}.DatasetProvider")
                .buildUpon()
                .appendPath("xmd")
                .appendPath(datasetId)
                .appendPath(version)
                .build()
            return CursorLoader(context, xmdUri, null, null, null, null)
        }

        if (id == 1000) {
            logger.startApiCall("dataset")
            val datasetUri = Uri.parse("content://${packageName}.DatasetProvider")
                .buildUpon()
                .appendPath("dataset")
                .appendPath(datasetId)
                .build()
            return CursorLoader(context, datasetUri, null, null, null, null)
        }

        // LoaderManager takes no null loader: an unknown id fails as it would there.
        throw IllegalArgumentException("No loader for id $id")
    }

    /**
     * MutatorMutex cancels a running mutation of equal or lower priority, and this call is
     * cancelled instead if the running one has higher priority. The finally block clears the flag
     * even on cancellation.
     */
    override suspend fun runSuspended(priority: MutationPriority, block: Function2<*, *, *>) {
        // The scroll-in-progress state is true only while the block runs under the lock.
        coroutineScope {
            (tertiary as MutationLock).mutateWith(secondary as DeltaScope, priority) {
                (quaternary as StateHolder<Boolean>).value = true
                try {
                    (block as suspend DeltaScope.() -> Unit).invoke(this)
                } finally {
                    (quaternary as StateHolder<Boolean>).value = false
                }
            }
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun populateBundle(bundle: Bundle, clientId: String, senderId: String) {
        bundle.putString("scope", senderId)
        bundle.putString("sender", clientId)
        bundle.putString("subtype", clientId)
        val app = primary as AppInstance
        bundle.putString("gmp_app_id", app.options.applicationId)

        val metadata = secondary as PackageMetadata
        // A version code of 0 means it has not been read yet. It is cached in the shared metadata
        // under its lock; if the package info is absent it stays 0 and is queried again on the
        // next call.
        val gmsVersion = synchronized(metadata) {
            if (metadata.gmsVersionCode == 0) {
                val info: PackageInfo? = metadata.getPackageInfo("com.google.android.gms")
                if (info != null) {
                    metadata.gmsVersionCode = info.versionCode
                }
            }
            metadata.gmsVersionCode
        }
        bundle.putString("gmsv", gmsVersion.toString())
        bundle.putString("osv", Build.VERSION.SDK_INT.toString())
        bundle.putString("app_ver", metadata.getAppVersionCode())
        // The version name is filled in once under the same lock and reused after that.
        val versionName = synchronized(metadata) {
            if ((metadata.versionName as String?) == null) {
                metadata.populateAppVersionInfo()
            }
            metadata.versionName as String?
        }
        bundle.putString("app_ver_name", versionName)

        val namedApp = primary as AppInstance
        val appName = namedApp.name
        // The app name is sent as a SHA-1 digest in Base64. If the digest algorithm is unavailable
        // the fixed error text is sent instead.
        var nameHash = "[HASH-ERROR]"
        try {
            nameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.toByteArray(Charset.defaultCharset())), 11)
        } catch (e: NoSuchAlgorithmException) {
            // the placeholder hash is sent instead
        }
        bundle.putString("firebase-app-name-hash", nameHash)

        try {
            // getToken(false) asks for the current token without forcing a refresh. An empty token
            // leaves the header out and only logs a warning.
            val token = (TaskAwait.await((senary as InstallationsApi).getToken(false)) as InstallationToken).token
            if (!TextUtils.isEmpty(token)) {
                bundle.putString("Goog-Firebase-Installations-Auth", token)
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty")
            }
        } catch (e: ExecutionException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e)
        } catch (e: InterruptedException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e)
        }
        bundle.putString("appid", TaskAwait.await((senary as InstallationsApi).getId()) as String)
        bundle.putString("cliv", "fcm-24.0.0")

        // Either provider may yield nothing. In that case neither client header is added and the
        // bundle is sent without them.
        val heartbeatSource = (quinary as ValueProvider<*>).get() as HeartbeatSource?
        val userAgentSource = (quaternary as ValueProvider<*>).get() as UserAgentSource?
        if (heartbeatSource != null && userAgentSource != null) {
            // The heartbeat source reports GLOBAL once a day and records it as sent before the
            // bundle is dispatched; otherwise NONE.
            val type = heartbeatSource.getHeartBeatCode("fire-iid")
            if (type != HeartbeatType.NONE) {
                bundle.putString("Firebase-Client-Log-Type", type.code.toString())
                bundle.putString("Firebase-Client", userAgentSource.getUserAgent())
            }
        }
    }

    /**
     * Failures while filling the bundle come back as a failed task instead of being thrown to the
     * caller.
     */
    fun sendBundle(bundle: Bundle, clientId: String, senderId: String): TaskResult<Bundle> {
        try {
            populateBundle(bundle, clientId, senderId)
        } catch (e: InterruptedException) {
            return TaskAwait.forException(e)
        } catch (e: ExecutionException) {
            return TaskAwait.forException(e)
        }

        // The RPC client sends through the installed Play services: by intent below version code
        // 12000000 (failing with MISSING_INSTANCEID_SERVICE when none is there), else by its
        // messenger; the reply bundle is the task's result.
        return (tertiary as RpcClient).send(bundle)
    }

    /**
     * Closes the perf tracking and shows the presenter's error with no error code. The
     * dataset-specific error shown from the result bundle takes a different path.
     */
    fun finishWithError() {
        val logger = senary as PerfLogger
        logger.onAllApiFinished()
        (tertiary as ExplorerPresenter).showError(null)
    }
}
