/*
 * Gathers standalone helpers: number and text formatting, Bundle and map copying, index checks,
 * searches through view trees and layout nodes, image header probing over a list of parsers, and a
 * recursive encoder that packs byte-string keys into a trie of 32-bit ints. None of the functions
 * share state; each reads its arguments and returns or writes a result. The two stream readers
 * mark and reset the stream they are handed. AppUtils exposes four of the functions as JVM statics
 * through its companion, each forwarding to the top-level function of the same name. The two
 * constants at the end feed newHashCapacity and the mark limit of the stream readers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util3

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.widget.TextViewCompat
import app.lens.actions.ExplorerPresenter
import app.scripting.JsValue
import app.widget.RuntimeSelectionWidget
import app.widget.WidgetView
import collect.ArrayBackedMap
import collect.CapacityUtils
import collect.ItemCollection
import util.StringUtils
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumnType
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeWidgetHelper
import com.salesforce.easdk.impl.data.ExplorerColumnMapDefinition
import com.salesforce.easdk.impl.data.ExplorerSection
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.util.ViewCallback
import explorer.ui.ColumnNameToken
import explorer.ui.ColumnPickerStep
import explorer.ui.ExplorerDimensionPicker
import explorer.ui.ExplorerFlowData
import explorer.ui.MeasureFunctionStep
import geometry.IntRectangle
import listeners.ViewChangeListener
import modifier.LayoutOwner
import node.DelegatingElement
import node.LayoutTreeNode
import node.ListNodeUtils
import node.SemanticsCarrier
import okio.Buffer
import okio.ByteString
import padding.ReportViewModel
import preconditions.CollectionUtils
import ui.semantics.Bounds
import androidx.compose.ui.geometry.RoundRect as RoundedBox
import sheet.BottomSheetState
import vector.CallbackQueue
import version.SliderSwitchMap
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.regex.Pattern
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import com.salesforce.easdk.R

abstract class AppUtils {
    abstract fun onFailure(throwable: Throwable)

    abstract fun onResult(result: BottomSheetState)

    companion object {
        /** The form the widgets call: AppUtils.formatDecimal. */
        @JvmStatic
        fun formatDecimal(value: Float, digits: Int): String = app.util3.formatDecimal(value, digits)

        /** The form the selection lists call: AppUtils.createWaveValue. */
        @JvmStatic
        fun createWaveValue(selectionWidget: RuntimeSelectionWidget, row: JsonNode, widgetProjectionUtils: JsValue): WaveValue =
            app.util3.createWaveValue(selectionWidget, row, widgetProjectionUtils)

        /** The form the widgets call: AppUtils.runWhenLaidOut. */
        @JvmStatic
        fun runWhenLaidOut(view: WidgetView, consumer: ViewCallback) = app.util3.runWhenLaidOut(view, consumer)

        /** The form the number cells call: AppUtils.applyTextSize. */
        @JvmStatic
        fun applyTextSize(view: TextView, size: Float) = app.util3.applyTextSize(view, size)
    }
}

/**
 * Rounds to the given number of decimals, then trims trailing zeros and a bare trailing dot. For
 * example, formatDecimal(3.14159f, 2) computes 314.159, which rounds to 314, and 314 / 100.0 gives
 * "3.14". formatDecimal(2.0f, 2) gives "2.0", then "2.", then "2".
 */
fun formatDecimal(value: Float, digits: Int): String {
    // With no decimals the value is just rounded to an Int, so 2.5f gives "3".
    if (digits == 0) return value.roundToInt().toString()
    val pow = 10.0.pow(digits.toDouble())
    // The Float times Double product is a Double, so the scaling happens in double precision
    // before rounding.
    return ((value * pow).roundToInt() / pow).toString().let { numStr ->
        numStr.substring(0, numStr.indexOfLast { it != '0' } + 1)
            .let { it.substring(0, it.indexOfLast { ch -> ch != '.' } + 1) }
    }
}

/**
 * Looks up key and turns a ClassCastException or NullPointerException from the map into null. A
 * caller therefore cannot tell a rejected key from an absent one or from a stored null.
 */
fun safeMapGet(map: Map<*, *>, key: Any?): Any? {
    return try {
        map[key]
    } catch (e: ClassCastException) {
        null
    } catch (e: NullPointerException) {
        null
    }
}

/**
 * Sets the size in sp, then turns on uniform auto-sizing between 10 sp and the truncated size.
 */
fun applyTextSize(view: TextView, size: Float) {
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    // toInt truncates, so 18.9 gives 18. Auto-sizing runs from 10 sp up to that value in 1 sp
    // steps. At 10 sp or below, min equals max and
    // auto-sizing is left untouched.
    val roundedUp = size.toInt()
    // For size 18.9, min is 10 and max is 18. For size 9.5, both are 9, so the auto-size call is
    // skipped.
    val min = 10.coerceAtMost(roundedUp)
    val max = size.toInt().coerceAtLeast(roundedUp)
    if (min != max) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, min, max, 1, TypedValue.COMPLEX_UNIT_SP)
    }
}

fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

/**
 * Copies the four edges in left, top, right, bottom order.
 */
fun IntRectangle.toPadding(): ReportViewModel = ReportViewModel(left, top, right, bottom)

/**
 * Builds the value shown for one result row of a selection widget. The display label comes from
 * the scripting helper; the value label comes from the widget's current measure.
 */
fun createWaveValue(
    selectionWidget: RuntimeSelectionWidget,
    row: JsonNode,
    widgetProjectionUtils: JsValue,
): WaveValue {
    val displayTemplate = selectionWidget.displayTemplate.get()
    val metadata = selectionWidget.widget.resultsMetadata.jsValue
    val resultsFormatter = selectionWidget.widget.resultsFormatter
    // The JS function receives the row, the display template converted to a JS argument, the
    // results metadata and the formatter, and its result is stringified.
    val displayLabel = widgetProjectionUtils.call(
        "getDisplayLabel",
        *arrayOf(
            row,
            JSInsightsRuntimeWidgetHelper.getInstance()
                .convertDisplayTemplateToJSArgument(displayTemplate),
            metadata,
            resultsFormatter
        )
    ).toString()
    val currentMeasureName = selectionWidget.measureName.get()

    // JsonNode lookup by field name yields null when the row has no such field. That case is
    // handled below together with an explicit JSON null.
    val measureValue = row[currentMeasureName]
    val column = if (!StringUtils.isEmpty(currentMeasureName)) {
        JSInsightsRuntimeWidgetHelper.getInstance()
            .getColumn(JSInsightsRuntimeColumnType.MEASURE, selectionWidget.widget, currentMeasureName)
    } else {
        null
    }

    // An empty measure name, the literal "none", or a measure with no matching column all give an
    // empty value label.
    val valueLabel = if (column == null || "none" == currentMeasureName || StringUtils.isEmpty(
            currentMeasureName
        )
    ) {
        ""
    } else {
        // A present, non-null measure value is formatted as a double with the widget's measure
        // format. A missing value shows "-".
        if (measureValue != null && !measureValue.isNull) {
            JSInsightsRuntimeWidgetHelper.getInstance()
                .getValueLabelForMeasure(
                    column,
                    measureValue.asDouble(),
                    selectionWidget.measureFormat,
                    selectionWidget.widget
                )
        } else {
            "-"
        }
    }

    return WaveValue(displayLabel, row, valueLabel)
}

/**
 * Finds the first SemanticsCarrier among the tree node's chained elements and their delegates. It
 * wraps that carrier's node with the merging flag and the tree node's configuration. The !! at the
 * end throws if no carrier is found, and the configuration must be non-null.
 */
fun buildLayoutNode(treeNode: LayoutTreeNode, merging: Boolean): Bounds {
    var entry: LayoutOwner? = treeNode.nodes.head
    var found: LayoutOwner? = null
    // Walks the chain and its delegates for the first node of kind 8
    if ((entry!!.aggregateKinds and 8) != 0) {
        outer@ while (entry != null) {
            if ((entry.kinds and 8) != 0) {
                var current: LayoutOwner? = entry
                var stack: CallbackQueue? = null
                // Depth-first walk of one element. A delegating element with exactly one matching
                // delegate is followed directly without using the stack. With two or more, the
                // first and the rest are pushed and the walk continues from the stack.
                while (current != null) {
                    if (current is SemanticsCarrier) {
                        found = current
                        break@outer
                    }
                    if ((current.kinds and 8) != 0 && current is DelegatingElement) {
                        var delegate = current.firstDelegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kinds and 8) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        // The stack is created lazily, so the common
                                        // single-delegate chain allocates nothing.
                                        stack = CallbackQueue(arrayOfNulls<LayoutOwner>(16))
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // Exactly one match means current already holds it, so the loop continues
                        // without popping.
                        if (count == 1) {
                            continue
                        }
                    }
                    // Zero or several matches continue from the stack; the inner loop ends once
                    // pop yields null.
                    current = ListNodeUtils.pop(stack)
                }
            }
            // Stops as soon as no later element in the chain carries bit 8, which avoids scanning
            // the rest.
            if ((entry.aggregateKinds and 8) == 0) {
                break
            }
            entry = entry.child
        }
    }
    val node = found!!.node
    val configuration = treeNode.configuration()!!
    return Bounds(node, merging, treeNode, configuration)
}

/**
 * Copies the string values of the listed keys from the bundle into map, creating a HashMap only if
 * entries will be written. When the list is null or empty, or the bundle is empty, the given map
 * (possibly null) is returned unchanged.
 */
fun bundleToMap(
    bundle: Bundle,
    list: List<String>?,
    map: MutableMap<String, String?>?
): MutableMap<String, String?>? {
    var outputMap = map
    if (list != null && !bundle.isEmpty && list.isNotEmpty()) {
        if (outputMap == null) {
            outputMap = HashMap()
        }
        for (str in list) {
            if (!TextUtils.isEmpty(str)) {
                // Keys absent from the bundle are stored with a null value, because getString
                // returns null for them.
                outputMap[str] = bundle.getString(str)
            }
        }
    }
    return outputMap
}

/**
 * Reverse of bundleToMap: puts each listed, non-empty key into the bundle with its map value, or
 * with null when the map lacks it. The same bundle is returned.
 */
fun mapToBundle(
    bundle: Bundle,
    list: List<String>?,
    map: Map<String, String?>?
): Bundle {
    if (map != null && list != null && !map.isEmpty() && list.isNotEmpty()) {
        for (str in list) {
            if (!TextUtils.isEmpty(str)) {
                bundle.putString(str, map[str])
            }
        }
    }
    return bundle
}

/**
 * Writes one trie node for keys[from, to) at byte position depth into out as 32-bit ints,
 * recursing for children into a side buffer that is appended afterwards. A node is either a
 * selection of distinct next bytes or a scan of one shared run of bytes. Child pointers are
 * written as negated int offsets counted from base.
 */
fun writeSubtree(
    base: Long,
    out: Buffer,
    depth: Int,
    keys: List<ByteString>,
    from: Int,
    to: Int,
    values: List<Number>,
) {
    require(from < to)
    for (i in from until to) {
        // Every key in the range must reach at least depth bytes, since the code below reads
        // keys[i][depth] or treats an exact-length key as ending here.
        require(keys[i].size >= depth)
    }

    var rangeStart = from
    var firstKey = keys[rangeStart]
    val lastKey = keys[to - 1]
    var shortestInQuad = -1

    // A key ending exactly at this depth gives its value to the node header and is removed from
    // the range. Otherwise the header slot stays -1.
    if (depth == firstKey.size) {
        shortestInQuad = values[rangeStart].toInt()
        rangeStart++
        firstKey = keys[rangeStart]
    }

    // Differing first and last bytes at this depth call for a selection node. Matching ones call
    // for a scan node.
    if (firstKey[depth] != lastKey[depth]) {
        var quadCount = 1
        // Distinct bytes are counted as changes between neighbours, so keys sharing a byte at this
        // depth must be adjacent, as they are when sorted.
        for (i in rangeStart + 1 until to) {
            if (keys[i - 1][depth] != keys[i][depth]) quadCount++
        }
        // Int offset where the child buffer will start. It is the current position, plus 2 header
        // ints, plus one int per distinct byte, plus one target per distinct byte.
        val quadCountBase = base + (out.size / 4) + 2 + quadCount * 2
        out.writeInt(quadCount)
        out.writeInt(shortestInQuad)
        for (i in rangeStart until to) {
            val h = keys[i][depth]
            if (i == rangeStart || h != keys[i - 1][depth]) {
                out.writeInt(h.toInt() and 0xff)
            }
        }
        val rankBuffer = Buffer()
        var rangeEnd = rangeStart
        while (rangeEnd < to) {
            val rangeEndKey = keys[rangeEnd][depth]
            var subRangeEnd = rangeEnd + 1
            while (subRangeEnd < to && rangeEndKey == keys[subRangeEnd][depth]) {
                subRangeEnd++
            }
            // A group of one key that ends right after this byte becomes a leaf holding its value
            // directly. Any other group gets a negated pointer and a recursive child node.
            if (rangeEnd + 1 == subRangeEnd && depth + 1 == keys[rangeEnd].size) {
                out.writeInt(values[rangeEnd].toInt())
            } else {
                out.writeInt(-1 * (quadCountBase + (rankBuffer.size / 4)).toInt())
                writeSubtree(
                    quadCountBase,
                    rankBuffer,
                    depth + 1,
                    keys,
                    rangeEnd,
                    subRangeEnd,
                    values
                )
            }
            rangeEnd = subRangeEnd
        }
        // Children are appended only after all targets are written, which matches the offsets
        // computed from quadCountBase.
        out.writeAll(rankBuffer)
    } else {
        // The shared run is bounded by the shorter of the first and last keys.
        val sharedKeySuffixLen = minOf(firstKey.size, lastKey.size)
        var prefixLen = 0
        while (depth + prefixLen < sharedKeySuffixLen && firstKey[depth + prefixLen] == lastKey[
                depth + prefixLen
            ]
        ) {
            prefixLen++
        }
        // For keys "ab" and "ac" at depth 0 with base 0, prefixLen is 1. The header is -1, -1,
        // 'a', then a pointer, so the child starts at int 4, and this sum gives 0 + 0 + 2 + 1 + 1
        // = 4.
        val singlePrefixBase = base + (out.size / 4) + 2 + prefixLen + 1

        // A negated length marks a scan node, as opposed to the positive count of a selection
        // node.
        out.writeInt(-prefixLen)
        out.writeInt(shortestInQuad)
        val prefixEnd = depth + prefixLen
        for (i in depth until prefixEnd) out.writeInt(firstKey[i].toInt() and 0xff)
        if (rangeStart + 1 == to) {
            // A lone key left after the shared run must end exactly there to be stored as a leaf.
            check(prefixEnd == keys[rangeStart].size)
            out.writeInt(values[rangeStart].toInt())
        } else {
            val rankBuffer = Buffer()
            // The child buffer is still empty here, so the pointer is simply the negated
            // singlePrefixBase.
            out.writeInt(-1 * (singlePrefixBase + (rankBuffer.size / 4)).toInt())
            writeSubtree(singlePrefixBase, rankBuffer, prefixEnd, keys, rangeStart, to, values)
            out.writeAll(rankBuffer)
        }
    }
}

/**
 * Capacity for a hash table expected to hold expectedSize entries at a 0.75 load factor. Sizes 0
 * to 2 give size + 1, negatives are rejected by checkNonNegative, and 12 gives 12 / 0.75 + 1 = 17.
 * From 2^30 upward the result is Int.MAX_VALUE.
 */
fun newHashCapacity(expectedSize: Int): Int = when {
    expectedSize < 3 -> {
        CollectionUtils.checkNonNegative(expectedSize, "expectedSize")
        expectedSize + 1
    }

    expectedSize < 1073741824 -> (expectedSize / BIG_MAGNET + 1.0f).toInt()
    else -> Int.MAX_VALUE
}

/**
 * Accepts 0 until size, the positions of existing elements.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException(
            "index: $index, size: $size"
        )
    }
}

/**
 * Also accepts size itself, the position just past the end, as used for insertion.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(
            "index: $index, size: $size"
        )
    }
}

/**
 * Bounds are checked before order, so (-1, 20, 10) throws IndexOutOfBoundsException while (5, 3,
 * 10) throws IllegalArgumentException.
 */
fun checkRangeIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end > size) {
        throw IndexOutOfBoundsException(
            "fromIndex: $start, toIndex: $end, size: $size"
        )
    }
    if (start > end) {
        throw IllegalArgumentException(
            "fromIndex: $start > toIndex: $end"
        )
    }
}

/**
 * Sets the flipper's slide-in and slide-out animations, bundles the arguments into
 * ExplorerFlowData, and constructs the step that matches the section's column type. Types 1 and 4
 * share the dimension picker, and any other type constructs nothing.
 */
fun bindFlipperSection(
    viewFlipper: ViewFlipper,
    explorerColumnMapDefinition: ExplorerColumnMapDefinition,
    explorerSection: ExplorerSection,
    lensPresenter: ExplorerPresenter,
    columnNameToken: ColumnNameToken?
) {
    // The animations are set before a step is created, so the first transition a step triggers
    // already uses them.
    viewFlipper.setInAnimation(viewFlipper.context, R.anim.analytics_slide_in_right)
    viewFlipper.setOutAnimation(viewFlipper.context, R.anim.analytics_slide_out_left)
    val explorerFlowData = ExplorerFlowData(
        viewFlipper,
        explorerColumnMapDefinition,
        explorerSection,
        lensPresenter,
        columnNameToken
    )
    when (explorerSection.mColumnType) {
        1,4 -> ExplorerDimensionPicker(explorerFlowData)
        2 -> MeasureFunctionStep(explorerFlowData)
        3 -> ColumnPickerStep(explorerFlowData)
        else -> {}
    }
}

/**
 * Runs consumer at once when the view has finished layout with no pending layout request.
 * Otherwise it registers a layout change listener that wraps the consumer.
 */
fun runWhenLaidOut(view: WidgetView, consumer: ViewCallback) {
    if (view.isLaidOut && !view.isLayoutRequested) {
        consumer.onView(view)
    } else {
        view.addOnLayoutChangeListener(ViewChangeListener(consumer))
    }
}

/**
 * Walks up from the parent, not the node itself, and returns the nearest ancestor that satisfies
 * function, or null at the root.
 */
fun findAncestor(treeNode: LayoutTreeNode, function: (LayoutTreeNode) -> Boolean): LayoutTreeNode? {
    var ancestor = treeNode.parent()
    while (ancestor != null) {
        if (function(ancestor)) return ancestor
        ancestor = ancestor.parent()
    }
    return null
}

/**
 * Pre-order depth-first search that returns the first view, the root included, whose tag under the
 * given key equals tagValue.
 */
fun findViewByTag(view: View, tagValue: String): View? {
    val tag = view.getTag(2131362813)
    if (tagValue == tag) {
        return view
    }
    if (view is ViewGroup) {
        val viewGroup = view
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val viewByTag = findViewByTag(viewGroup.getChildAt(i), tagValue)
            if (viewByTag != null) {
                return viewByTag
            }
        }
    }
    return null
}

/**
 * Pre-order depth-first search for the first view whose class is c or a subclass of it. A null
 * root gives null.
 */
fun findViewByClass(view: View?, c: Class<*>): View? {
    if (view != null) {
        if (c.isAssignableFrom(view.javaClass)) {
            return view
        }
        if (view is ViewGroup) {
            val viewGroup = view as ViewGroup
            for (i in 0 until viewGroup.childCount) {
                // A null child inside the reported child count is treated as an index error rather
                // than skipped.
                val childAt = viewGroup.getChildAt(i) ?: throw IndexOutOfBoundsException()
                val findViewByClass = findViewByClass(childAt, c)
                if (findViewByClass != null) {
                    return findViewByClass
                }
            }
        }
    }
    return null
}

/**
 * Collects every TextureView and SurfaceView in the tree in child order. A matching view is not
 * searched further.
 */
fun collectSurfaceViews(view: View): ArrayList<View> {
    val arrayList = ArrayList<View>()
    if (view is TextureView || view is SurfaceView) {
        arrayList.add(view)
    } else if (view is ViewGroup) {
        val viewGroup = view as ViewGroup
        for (viewX in (0 until viewGroup.childCount).map { viewGroup.getChildAt(it) }) {
            arrayList.addAll(collectSurfaceViews(viewX))
        }
    }
    return arrayList
}

/**
 * Returns the bytes the bitmap occupies and refuses a recycled bitmap. If allocationByteCount
 * throws, it estimates width times height times bytes per pixel, so 100 x 50 in ARGB_8888 gives
 * 20000.
 */
fun getBitmapSize(bitmap: Bitmap): Int {
    if (bitmap.isRecycled) {
        val str = "Cannot obtain size for recycled bitmap: "
        val sb = "$bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
        throw IllegalStateException(str + sb)
    }

    return try {
        bitmap.allocationByteCount
    } catch (e: Exception) {
        bitmap.width * bitmap.height * when (bitmap.config) {
            Bitmap.Config.ALPHA_8 -> 1
            Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
            Bitmap.Config.RGBA_F16 -> 8
            else -> 4
        }
    }
}

/**
 * Asks each parser in turn for the image orientation and returns the first answer other than -1.
 * It returns -1 for a null stream or when no parser knows.
 */
@Throws(IOException::class)
fun readImageHeaderInt(
    list: ArrayList<ImageHeaderParser>,
    stream: InputStream?,
    arrayPool: ArrayPool
): Int {
    var inputStream = stream
    if (inputStream != null) {
        if (!inputStream.markSupported()) {
            // A stream without mark support is wrapped in a pooled buffered stream so it can be
            // rewound between parsers.
            inputStream = RecyclableBufferedInputStream(inputStream, arrayPool)
        }
        // The mark allows up to MEDIUM_BUFFER_SIZE bytes to be read before reset stops working.
        inputStream.mark(MEDIUM_BUFFER_SIZE)
        for (next in list) {
            try {
                val c = next.getOrientation(inputStream, arrayPool)
                if (c != -1) {
                    return c
                }
            } finally {
                // Resetting in finally puts every parser back at the marked start, even after one
                // throws.
                inputStream.reset()
            }
        }
    }
    return -1
}

/**
 * Same walk as buildLayoutNode. A carrier that does not merge descendants is neither returned nor
 * descended into, so the search moves on to the stack. Returns null when no merging carrier
 * exists.
 */
fun findNodeWithFlag(treeNode: LayoutTreeNode): SemanticsCarrier? {
    var entry: LayoutOwner? = treeNode.nodes.head
    var found: LayoutOwner? = null
    // Same walk as buildLayoutNode, but only accepts nodes that merge descendants
    if ((entry!!.aggregateKinds and 8) != 0) {
        outer@ while (entry != null) {
            if ((entry.kinds and 8) != 0) {
                var current: LayoutOwner? = entry
                var stack: CallbackQueue? = null
                while (current != null) {
                    if (current is SemanticsCarrier) {
                        if (current.mergesDescendants()) {
                            found = current
                            break@outer
                        }
                    } else if ((current.kinds and 8) != 0 && current is DelegatingElement) {
                        var delegate = current.firstDelegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kinds and 8) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = CallbackQueue(arrayOfNulls<LayoutOwner>(16))
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    current = ListNodeUtils.pop(stack)
                }
            }
            if ((entry.aggregateKinds and 8) == 0) {
                break
            }
            entry = entry.child
        }
    }
    return found as SemanticsCarrier?
}

/**
 * Prefers the application context so the preferences lookup holds no reference to a shorter-lived
 * context. Mode 0 is the private mode.
 */
fun getMessagingPreferences(context: Context): SharedPreferences {
    val context2 = context.applicationContext ?: context
    return context2.getSharedPreferences("com.google.firebase.messaging", 0)
}

/**
 * Returns the first image type other than UNKNOWN reported by the parsers, rewinding the stream
 * after each. A null stream or no match gives UNKNOWN.
 */
@Throws(IOException::class)
fun getImageType(
    list: ArrayList<ImageHeaderParser>,
    stream: InputStream?,
    arrayPool: ArrayPool
): ImageType {
    var inputStream = stream
    if (inputStream == null) {
        return ImageType.UNKNOWN
    }
    if (!inputStream.markSupported()) {
        inputStream = RecyclableBufferedInputStream(inputStream, arrayPool)
    }
    inputStream.mark(MEDIUM_BUFFER_SIZE)
    for (next in list) {
        try {
            val d = next.getType(inputStream)
            if (d != ImageType.UNKNOWN) {
                return d
            }
        } finally {
            inputStream.reset()
        }
    }

    return ImageType.UNKNOWN
}

/**
 * Buffer variant of getImageType: the buffer is rewound to position 0 after each parser rather
 * than marked and reset.
 */
@Throws(IOException::class)
fun getImageTypeFromBuffer(
    list: ArrayList<ImageHeaderParser>,
    buffer: ByteBuffer?
): ImageType {
    if (buffer == null) {
        return ImageType.UNKNOWN
    }
    for (next in list) {
        try {
            val a = next.getType(buffer)
            if (a != ImageType.UNKNOWN) {
                return a
            }
        } finally {
            buffer.position(0)
        }
    }
    return ImageType.UNKNOWN
}

/**
 * Maps each item to its zero-based iteration index in an array of alternating keys and values. For
 * example, items a, b become [a, 0, b, 1] with size 2.
 */
fun toImmutableMap(items: ItemCollection): ArrayBackedMap {
    var srcKeys = arrayOfNulls<Any>(items.size * 2)
    val iterator = items.iterator()
    var index = 0
    var newSize = 0
    while (iterator.hasNext()) {
        val next = iterator.next()
        val key = next
        val value = index++
        if ((newSize + 1) * 2 > srcKeys.size) {
            val newCapacity = CapacityUtils.expandedCapacity(srcKeys.size, (newSize + 1) * 2)
            srcKeys = Arrays.copyOf(srcKeys, newCapacity)
        }
        // A null item is rejected here before it is stored.
        CollectionUtils.checkEntryNotNull(key, value)
        srcKeys[newSize * 2] = key
        srcKeys[newSize * 2 + 1] = value
        newSize++
    }
    return ArrayBackedMap.create(newSize, srcKeys)
}

/**
 * True only when all eight radius components, the x and y of each corner, equal the top-left x
 * radius.
 */
fun RoundedBox.isUniformCorner(): Boolean {
    return topLeftCornerRadius.x == topLeftCornerRadius.y &&
            topLeftCornerRadius.x == topRightCornerRadius.x &&
            topLeftCornerRadius.x == topRightCornerRadius.y &&
            topLeftCornerRadius.x == bottomRightCornerRadius.x &&
            topLeftCornerRadius.x == bottomRightCornerRadius.y &&
            topLeftCornerRadius.x == bottomLeftCornerRadius.x &&
            topLeftCornerRadius.x == bottomLeftCornerRadius.y
}

/**
 * Returns the typeface re-weighted by the system font weight adjustment, or null when nothing
 * changes. Below API 31 there is no adjustment, Integer.MAX_VALUE marks it as undefined, and 0
 * means none.
 */
fun createAdjustedTypeface(configuration: Configuration, typeface: Typeface?): Typeface? {
    if (Build.VERSION.SDK_INT < 31 || configuration.fontWeightAdjustment == Integer.MAX_VALUE || configuration.fontWeightAdjustment == 0 || typeface == null) {
        return null
    }
    return Typeface.create(
        typeface,
        (typeface.weight + configuration.fontWeightAdjustment).coerceIn(1, 1000),
        typeface.isItalic
    )
}

/**
 * Parses "major.minor.patch" with an optional "-suffix", so "1.2.3-beta" gives 1, 2, 3 and "beta".
 * A string such as "1.2", which lacks the patch part, does not match and gives null, as do null
 * and blank input.
 */
fun String?.parseVersion(): SliderSwitchMap? = this?.let {
    if (it.isNullOrBlank()) return null

    val pattern = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?")
    val matcher = pattern.matcher(it)
    if (matcher.matches()) {
        val major = matcher.group(1)?.toInt()
        val minor = matcher.group(2)?.toInt()
        val patch = matcher.group(3)?.toInt()
        // A missing suffix becomes an empty string rather than null.
        val prerelease = if (matcher.group(4) != null) matcher.group(4) else ""

        if (major != null && minor != null && patch != null) {
            return SliderSwitchMap(major, minor, patch, prerelease)
        }
    }

    return null
}

/**
 * Load factor divided into expected sizes by newHashCapacity.
 */
private const val BIG_MAGNET = 0.75f

/**
 * Read limit of the mark set before header probing: 5 MiB, as 5 * 1024 * 1024 bytes.
 */
const val MEDIUM_BUFFER_SIZE: Int = 5 * 1024 * 1024
