package app.collection.ui

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.sqlite.throwSQLiteException
import app.collection.menu.CollectionItemMenuContent
import app.scripting.JsValue

/**
 * Small readers over the loosely typed maps and lists that the runtime hands back, and the few
 * SQLite and argument checks that the callers share. A missing or wrongly typed value reads as the
 * empty or zero value of the wanted type.
 */
object CollectionUtils {

    /** The collection screen's body (CollectionRefreshContainer), as its restart lambda calls it. */
    @JvmStatic
    fun CollectionRefreshContainer(
        collection: com.salesforce.easdk.impl.data.collection.Collection, pagingItems: a2.b_2<*>, onRefresh: Function0<*>,
        findAsset: Function1<*, *>, onItemClick: Function1<*, *>, onItemAction: Function2<*, *, *>, onRemoveItem: Function1<*, *>,
        onOpenAsset: Function1<*, *>, onAssetDetails: Function1<*, *>, onAddToCollection: Function0<*>,
        composer: androidx.compose.runtime.Composer, changed: Int
    ) = app.collection.ui.CollectionRefreshContainer(
        collection, pagingItems, onRefresh, findAsset, onItemClick, onItemAction, onRemoveItem, onOpenAsset, onAssetDetails,
        onAddToCollection, composer, changed
    )

    /** An item's actions (CollectionItemMenuContent), while its menu is open; each action then calls onDismiss. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun CollectionItemRow(
        item: com.salesforce.easdk.impl.data.collection.CollectionItem, canModify: Boolean, isItemLocked: (String) -> Boolean,
        onAddCollectionToMenuClick: (String, com.salesforce.easdk.impl.data.collection.CollectionItem) -> Unit,
        onRemoveFromMenuClick: (String) -> Unit, onMoveUp: (String) -> Unit, onMoveDown: (String) -> Unit, onDismiss: () -> Unit
    ) = androidx.compose.foundation.layout.Column {
        CollectionItemMenuContent(
            item, onAddCollectionToMenuClick, onDismiss, canModify, onRemoveFromMenuClick, isItemLocked, onMoveUp, onMoveDown
        )
    }

    /** The app's one Coil image loader, built on first use from the application context. */
    @Volatile
    private var imageLoader: coil.ImageLoader? = null

    /**
     * Coil's AsyncImage(request, contentDescription, modifier, contentScale) with the app's image
     * loader, as the compiled-form item card (CollectionItemCard) calls it with its composer.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun loadImage(
        request: coil.request.ImageRequest, contentDescription: String?, modifier: androidx.compose.ui.Modifier,
        contentScale: androidx.compose.ui.layout.ContentScale, composer: androidx.compose.runtime.Composer, changed: Int
    ) {
        val context = composer.consume(androidx.compose.ui.platform.LocalContext).applicationContext
        val loader = imageLoader ?: synchronized(this) {
            imageLoader ?: coil.ImageLoader(context).also { imageLoader = it }
        }
        app.collection.menu.ComposableCalls.asyncImage(request, contentDescription, loader, modifier, contentScale, composer)
    }

    /** The screen a weak reference still holds, or null once it is gone. */
    @JvmStatic
    fun <T> resolveHost(ref: java.lang.ref.Reference<T>?): T? = ref?.get()

    @JvmStatic
    fun asStringOrEmpty(value: Any?): String = when (value) {
        is String -> value
        is JsValue -> value.raw as? String ?: ""
        else -> ""
    }

    @JvmStatic
    fun getStringOrEmpty(key: String, map: Map<*, *>?): String = asStringOrEmpty(map?.get(key))

    @JvmStatic
    fun firstAsStringOrEmpty(args: Array<Any?>?): String = asStringOrEmpty(args?.firstOrNull())

    @JvmStatic
    fun getNumber(key: String, map: Map<*, *>?): Number = map?.get(key) as? Number ?: 0

    @JvmStatic
    fun getBoolean(key: String, map: Map<*, *>?): Boolean = map?.get(key) as? Boolean ?: false

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> asListOrEmpty(value: Any?): List<T> = value as? List<T> ?: emptyList()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getListOrEmpty(key: String, map: Map<*, *>?): List<Number> = map?.get(key) as? List<Number> ?: emptyList()

    @JvmStatic
    fun isValidIndex(index: Int, list: List<*>?): Boolean = list != null && index >= 0 && index < list.size

    /** Drops the entries whose value is null or an empty string, collection or map. */
    @JvmStatic
    fun <K, V> removeEmptyValues(map: Map<K, V>): Map<K, V> = map.filterValues {
        when (it) {
            null -> false
            is CharSequence -> it.isNotEmpty()
            is Collection<*> -> it.isNotEmpty()
            is Map<*, *> -> it.isNotEmpty()
            else -> true
        }
    }

    @JvmStatic
    fun checkNonNegative(value: Int, name: String): Int {
        if (value < 0) throw IllegalArgumentException("$name cannot be negative but was: $value")
        return value
    }

    @JvmStatic
    fun checkEntryNotNull(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }

    @JvmStatic
    fun executeSql(sql: String, connection: SQLiteConnection) = connection.execSQL(sql)

    @JvmStatic
    fun throwSqlError(code: Int, message: String): Nothing = throwSQLiteException(code, message)
}
