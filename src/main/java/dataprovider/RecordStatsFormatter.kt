package dataprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.salesforce.easdk.impl.network.ApiException

/**
 * A read-only provider of the server's data: each query fills a [FreeformSwitchMap] with what
 * it fetches; a failed request is reported in the cursor's result bundle instead of thrown.
 */
abstract class RecordStatsFormatter : ContentProvider() {
    var uriMatcher: UriMatcher? = null

    /** The provider's URIs, under its authority. */
    abstract fun createUriMatcher(context: Context): UriMatcher

    /** Fetches what [uri] names into [dataQueryResults]. */
    abstract fun query(uri: Uri, dataQueryResults: FreeformSwitchMap)

    override fun onCreate(): Boolean {
        uriMatcher = createUriMatcher(context!!)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        val results = FreeformSwitchMap()
        try {
            query(uri, results)
        } catch (e: ApiException) {
            results.resultBundle.putBoolean("wasError", true)
            results.resultBundle.putString("errorCode", e.errorCode)
        }
        return results
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
