/*
 * Bundles many unrelated callbacks in one object, where each interface method casts payload to the
 * one type it needs. A given instance therefore serves only the methods that match what it wraps,
 * and any method that casts payload fails when it holds another type or null. The secondary
 * constructors fix kind and set payload, some only after the primary constructor has stored null.
 * Only the constructors, onApplyWindowInsets, createLoader and toString read kind. openUri and
 * openAsset feed the fetcher factories built in createLoader.
 */
package app.shared

import androidx.core.view.accessibility.AccessibilityViewCommand as AccessibilityAction
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import actions.ActionListener
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.lock.KeyStoreWrapper
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory as ConverterRegistry
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UriLoader
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.Current
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.RelativeDateGrainValue
import com.salesforce.easdk.impl.network.EaCompletionAdapter
import com.salesforce.easdk.impl.ui.browse.tabs.view.AssetsPagerFragment
import consumers.LayoutConsumer
import data.DataBlock
import app.date.RelativeDateFragment
import filters.FilterPresenter
import fonts.TypefaceHolder
import okhttp3.Response as HttpMessage
import lambdas.Failures
import androidx.room.migration.Migration
import app.api.HttpResponse
import runner.RunnerCancelledException
import runner.RunnerHolder
import runner.StateSlot
import scopes.Scopes
import androidx.appcompat.widget.SearchView.OnQueryTextListener as QueryTextListener
import sheet.InsetsCallback
import sheet.SheetDialog
import sources.ResponseSource
import spans.SpanState
import spans.SpanWatcher
import state.LockedStates
import androidx.core.content.ContextCompat
import streams.EndOfStreamException
import streams.StreamOpener
import transport.ResponseWrapper
import ui.EditTextHelper
import pager.PagerSpec
import androidx.core.view.OnApplyWindowInsetsListener as WindowInsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsWrapper
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.KClass

/** Delegate whose behaviour is chosen by [kind] and which works on the [payload] instance. */
class DelegatingHost(
    var payload: Any?,
    val kind: Int,
) : ErrorMessageFormatter,
    RecordStatsFormatter,
    StateResettable,
    FilterPresenter,
    StreamOpener,
    WindowInsetsListener,
    AccessibilityAction,
    HttpResponse,
    SpanWatcher,
    ResponseSource,
    EaCompletionAdapter,
    ActionListener,
    QueryTextListener {

    /** Wraps a network response. */
    constructor(response: ResponseWrapper) : this(response, 12)

    /** Creates the payload that belongs to [kind]. */
    constructor(kind: Int) : this(null, kind) {
        // Kind 4 leaves payload null, 25, 27 and 29 get their own holders, and any other kind
        // falls back to a FlowLauncher built with 500L.
        when (kind) {
            4 -> Unit
            25 -> {
                val states = LockedStates()
                states.first = StateSlot()
                states.second = StateSlot()
                // Both slots and the lock are filled before the holder becomes payload.
                states.lock = ReentrantLock()
                payload = states
            }
            27 -> payload = LinkedHashMap<Any?, Any?>()
            29 -> payload = StringBuilder()
            else -> payload = FlowLauncher(500L)
        }
    }

    /** Wraps the overlay of [group]. */
    constructor(group: ViewGroup) : this(group.overlay, 23)

    /** Wraps a class loader used to look up the consumer interface. */
    constructor(loader: ClassLoader) : this(loader, 9)

    constructor(flag: Boolean) : this(null, 26) {
        // runWithRetry swallows only cancellations whose owner is this same instance.
        payload = RunnerHolder(this, flag)
    }

    /**
     * Opens the app id preferences and clears them once after a restore, detected by the
     * missing marker file in the no-backup directory.
     */
    constructor(context: Context) : this(null, 18) {
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        payload = sharedPreferences
        val noBackupDir = ContextCompat.getNoBackupFilesDir(context)
        val markerFile = File(noBackupDir, "com.google.android.gms.appid-no-backup")
        // An existing marker skips all work, and createNewFile returning false, when the file
        // appeared meanwhile, also skips the clearing.
        if (!markerFile.exists()) {
            try {
                if (markerFile.createNewFile()) {
                    // The read and the clear both lock on this, and an empty preference set is
                    // left alone, so nothing is logged or committed.
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG; a failure to create the marker is only logged, the
                // preferences stay untouched and the check repeats on the next construction.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    /** Wraps a helper for [text]. */
    constructor(text: EditText) : this(EditTextHelper(text), 16)

    override fun getSelf(): Any = this

    override fun getLength(): Long = (payload as DataBlock).length

    override fun getStatusCode(): Int = ((payload as ResponseWrapper).raw as HttpMessage).code

    @Throws(IOException::class)
    override fun readShort(): Short {
        // read() yields a single byte from 0 to 255, so the Short holds one byte; -1 means end of
        // stream and becomes EndOfStreamException.
        val value = (payload as InputStream).read()
        if (value == -1) {
            throw EndOfStreamException()
        }
        return value.toShort()
    }

    @Throws(IOException::class)
    override fun readUnsignedShort(): Int = readShort().toInt().shl(8) or readShort().toInt()

    override fun openUri(uri: Uri): DataFetcher<*> =
        StreamLocalUriFetcher(payload as ContentResolver, uri)

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsWrapper,
    ): WindowInsetsWrapper = when (kind) {
        10 -> {
            // Kind 10 stores the insets only while the layout fits system windows, otherwise null,
            // and relayouts only when that stored value changes; the system window insets are then
            // reported as consumed.
            val host = payload as CollapsingToolbarLayout
            val newInsets = if (host.fitsSystemWindows) insets else null
            if (host.L != newInsets) {
                host.L = newInsets
                host.requestLayout()
            }
            insets.consumeSystemWindowInsets()
        }
        else -> {
            val host = payload as SheetDialog
            // Any other kind treats payload as a sheet dialog, and the old callback is removed
            // from behavior.h0 before a new one is built for these insets, so repeated inset
            // passes leave no stale callback.
            val previous = host.edgeCallback
            if (previous != null) {
                host.behavior.h0.remove(previous)
            }
            val callback = InsetsCallback(host.container, insets)
            host.edgeCallback = callback
            callback.setWindow(host.window)
            val behavior: BottomSheetBehavior<*> = host.behavior
            val current = host.edgeCallback
            val callbacks = behavior.h0
            // The contains check keeps a single entry for the callback, and the insets are
            // returned unconsumed.
            if (!callbacks.contains(current)) {
                callbacks.add(current)
            }
            insets
        }
    }

    override fun getBody(): InputStream {
        val host = payload as ResponseWrapper
        // The stream can be handed out once; a second call throws.
        if (host.consumed) {
            throw IOException("Content has been consumed")
        }
        // content and charset are reset before the body is taken, and consumed is set only after
        // the stream was obtained, so a failing body!! leaves the response unconsumed.
        host.content = ByteArray(0)
        host.charset = StandardCharsets.UTF_8
        val message = host.raw as HttpMessage
        val stream = message.body!!.source().inputStream()
        host.consumed = true
        return stream
    }

    override fun getHeaders(): Map<*, *> {
        val headers = ((payload as ResponseWrapper).raw as HttpMessage).headers
        // Names are lowercased with Locale.US and the map also ignores case, so repeated headers
        // share one list: two Set-Cookie lines give key set-cookie with both values in arrival
        // order.
        val map = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
        val size = headers.size
        var index = 0
        while (index < size) {
            val key = headers.name(index).lowercase(Locale.US)
            val list = map.getOrPut(key) { ArrayList(2) }
            list.add(headers.value(index))
            index++
        }
        return map
    }

    /**
     * Returns false when start..end equals payload exactly, after changing the flags, and true
     * otherwise with the flags untouched.
     */
    override fun rejectMatchingSpan(
        text: CharSequence,
        start: Int,
        end: Int,
        spans: SpanState,
    ): Boolean = if (TextUtils.equals(text.subSequence(start, end), payload as String)) {
        // and and or apply left to right: flags 11 gives (11 and 3) or 4 = 7, which keeps the low
        // two bits and sets 4.
        spans.flags = spans.flags and 3 or 4
        false
    } else {
        true
    }

    override fun onQueryTextChange(q: String?): Boolean {
        // A null query is passed on as an empty string, and true reports the change as handled.
        val manager = (payload as PagerSpec).owner as KeyStoreWrapper
        (manager.fragment as AssetsPagerFragment).s().i(q.orEmpty())
        return true
    }

    /** A submitted query is left to the search view (the list follows each change already). */
    override fun onQueryTextSubmit(q: String?): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: HttpResponse, exc: Exception?) {
        // On success the body stream goes to the callback; otherwise the given exception, or a new
        // RuntimeException when none was given, is reported as the failure.
        val successful = response.isSuccessful()
        val callback = payload as DataFetcher.DataCallback<InputStream>
        if (successful) {
            callback.onDataReady(response.getBody())
            return
        }
        callback.onLoadFailed(exc ?: RuntimeException())
    }

    override fun openAsset(manager: AssetManager, name: String): DataFetcher<*> =
        StreamAssetPathFetcher(manager, name)

    @Throws(IOException::class)
    override fun readFully(start: Int, buffer: ByteArray): Int {
        var total = 0
        var bytesRead = 0
        // Loops until start bytes fill buffer from index 0 or the stream ends, so start is a
        // count, not an offset.
        while (total < start) {
            bytesRead = (payload as InputStream).read(buffer, total, start - total)
            if (bytesRead == -1) {
                break
            }
            total += bytesRead
        }
        // Only an end of stream before any byte throws; a short read returns the partial count, so
        // start 10 with 4 bytes left returns 4, and start 0 returns 0 without reading.
        if (total == 0 && bytesRead == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    override fun getUrl(): String = (payload as ResponseWrapper).toString()

    override fun isSuccessful(): Boolean = ((payload as ResponseWrapper).raw as HttpMessage).isSuccessful

    override fun setGrainValue(grain: RelativeDateGrainValue) {
        val host = payload as RelativeDateFragment
        host.grainValue = grain
        // The relative date is rebuilt only while the current option is selected, and the view
        // refreshes either way.
        if (host.isCurrentSelected()) {
            val durationType = host.durationType()
            host.relativeDate = Current(host.dateKind, durationType)
        }
        host.updateView()
    }

    override fun clearState() {
        (payload as PagerSpec).owner as KeyStoreWrapper
    }

    override fun applyTypeface(typeface: Typeface) {
        val handle = payload as TypefaceHolder
        // recalculate runs only when updateTypeface reports a change.
        if (handle.updateTypeface(typeface)) {
            handle.recalculate(false)
        }
    }

    override fun perform(view: View, action: CommandArguments?): Boolean {
        val behavior = payload as SwipeDismissBehavior<*>
        return if (behavior.canSwipeDismissView(view)) {
            val layoutDirection = view.layoutDirection
            var flag = false
            // Layout direction 1 is right-to-left.
            if (layoutDirection == 1) {
                flag = true
            }
            val swipeDirection = behavior.p
            // Moves left by the view's width when p is 0 in right-to-left or 1 in left-to-right,
            // and right otherwise; a 200-wide left-to-right view with p 0 shifts by +200.
            val translationDirection =
                if (swipeDirection == 0 && flag || swipeDirection == 1 && !flag) -1 else 1
            view.offsetLeftAndRight(translationDirection * view.width)
            // Hides the view and notifies the listener if one is set; a view that cannot be
            // swipe-dismissed returns false and stays untouched.
            view.alpha = 0.0f
            behavior.listener?.onDismiss(view)
            true
        } else {
            false
        }
    }

    override fun createLoader(composer: ConverterRegistry): ModelLoader<*, *> = when (kind) {
        // Kind 0 builds an asset loader, kind 2 a resource loader over the registry's
        // Uri-to-InputStream loader, and any other kind a local Uri loader; the fetcher factories
        // call back into openAsset and openUri on this instance.
        0 -> AssetUriLoader(payload as AssetManager, AssetUriLoader.AssetFetcherFactory<Any> { m, name -> openAsset(m, name) as DataFetcher<Any> })
        2 -> {
            val factory = composer.build(Uri::class.java, InputStream::class.java)
            ResourceLoader(payload as Resources, factory)
        }
        else -> UriLoader(UriLoader.LocalUriFetcherFactory<Any> { uri -> openUri(uri) as DataFetcher<Any> })
    }

    /** Appends a named field to this StringBuilder-backed delegate. */
    fun appendField(value: Any?, label: String) {
        // A null value prints as null and each field ends with a newline: label id with value 7
        // appends id=7.
        val text = "$label=$value"
        (payload as StringBuilder).append(text).append("\n")
    }

    /** Adds a migration to this map-backed delegate, keyed by start and end version. */
    @Suppress("UNCHECKED_CAST")
    fun addMigration(migration: Migration) {
        val startVersion = migration.startVersion
        val targetMap = payload as LinkedHashMap<Int, Any?>
        // Migrations are grouped by start version, each group sorted by end version, so 1 to 2 and
        // 1 to 3 share key 1.
        var stepMap = targetMap[startVersion]
        if (stepMap == null) {
            stepMap = TreeMap<Int, Any>()
            targetMap[startVersion] = stepMap
        }
        val versionMap = stepMap as TreeMap<Int, Any?>
        val endVersion = migration.endVersion
        // A second migration with the same start and end replaces the first after a warning.
        if (versionMap.containsKey(endVersion)) {
            Log.w("ROOM", "Overriding migration ${versionMap[endVersion]} with $migration")
        }
        versionMap[endVersion] = migration
    }

    /** Skips bytes in the wrapped InputStream, reading single bytes when skip makes no progress. */
    @Throws(IOException::class)
    override fun skip(bytesToSkip: Long): Long {
        // A negative count skips nothing and returns 0.
        if (bytesToSkip < 0L) return 0L
        var remaining = bytesToSkip
        while (remaining > 0L) {
            val stream = payload as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // When skip makes no progress, one read either consumes a byte or reveals the end of
            // stream; 10 requested with 3 bytes left returns 3.
            if (stream.read() == -1) break
            remaining--
        }
        return bytesToSkip - remaining
    }

    /** Registers a proxied consumer as window layout info listener on [obj] via reflection. */
    fun addLayoutListener(
        obj: Any,
        clazz: KClass<*>,
        activity: Activity,
        consumer: LayoutConsumer,
    ): ListenerRegistration {
        val trackerClass = obj.javaClass
        // The proxy implements the Consumer interface as loaded by the payload loader, so it can
        // be passed to the tracker methods looked up by name.
        val adapter = ConsumerProxy(clazz, consumer)
        val loader = payload as ClassLoader
        val consumerInterfaceClass = loadConsumerClass()
        val adapterInstance = Proxy.newProxyInstance(
            loader,
            arrayOf(consumerInterfaceClass),
            adapter,
        )
        trackerClass.getMethod(
            "addWindowLayoutInfoListener",
            Activity::class.java,
            loadConsumerClass(),
        ).invoke(obj, activity, adapterInstance)
        val unregisterMethod: Method = trackerClass.getMethod(
            "removeWindowLayoutInfoListener",
            loadConsumerClass(),
        )
        // The removal method, the tracker and the registered proxy are returned together, so a
        // caller keeps the exact proxy that was added.
        return ListenerRegistration(unregisterMethod, obj, adapterInstance)
    }

    /** Returns the string builder content when this delegate wraps a [StringBuilder]. */
    override fun toString(): String = when (kind) {
        // Kind 29 returns the accumulated text, and other kinds use the default Object text.
        29 -> (payload as StringBuilder).toString()
        else -> super.toString()
    }

    /**
     * Runs [body] in its own coroutine scope; a cancellation raised for this runner is
     * swallowed, one raised for another runner is rethrown.
     */
    suspend fun runWithRetry(maxRetries: Int, body: suspend () -> Unit) {
        try {
            Scopes.runScope {
                (payload as RunnerHolder).runExclusive(maxRetries, body)
            }
        } catch (cancelled: RunnerCancelledException) {
            if (cancelled.owner !== this) {
                throw cancelled
            }
        }
    }

    /** Loads the java.util.function.Consumer class from the payload classloader. */
    @Throws(ClassNotFoundException::class)
    fun loadConsumerClass(): Class<*> =
        (payload as ClassLoader).loadClass("java.util.function.Consumer")

    companion object {
        /** Throws for the first element if [list] is not empty. */
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            val iterator = list.iterator()
            // Only the first element goes to Failures.ofNext and its result is thrown; an empty
            // list returns normally.
            if (iterator.hasNext()) {
                throw Failures.ofNext(iterator)
            }
        }
    }
}
