package dataprovider

import android.database.AbstractCursor
import android.os.Bundle

/**
 * What a data provider's query found: its items, read through a cursor of one column, and in
 * [resultBundle] (the cursor's extras) whether the query failed ("wasError") and its "errorCode".
 */
class FreeformSwitchMap : AbstractCursor() {
    var items: List<Any?> = emptyList()

    val resultBundle = Bundle()

    /** The cursor position; -1 is before the first item. */
    var index: Int
        get() = position
        set(value) {
            moveToPosition(value)
        }

    override fun getCount(): Int = items.size

    override fun getColumnNames(): Array<String> = arrayOf("item")

    override fun getExtras(): Bundle = resultBundle

    override fun getString(column: Int): String? = items[position]?.toString()

    override fun getShort(column: Int): Short = getLong(column).toShort()

    override fun getInt(column: Int): Int = getLong(column).toInt()

    override fun getLong(column: Int): Long = (items[position] as? Number)?.toLong() ?: 0L

    override fun getFloat(column: Int): Float = getDouble(column).toFloat()

    override fun getDouble(column: Int): Double = (items[position] as? Number)?.toDouble() ?: 0.0

    override fun isNull(column: Int): Boolean = items[position] == null
}
