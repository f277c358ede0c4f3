package transport

import java.nio.charset.Charset

/**
 * A network response as the REST client hands it out: the raw HTTP response, and whether its body
 * has been taken ([consumed]); [content] and [charset] keep what was read of it.
 */
class ResponseWrapper(val raw: Any?) {
    var consumed = false
    var content: ByteArray? = null
    var charset: Charset? = null

    override fun toString(): String = (raw as? okhttp3.Response)?.request?.url?.toString() ?: raw.toString()
}
