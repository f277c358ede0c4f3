/*
 * Converts a value into a file-, resource- or URI-related form, with the branch chosen by the kind
 * given at construction. The branches turn bytes into a ByteBuffer, a file-style Uri into a File,
 * a holder into its url, a resource id into an android.resource URI, a name-based resource URI
 * into an id-based one, and a string into a Uri. Each branch casts arg to the type it expects, so
 * a mismatched arg throws ClassCastException. Branches that cannot convert return null.
 */
package app.uri

import android.content.res.Resources
import android.net.Uri
import app.net.UrlHolder
import app.options.JsContext
import app.util.UriUtils
import java.io.File
import java.nio.ByteBuffer

internal class UriConverter(private val kind: Int) {
    operator fun invoke(arg: Any?, context: JsContext): Any? {
        return when (kind) {
        0 -> {
            val byteArray = arg as ByteArray
            // The buffer is backed by the array, so writes to either one show up in the other.
            ByteBuffer.wrap(byteArray)
        }
        1 -> {
            val uri = arg as Uri
            when {
                UriUtils.isReservedUri(uri) -> null
                uri.scheme != null && uri.scheme != "file" -> null
                // Requires an absolute path with at least one segment, so "/" alone or a relative
                // path returns null. Any scheme is dropped before the URI is turned into the
                // File's path string.
                uri.path.orEmpty().startsWith('/') && uri.pathSegments.firstOrNull() != null -> File(
                    (if (uri.scheme == null) {
                        uri
                    } else {
                        uri.buildUpon().scheme(null).build()
                    }).toString())
                else -> null
            }
        }
        2 -> {
            val urlHolder = arg as UrlHolder
            urlHolder.url
        }
        3 -> {
            val ctx = context.context
            val id = (arg as Number).toInt()
            try {
                // The entry name is looked up only to check that the id exists; an unknown id
                // makes the whole converter return null.
                ctx.resources.getResourceEntryName(id)
            } catch(ex: Resources.NotFoundException) {
                null
            } ?: return null
            Uri.parse("android.resource://${ctx.packageName}/$id")
        }
        4 -> {
            val uri = arg as Uri
            when {
                uri.scheme != "android.resource" -> null
                uri.authority.isNullOrBlank() -> null
                uri.pathSegments.size != 2 -> null
                else -> {
                    val ctx = context.context
                    val packageName = uri.authority ?: ""
                    val resources = ctx.packageManager.getResourcesForApplication(packageName)
                    val id = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
                    // getIdentifier returns 0 when no resource matches, so here a bad name throws
                    // IllegalStateException instead of returning null.
                    if (id == 0) error("Invalid android.resource URI: $uri")
                    Uri.parse("android.resource://$packageName/$id")
                }
            }
        }
        else -> {
            // Every other kind treats arg as a string to parse.
            arg as String
            Uri.parse(arg)
        }
    }
}
}
