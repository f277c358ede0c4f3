/*
 * Lets one class serve as a list-update callback, Glide stream encoder and URI fetcher factory,
 * loader factory, typeface callback, menu callback, accessibility command, request pool and
 * key-store helper. The `kind` integer records which constructor or role was chosen, and `target`
 * holds the object that role acts on. Each override casts `target` to the type it needs and
 * delegates to it, so a wrapper only works for the calls that match its target. `getInstance`
 * builds a shared wrapper whose target is the Android key store, and `getPrivateKey` calls
 * `generateKeyPair` first so a key exists under the alias before it is read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.lock

import androidx.core.view.accessibility.AccessibilityViewCommand as ViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments as ViewCommandArgs
import binding.ChildBindingHolder
import bridge.HolderLoader
import deferred.LazyLoader
import com.bumptech.glide.load.Options as EncodeOptions
import com.bumptech.glide.load.Encoder as FileEncoder
import fonts.TypefaceHolder
import loaders.ContentUriLoader
import loaders.FilterRuntimeState
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.MultiLoaderFactory
import loaders.RegistryLoader
import loaders.ResourceIdLoader
import loaders.ResourceMapping
import loaders.StateHolder
import loaders.UriFetcherFactory
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import paging.AccessHint
import paging.PageSnapshot
import paging.ViewportHint
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as CustomCallback
import queue.PooledRequest
import androidx.recyclerview.widget.ListUpdateCallback as ListCallback
import androidx.recyclerview.widget.RecyclerView
import app.scripting.JsValue
import store.EntryKey
import store.Snapshot
import store.SnapshotStore
import suppliers.LazySupplier
import text.TextHelper
import typeface.TypefaceCallback
import app.util5.AppLogger as UtilLogger

import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.Fragment
import holder.FragmentHolder

import com.bugsnag.android.q_2
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.google.android.material.bottomnavigation.BottomNavigationView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.util.ArrayDeque

/**
 * Shared implementation of several small callbacks and factories: [kind] selects the behaviour and [target] holds
 * the object that behaviour works on. The shared instance from [getInstance] wraps the Android key store.
 */
class KeyStoreWrapper : LoaderFactory, FileEncoder<Any>, UriFetcherFactory, ViewCommand, TypefaceCallback, MenuCallback,
    ListCallback, FragmentHolder {
    /**
     * Fixed at construction; only `build` branches on it, while the other methods ignore it and
     * rely on `target` having the right type.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable so `getInstance` can attach the key store after the wrapper exists; a target of the
     * wrong type makes the casting methods throw ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /** The fragment the wrapper was made for, where its target is one (a pager's search owner). */
    override val fragment: Fragment?
        get() = target as? Fragment

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(jsValue: JsValue) {
        kind = 17
        target = jsValue
    }

    /**
     * Creates a default target for kinds 1, 5, 10, 14, 18 and 19 only; any other kind, such as the
     * 0 used by `getInstance`, leaves `target` null until it is assigned.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> target = LoaderRegistry(7)
            5 -> target = StateHolder(1)
            10 -> target = ArrayDeque<PooledRequest>(0)
            14 -> target = Handler.createAsync(Looper.getMainLooper())
            18 -> target = lazy(LazySupplier(26))
            19 -> target = SparseArray<Any>(10)
        }
    }

    constructor(loader: ClassLoader) {
        kind = 8
        target = loader
    }

    /**
     * The `!!` throws NullPointerException on a null value before any target is set.
     */
    constructor(value: String?) {
        kind = 27
        target = q_2(value!!)
    }

    constructor(view: TextView?) {
        kind = 15
        target = TextHelper(view)
    }

    constructor(pageFetcherSnapshot: PageSnapshot) {
        kind = 23
        target = pageFetcherSnapshot
    }

    /**
     * This and the next three callbacks forward list changes unchanged to the adapter held in
     * `target`.
     */
    override fun onInserted(position: Int, count: Int) {
        (target as RecyclerView.Adapter<*>).notifyItemRangeInserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        (target as RecyclerView.Adapter<*>).notifyItemRangeRemoved(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (target as RecyclerView.Adapter<*>).notifyItemMoved(fromPosition, toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        (target as RecyclerView.Adapter<*>).notifyItemRangeChanged(position, count, payload)
    }

    /**
     * The target must be a ContentResolver; the fetcher reads the URI's stream through it.
     */
    override fun buildFetcher(uri: Uri): DataFetcher<*> = StreamLocalUriFetcher(target as ContentResolver, uri)

    /** Copies the given input stream into [file], borrowing the copy buffer from the pool. */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val input = data as InputStream
        val pool = target as CustomCallback
        // Borrows a buffer of at least 65536 bytes; it must be returned in `finally` so the pool
        // gets it back on every path.
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            val fileOutput = FileOutputStream(file)
            output = fileOutput
            // Writes only the bytes each read returned, so a final short read, say 4464 bytes,
            // does not write stale buffer contents; -1 marks the end of the stream.
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                fileOutput.write(buffer, 0, read)
            }
            // Closing inside the `try` means a failing close also counts as failure, since
            // `success` is set only after it.
            fileOutput.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closes the stream again when an IOException stopped the copy before the earlier
            // close; errors here are swallowed so the buffer is still returned.
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                    // Closing errors are ignored.
                }
            }
            pool.put(buffer)
        }
        // False only after an IOException; other exceptions propagate to the caller.
        return success
    }

    fun onViewportHint(viewportHint: ViewportHint) {
        val snapshot = target as PageSnapshot
        // The snapshot's hint handler keeps an access hint as the last one and loads toward it.
        snapshot.accessHint(viewportHint)
    }

    /**
     * Target must be a StoreHandle whose store is a SnapshotStore and whose key is an EntryKey.
     */
    fun readSnapshot(): Snapshot? {
        val handle = target as StoreHandle
        val store = handle.store as SnapshotStore
        // Holding the store's lock makes `prepare(true)` and the lookup one step for any other
        // code that also synchronizes on the store.
        val entry = synchronized(store) {
            handle.prepare(true)
            store.lookup((handle.key as EntryKey).value)
        }
        // Null when the store has no entry for the key.
        return if (entry != null) Snapshot(entry) else null
    }

    /** Returns true when a selection listener is set and it rejects the selected item. */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (target as BottomNavigationView).p
        // False when no listener is set, so selection is then never rejected.
        return listener != null && !listener.onItemSelected(item)
    }

    override fun onMenuModeChange(menu: MenuModel) {}

    /** Creates an RSA key pair in the Android key store under [alias] unless one already exists. */
    @Synchronized
    fun generateKeyPair(alias: String) {
        // Every failure is logged and swallowed, so callers cannot tell from this method whether a
        // key exists.
        try {
            // An existing alias is left untouched, whatever parameters its key was made with.
            if (!(target as KeyStore).containsAlias(alias)) {
                val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                val builder = KeyGenParameterSpec.Builder(alias, 3).setKeySize(2048)
                    .setDigests("SHA-1", "SHA-256").setEncryptionPaddings("PKCS1Padding", "OAEPPadding")
                builder.setIsStrongBoxBacked(false)
                generator.initialize(builder.build())
                // With the AndroidKeyStore provider, the generated pair is stored in the key store
                // under the alias rather than returned.
                generator.generateKeyPair()
            }
        } catch (e: Exception) {
            UtilLogger.logError("KeyStoreWrapper", "Could not generate key pair", e)
        }
    }

    fun getPrivateKey(alias: String): PrivateKey? {
        // Runs first so a missing key is created before lookup; a failed creation shows up as a
        // null or failing lookup below.
        generateKeyPair(alias)
        return try {
            (target as KeyStore).getKey(alias, null) as PrivateKey?
        } catch (e: Exception) {
            UtilLogger.logError("KeyStoreWrapper", "Could not retrieve private key", e)
            null
        }
    }

    /**
     * Target must be a `q_2` built by the String constructor.
     */
    fun warnNullValue(name: String?) {
        (target as q_2).r.b("Invalid null value supplied to config.$name, ignoring")
    }

    override fun onTypefaceLoaded(typeface: Typeface) {
        val holder = target as TypefaceHolder
        // The layout is recalculated only when `updateTypeface` reports true.
        if (holder.updateTypeface(typeface)) {
            holder.recalculate(false)
        }
    }

    /** Moves the bound pager to the page after the one shown by [view], if user input is enabled. */
    override fun perform(view: View, arguments: ViewCommandArgs?): Boolean {
        // The next index comes from the view passed in, while the page change is applied to the
        // pager held through the binding.
        val next = (view as ViewPager2).currentItem + 1
        val pager = (target as ChildBindingHolder).ref as ViewPager2
        if (pager.C) {
            pager.b(next)
        }
        // Returns true whether or not the page changed.
        return true
    }

    /**
     * Kinds 1, 2, 4 and 5 build specific loaders; any other kind expects a Lazy in `target`, as
     * the kind 18 constructor creates, and returns its value.
     */
    override fun build(multiFactory: MultiLoaderFactory): FilterRuntimeState {
        return when (kind) {
            1 -> RegistryLoader(target as LoaderRegistry, 1)
            2 -> ResourceIdLoader(target as Resources, ResourceMapping.DEFAULT)
            4 -> ContentUriLoader(this)
            5 -> HolderLoader(target as StateHolder)
            else -> (target as Lazy<*>).value as LazyLoader
        }
    }

    /** Glide replaces the factory: the loaders it made hold nothing to release. */
    override fun teardown() {}

    /** Clears the request and returns it to the pool queue. */
    @Synchronized
    fun recycle(request: PooledRequest) {
        // Clearing references first keeps a pooled request from holding its last data or listener.
        request.data = null
        request.listener = null
        @Suppress("UNCHECKED_CAST")
        val queue = target as ArrayDeque<PooledRequest>
        // Appends to the tail of the unbounded deque made by the kind 10 constructor.
        queue.offer(request)
    }

    companion object {
        @JvmField
        var instance: KeyStoreWrapper? = null

        /** Returns the shared wrapper around the Android key store, loading the key store on first use. */
        @JvmStatic
        @Synchronized
        fun getInstance(): KeyStoreWrapper? {
            // The class lock means concurrent first calls create only one wrapper.
            if (instance == null) {
                try {
                    val wrapper = KeyStoreWrapper(0)
                    // Published before the key store loads, so if loading throws, this wrapper
                    // stays the shared instance with a null target and later calls return it
                    // without loading again.
                    instance = wrapper
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    // The Android key store is loaded with no input stream or password.
                    keyStore.load(null)
                    wrapper.target = keyStore
                } catch (e: Exception) {
                    UtilLogger.logError("KeyStoreWrapper", "Could not load KeyStore", e)
                }
            }
            return instance
        }
    }
}
