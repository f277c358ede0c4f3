/*
 * Keeps five untyped fields whose meaning changes from method to method. Each method casts cache,
 * context, config and storage to the type it needs, so an instance works only with the methods
 * that match how those fields were filled. The event methods treat storage as a Paper Book and
 * cache as its key count. The auto-init getter reads Firebase Messaging settings, and
 * handleInteraction keeps a list of interactions. The rest drive drawing, pointer input and scroll
 * position, and a mismatched cast throws ClassCastException.
 */
package app.events

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Base64
import com.google.firebase.messaging.FirebaseMessaging
import io.paperdb.Book
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.SecureRandom

internal class EventStoreManager {
    /**
     * Holds a lazily filled count of book keys in the event methods and the last list element in
     * handleInteraction.
     */
    var cache: Any? = null
    /**
     * Serves as an init-done flag, a re-entrancy guard in drawFrame and a gate on writeEvent.
     */
    var enabled: Boolean = false
    var context: Any? = null
    var config: Any? = null
    var storage: Any? = null

    /**
     * Leaves cache null and storage an empty list, the shape handleInteraction expects.
     */
    constructor(enabled: Boolean, context: Function0<*>) {
        this.enabled = enabled
        this.context = context
        config = z.e_2.a()
        storage = ArrayList<Any?>()
    }

    /**
     * Leaves every field null and enabled false.
     */
    constructor()

    /**
     * Counts the book's keys on the first call and caches the number; later calls return the
     * cache, which writeEvent and deleteEvents adjust. A non-Int cache makes the cast throw.
     */
    fun getEventCount(): Int {
        return cache.let {
            if (it == null) {
                cache = (storage as Book).allKeys.size
                cache
            } else it
        } as Int
    }

    val isAutoInitEnabled: Boolean
        @Synchronized
        get() {
            // ensureInitialized leaves the read setting in storage, so a non-null value is
            // returned directly; otherwise the value comes from the object in firebaseApp.g, read
            // under its lock.
            ensureInitialized()

            (storage as Boolean?)?.let {
                return it
            }

            val firebaseApp = (cache as FirebaseMessaging).a
            firebaseApp.a()
            val configStorage = firebaseApp.g.get() as O5.a_2
            return synchronized(configStorage) { configStorage.a }
        }

    @Synchronized
    fun ensureInitialized() {
        // enabled marks that the setting was already read, so the read happens once per instance.
        if (enabled) {
            return
        }
        storage = readAutoInitEnabled()
        // With no setting found, a handler is created, kept in config and registered through
        // context.
        if (storage == null) {
            val handler = A5.c_2(7)
            config = handler
            (context as y5.j).a(handler)
        }
        enabled = true
    }

    // Reads the stored preference first, then the manifest meta-data; null when neither is set
    fun readAutoInitEnabled(): Boolean? {
        val firebaseApp = (cache as FirebaseMessaging).a
        firebaseApp.a()
        val appContext = firebaseApp.a
        val sharedPreferences = appContext.getSharedPreferences("com.google.firebase.messaging", 0)
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false)
        }
        try {
            val packageManager = appContext.packageManager
            if (packageManager != null) {
                // Without GET_META_DATA, metaData would be null.
                val applicationInfo = packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    val metaData = applicationInfo.metaData
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Treated as not configured
        }
        return null
    }

    fun deleteEvents(events: HashSet<String>) {
        // An empty set only logs a debug message.
        if (events.size == 0) {
            V2.f_2.v(this.context as Context, e6.c_2.DEBUG, "EventStoreManager", "No events to delete")
        } else {
            for (eventName in events) {
                val book = storage as Book
                // The count drops by one for each name the book contained before delete.
                if (book.contains(eventName)) {
                    // Reading the count before delete fills cache from the book, so the decrement
                    // applies to the real total.
                    val count = getEventCount()
                    book.delete(eventName)
                    cache = count - 1
                }
            }
        }
    }

    fun writeEvent(eventPayload: g6.d_2) {
        // Payloads whose a() renders as an empty string are logged and dropped.
        if (TextUtils.isEmpty(eventPayload.a().toString())) {
            V2.f_2.v(this.context as Context, e6.c_2.DEBUG, "EventStoreManager", "Invalid event")
            return
        }
        // Writes stop once 10000 events are stored, and nothing is written until enabled is true.
        if (!enabled || getEventCount() >= 10000) {
            return
        }
        var strings: String? = eventPayload.a().toString()
        val token = config as String?
        var bytes: ByteArray?
        try {
            val random = SecureRandom()
            val iv = ByteArray(12)
            random.nextBytes(iv)
            // With an empty token or a null payload, the plain payload text is written unchanged.
            if (!TextUtils.isEmpty(token) && strings != null) {
                if (TextUtils.isEmpty(token)) {
                    bytes = strings.toByteArray(Charset.defaultCharset())
                } else {
                    try {
                        val key = Base64.decode(token, 0)
                        // The token is Base64-decoded into the key, and the result is
                        // Base64-encoded so it can be turned into ASCII text.
                        bytes = Base64.encode(Y5.g_2.r(strings.toByteArray(StandardCharsets.UTF_8), key, iv), 0)
                    } catch (e: Exception) {
                        V2.f_2.I("Error during encryption", e)
                        bytes = null
                    }
                }
                val encoded = bytes
                if (encoded != null) {
                    try {
                        strings = String(encoded, StandardCharsets.US_ASCII)
                    } catch (e: Exception) {
                        V2.f_2.I("Error during encryption", e)
                        strings = null
                    }
                } else {
                    strings = null
                }
            }
        } catch (e: Exception) {
            V2.f_2.I("Error during encryption", e)
            // Any failure still writes the entry, with a null value, under the payload's key.
            strings = null
        }

        (storage as Book).write(eventPayload.a, strings)
        cache = getEventCount() + 1
    }

    fun handleInteraction(interaction: D.h_2, scope: S8.H_2) {
        // D.f_2, D.d_2 and D.b_2 are appended to the list; D.g_2, D.e_2, D.c_2 and D.a_2 remove
        // the element held in their a field; any other type returns with no change.
        val isHover = interaction is D.f_2
        val interactions = storage as ArrayList<Any?>
        if (isHover) {
            interactions.add(interaction)
        } else if (interaction is D.g_2) {
            interactions.remove(interaction.a)
        } else if (interaction is D.d_2) {
            interactions.add(interaction)
        } else if (interaction is D.e_2) {
            interactions.remove(interaction.a)
        } else if (interaction is D.b_2) {
            interactions.add(interaction)
        } else if (interaction is D.c_2) {
            interactions.remove(interaction.a)
        } else {
            if (interaction !is D.a_2) {
                return
            }
            interactions.remove(interaction.a)
        }
        // An animation starts only when the last list element differs from the one stored in
        // cache, which is then updated.
        val newInteraction = interactions.lastOrNull() as D.h_2?
        if (cache as D.h_2? != newInteraction) {
            if (newInteraction != null) {
                val alphas = (context as Function0<*>).invoke() as P.h_2
                // The target is picked by the incoming interaction's type and is 0 when it is
                // neither isHover nor D.d_2 nor D.b_2. For example, a D.g_2 removal that leaves an
                // older element last gives 0.
                val targetAlpha = if (isHover) alphas.c else if (interaction is D.d_2) alphas.b else if (interaction is D.b_2) alphas.a else 0.0f
                var spec: z.p0_2 = P.u_2.a
                if (newInteraction !is D.f_2) {
                    if (newInteraction is D.d_2) {
                        spec = z.p0_2(45, 0, z.A_2.c)
                    } else if (newInteraction is D.b_2) {
                        spec = z.p0_2(45, 0, z.A_2.c)
                    }
                }
                S8.M_2.n(scope, null, null, P.B_2(this, targetAlpha, spec, null), 3)
            } else {
                // With the list empty, the spec depends on the removed element, still held in
                // cache.
                val previous = cache as D.h_2?
                val spec = if (previous !is D.f_2 && previous !is D.d_2 && previous is D.b_2) z.p0_2(150, 0, z.A_2.c) else P.u_2.a
                S8.M_2.n(scope, null, null, P.C(this, spec, null), 3)
            }
            cache = newInteraction
        }
    }

    fun release() {
        // Runs only while enabled is false, so never inside drawFrame; it calls d() on each of the
        // n nodes in order, then g() on their holder.
        if (!enabled) {
            ((storage as e2.N).m as w.r).a()
            val tracker = config as V2.m_2
            val nodes = (tracker.n as y0.f_2).a
            val size = nodes.n
            if (size > 0) {
                val content = nodes.c
                var index = 0
                do {
                    (content[index] as y0.e_2).d()
                } while (++index < size)
            }
            (tracker.n as y0.f_2).a.g()
        }
    }

    fun drawLayer(
            scope: E0.N,
            radius: Float,
            color: Long
    ) {
        val opacity = ((config as z.d_2).d() as Number).toFloat()
        // Nothing is drawn at zero or negative opacity.
        if (opacity > 0f) {
            val layerColor = n0.q_2.b(color, opacity)
            // When enabled, drawing is clipped to the canvas size and the previous state is
            // restored in finally, even if drawing throws; otherwise it draws unclipped.
            if (enabled) {
                val canvasScope = scope.c
                val width = m0.f_2.d(canvasScope.f())
                val height = m0.f_2.b(canvasScope.f())
                val drawContext = canvasScope.m
                val previousSize = drawContext.x()
                drawContext.v().k()
                try {
                    // Clip to the layer bounds before drawing
                    ((drawContext.m as e2.N).m as V2.m_2).v().f(0f, 0f, width, height, 1)
                    p0.d_2.u(scope, layerColor, radius, 0L, 124)
                } finally {
                    A.w_2.y(drawContext, previousSize)
                }
                return
            }
            p0.d_2.u(scope, layerColor, radius, 0L, 124)
        }
    }

    fun drawFrame(
            inputEvent: V2.c_2,
            positionCalculator: F0.w_2,
            inBounds: Boolean
    ): Int {
        val hitResult = cache as E0.u_2
        // enabled acts as a re-entrancy guard: a nested call returns 0, and finally clears the
        // flag on every exit.
        if (enabled) {
            return 0
        }
        try {
            enabled = true
            val internalEvent = (storage as e2.N).r(inputEvent, positionCalculator)
            val changes = internalEvent.m as w.r
            var selfPlacementOnly = true
            // If no change has d or h set, selfPlacementOnly stays true and every change is
            // processed.
            for (i in 0 until changes.h()) {
                val change = changes.i(i) as y0.m_2
                if (change.d || change.h) {
                    selfPlacementOnly = false
                    break
                }
            }
            val tracker = config as V2.m_2
            for (i in 0 until changes.h()) {
                val change = changes.i(i) as y0.m_2
                if (selfPlacementOnly || y0.r.a(change)) {
                    val isDirectPlacement = change.i == 1
                    (context as E0.L_2).w(change.c, cache as E0.u_2, isDirectPlacement, true)
                    if (!hitResult.isEmpty()) {
                        tracker.i(change.a, hitResult, y0.r.a(change))
                        hitResult.clear()
                    }
                }
            }
            (tracker.n as y0.f_2).c()
            // Bit 1 of the result is set when tracker.q reports a dispatch, and bit 2 when some
            // change has a nonzero y0.r.d value and b() is true; both together give 3.
            val dispatched = if (tracker.q(internalEvent, inBounds)) 1 else 0
            var positionChanged = 0
            for (i in 0 until changes.h()) {
                val change = changes.i(i) as y0.m_2
                if (!m0.c_2.b(y0.r.d(change, true), 0L) && change.b()) {
                    positionChanged = 2
                    break
                }
            }
            return positionChanged or dispatched
        } finally {
            enabled = false
        }
    }

    fun setScrollPosition(
            index: Int,
            scrollOffset: Int
    ) {
        // Negative indices throw before any state changes.
        if (!(index >= 0.0f)) {
            throw IllegalArgumentException("Index should be non-negative ($index)")
        }
        (context as T.f0_2).h(index)
        val nearestRange = cache as G.A_2
        if (index != nearestRange.m) {
            nearestRange.m = index
            // Range around the index, aligned to slots of 90
            val slotStart = index / 90 * 90
            nearestRange.c.setValue(Math.max(slotStart - 200, 0) until slotStart + 290)
        }
        (config as T.f0_2).h(scrollOffset)
    }
}
