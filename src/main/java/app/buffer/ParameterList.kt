/*
 * Wraps one untyped list that callers fill in one of three ways: as alternating header names and
 * values turned into OkHttp Headers, as FreeformSwitchMap entries searched for assignable classes,
 * or as Compose vector path nodes. The kind only picks the starting capacity. Build,
 * findAssignableTypes and removeByName cast the elements they read.
 */
package app.buffer

import androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo as FloatValue
import androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveCurveTo as RectValue
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo as ScalarValue
import okhttp3.Headers as HeaderList
import app.validation.InputValidator

class ParameterList(kind: Int) {
    val items: ArrayList<Any> = when (kind) {
        1 -> ArrayList()
        2 -> ArrayList(20)
        3 -> ArrayList(32)
        4 -> ArrayList()
        else -> ArrayList()
    }

    fun addHeader(name: String, value: String) {
        InputValidator.validateName(name)
        InputValidator.validateValue(value, name)
        appendPair(name, value)
    }

    fun appendPair(name: String, value: String) {
        items.add(name)
        items.add(value.trim())
    }

    fun build(): HeaderList {
        // The list must alternate names and values; headersOf rejects an odd count.
        return (items as List<String>)
            .toTypedArray()
            .let { HeaderList.headersOf(*it) }
    }

    @Synchronized
    fun findAssignableTypes(target: Class<*>, source: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        // When source already accepts target, only source is returned and the entries are not
        // checked.
        if (source.isAssignableFrom(target)) {
            result.add(source)
            return result
        }
        for (raw in items) {
            raw as FreeformSwitchMap
            if (raw.fromClass.isAssignableFrom(target) &&
                source.isAssignableFrom(raw.toClass) &&
                !result.contains(raw.toClass)
            ) {
                result.add(raw.toClass)
            }
        }
        return result
    }


    fun addFloat(value: Float) {
        items.add(FloatValue(value))
    }

    fun addRect(x: Float, y: Float, width: Float, height: Float) {
        items.add(RectValue(x, y, width, height))
    }
    fun removeByName(name: String) {
        var i = 0
        while (i < items.size) {
            // names and values are stored in pairs
            if (name.equals(items[i] as String, ignoreCase = true)) {
                // Removing twice at i drops the name and then the value that shifted into its
                // place; stepping back and then forward re-checks the pair now at i. Example:
                // removing "a" from [A, 1, a, 2, B, 3] leaves [B, 3].
                items.removeAt(i)
                items.removeAt(i)
                i -= 2
            }
            i += 2
        }
    }


    fun addScalar(value: Float) {
        items.add(ScalarValue(value))
    }

    /** The path commands, as CollectionIcons adds them (kind 3 builds a vector path). */
    val nodes: ArrayList<Any> get() = items

    fun horizontalLineToRelative(dx: Float) = addFloat(dx)

    fun verticalLineToRelative(dy: Float) = addScalar(dy)

    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = addRect(dx1, dy1, dx2, dy2)

}
