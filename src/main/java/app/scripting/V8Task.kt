/*
 * Runs one of several unrelated jobs chosen by type, casting arg1 and arg2 to what that job needs;
 * V8Runtime.stringify uses type 0 through doWorkWithResult. The secondary constructor builds type
 * 5 with the frame reader in arg1 and the connection in arg2. Types 3 and 4 resolve the same
 * projection utility from JSRuntime.rootContext and close it through use once their work is done.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scripting

import androidx.room.a_2
import app.bridge2.AppUtils
import app.util3.createWaveValue
import app.widget.RuntimeSelectionWidget
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.j2v8inspector.extensions.toJsonString
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ErrorCode as c_2
import okhttp3.internal.http2.Http2Connection as q_2
import okhttp3.internal.http2.Http2Reader as u_2
import java.io.IOException
import kotlin.math.min

class V8Task(
    private val arg1: Any,
    private val arg2: Any?,
    private val type:Int
) : () -> Any? {

    constructor (holder: q_2, source: u_2) : this(source, holder, 5)

    override fun invoke(): Any? {
        return when (type) {
            0 ->    {
                val obj = arg2 as V8Object
                // A released object gives null instead of JSON.
                if (obj.isReleased) null else obj.toJsonString()
            }
            1 ->    AppUtils.toV8Value(arg1 as V8Runtime, arg2)
            2 ->    {
                (arg2 as V8Value?)?.close()
                Unit
            }
            3 -> {
                val widget = arg2 as RuntimeSelectionWidget
                JSRuntime.rootContext.resolve("window.MobileExport.DashboardWidgetProjectionUtil").use { util ->
                    val recordsAsNode = widget.resultMessage.recordsAsNode
                    // At most 300 records are converted: 450 records give 300 values, 12 records
                    // give 12.
                    recordsAsNode.take(min(recordsAsNode.size(), 300)).map {
                        createWaveValue(widget, it, util)
                    }
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val transform = arg2 as (JsValue) -> Any?
                JSRuntime.rootContext.resolve("window.MobileExport.DashboardWidgetProjectionUtil")
                        .use { util -> transform(util) }
            }
            // Reads frames until the connection ends, then closes it with the matching error codes
            5 -> {
                val holder = arg2 as q_2
                val source = arg1 as u_2
                var connectionErrorCode = c_2.INTERNAL_ERROR
                var streamErrorCode = c_2.INTERNAL_ERROR
                var errorException: IOException? = null
                try {
                    // Passing true requires the first frame to be the SETTINGS preface; after
                    // that, each false from nextFrame ends the read loop.
                    if (!source.nextFrame(true, holder.readerRunnable)) throw IOException("Required SETTINGS preface not received")
                    while (source.nextFrame(false, holder.readerRunnable)) {}
                    // Reaching here means reading ended without error, giving NO_ERROR for the
                    // connection and CANCEL for streams; an IOException gives PROTOCOL_ERROR for
                    // both, and any other exception leaves INTERNAL_ERROR.
                    connectionErrorCode = c_2.NO_ERROR
                    streamErrorCode = c_2.CANCEL
                } catch (e: IOException) {
                    errorException = e
                    connectionErrorCode = c_2.PROTOCOL_ERROR
                    streamErrorCode = c_2.PROTOCOL_ERROR
                } finally {
                    // finally closes the connection with the chosen codes and then the reader on
                    // every exit path, including when an exception propagates.
                    holder.close(connectionErrorCode, streamErrorCode, errorException)
                    source.closeQuietly()
                }
                Unit
            }
            else -> {
                // Each element from index 0 until length is passed through the mapper in order,
                // giving a list of the same length.
                val mapper = a_2(arg1 as V8Runtime, 1)
                val array = arg2 as V8Array
                (0 until array.length()).map { mapper.invoke(array.get(it)) }
            }
        }
    }
}
