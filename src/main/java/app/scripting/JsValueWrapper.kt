package app.scripting

import android.content.res.AssetManager
import android.support.v4.media.session.a_2
import app.bridge2.AppUtils
import com.bumptech.glide.c_2
import com.eclipsesource.v8.V8Value
import com.salesforce.j2v8inspector.extensions.doWorkWithResult
import prioritycoroutine.AnchorView as TaskPriority
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import kotlin.io.forEachLine

object JsValueWrapper {
    /**
     * Wraps [raw] as a [JsValue] of [runtime]. A null, undefined or released value gives the
     * runtime's null value, a [JsValue] is unwrapped first and any other value is converted
     * to a V8 value on the runtime's thread.
     */
    fun wrap(runtime: V8Runtime, raw: Any?): JsValue {
        return when {
            // Order matters: a live V8Value is kept here, so the later V8Value branch only catches
            // undefined or released ones.
            raw is V8Value && !raw.isUndefined && !raw.isReleased -> JsValue(runtime, raw)
            // Recurses on the inner raw value, so a wrapped JsValue is not wrapped twice.
            raw is JsValue -> wrap(runtime, raw.raw)
            raw == null || raw is V8Value -> c_2.y(runtime)
            else -> JsValue(runtime, runtime.v8.doWorkWithResult(TaskPriority.NORMAL) { AppUtils.toV8Value(runtime, raw) })
        }
    }

    @Synchronized
    fun readResourceText(filename: String): String {
        a_2.u(this, "getResourceAsString", "filename: $filename")

        val resultStringBuilder = StringBuilder()
        try {
            val am: AssetManager = AppContext.context.resources.assets
            // forEachLine drops line terminators, so the returned text has the asset's lines
            // joined with no separators.
            BufferedReader(
                InputStreamReader(am.open(filename), StandardCharsets.UTF_8)
            ).forEachLine { resultStringBuilder.append(it) }
        } catch (ex: IOException) {
            // A missing or unreadable asset is logged and gives the text read so far, possibly
            // empty.
            a_2.x(this, "getResourceAsString", "Unable to load resource: $filename", ex)
        }
        return resultStringBuilder.toString()
    }
}
