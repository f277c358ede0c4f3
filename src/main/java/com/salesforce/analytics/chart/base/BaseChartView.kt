/*
 * Shows a chart in a FrameLayout that stacks a transparent TextureView for drawing under a tooltip
 * TextView the user can drag, and links it to a native chart object and a script-side chart
 * surface. The constructor builds the native chart from the device's display metrics. initialize
 * must run before render, reset or any scene-processor use, because it creates jsChart and its
 * processors. Touches on the texture go to the native chart as down and pan gestures and also to a
 * gesture detector. Renderer updates from the script side are stored as tasks and replayed on the
 * main thread after a 300 ms debounce, and reset releases everything once.
 */
package com.salesforce.analytics.chart.base

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.provider.Settings
import android.support.v4.media.session.a_2
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.TextureView
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.TextView

import app.scripting.JsValue
import app.widget.ChartTapListener

import com.fasterxml.jackson.databind.node.ArrayNode
import com.salesforce.analytics.chart.eclairng.EclairNGChartView
import com.salesforce.analyticschartingfoundation.ACLChartType
import com.salesforce.analyticschartingfoundation.ACLDeviceInfo
import com.salesforce.analyticschartingfoundation.ACLGesture
import com.salesforce.analyticschartingfoundation.ACLGestureState
import com.salesforce.analyticschartingfoundation.CPoint
import com.salesforce.analyticschartingfoundation.EclairNGChartDelegate
import com.salesforce.analyticschartingfoundation.EclairNGChartSkia
import com.salesforce.analyticschartingfoundation.JNITypes
import com.salesforce.analyticschartingfoundation.WaveAccessibilityList

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

import kotlin.math.abs

abstract class BaseChartView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr), ChartController {

    val mainHandler = Handler(context.mainLooper)
    /**
     * Every subclass instance must also be an EclairNGChartView, or this cast throws
     * ClassCastException during construction.
     */
    private val chartView = this as EclairNGChartView
    private val tooltipOffset = a_2.j(20)
    private val textureView =
        TextureView(context).apply {
            isOpaque = false
        }
    /**
     * The first access happens in init, so the subclass's createTooltipView runs while the
     * superclass is still being constructed.
     */
    private val tooltipView: TextView by lazy { chartView.createTooltipView() }
    /**
     * Evaluated on first use, which is the native chart construction in init, so registration
     * happens exactly once per view.
     */
    val chartId: String by lazy { chartView.registerChart() }

    private val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    /**
     * Used as the Handler token so that only the debounced render runnable is cancelled, leaving
     * other posted work alone.
     */
    private val renderTaskToken = "renderTask"
    private lateinit var chartFlavor: ACLChartType.Flavor
    /**
     * Looked up again on each access and may be null, so every use is null-safe.
     */
    private val accessibilityManager: AccessibilityManager?
        get() = ContextCompat.getSystemService(context, AccessibilityManager::class.java)

    /**
     * Turning touch exploration on rebuilds the native accessibility list, and turning it off
     * releases the current one.
     */
    private val touchExplorationStateChangeListener: AccessibilityManager.TouchExplorationStateChangeListener =
        AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
            if (enabled) {
                updateAccessibility()
            } else {
                accessibilityElements?.delete()
            }
        }
    /**
     * Runs during construction. It installs the helper as the accessibility delegate, sets the
     * content description, and registers the exploration listener. The click action returns true,
     * so it counts as handled even when no tap callback is set.
     */
    private val exploreByTouchHelper =
        ChartAccessibilityHelper(chartView).also { helper ->
            ViewCompat.setAccessibilityDelegate(this, helper)
            contentDescription = "Chart"
            accessibilityManager?.addTouchExplorationStateChangeListener(
                touchExplorationStateChangeListener
            )
            ViewCompat.replaceAccessibilityAction(this, AccessibilityActionCompat.ACTION_CLICK, "Click") { _, _ ->
                onChartSingleTapped?.invoke()
                true
            }
        }

    private var isDestroyed = false
    /**
     * Position of the last ACTION_DOWN on the texture, in view pixels. It is the origin for pan
     * translation and the anchor for tooltip placement.
     */
    private var clickedX: Float = 0f
    private var clickedY: Float = 0f
    /**
     * True from the first move past the touch slop until ACTION_UP or ACTION_CANCEL.
     */
    private var scrollingChart = false
    /**
     * Holds only the latest chart and legend updates; each new update of a kind replaces the
     * previous one, and both are replayed together.
     */
    private var renderTask: Runnable? = null
    private var renderLegendTask: Runnable? = null
    private var enableInteraction = true
    internal var accessibilityElements: WaveAccessibilityList? = null
    lateinit var nativeChart: EclairNGChartSkia
    lateinit var jsChart: ChartSurface
    lateinit var chartSceneProcessors: JsValue
    lateinit var legendSceneProcessors: JsValue
    private val nativeChartDelegate: EclairNGChartDelegate by lazy {
        chartView.createNativeChartDelegate()
    }
    var onBeginAnimation: (() -> Unit)? = null
    private var onChartSingleTapped: (() -> Unit)? = null
    internal var chartWidth: Int = 0
    internal var chartHeight: Int = 0
    /**
     * Offset between the tooltip's position and the finger's raw screen position at ACTION_DOWN,
     * so the point where it was grabbed stays under the finger.
     */
    private var toolTipDX = 0f
    private var toolTipDy = 0f

    init {
        // The texture fills the layout (MATCH_PARENT) and the tooltip wraps its content; the
        // texture is added first, so the tooltip draws above it.
        textureView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        tooltipView.layoutParams = FrameLayout.LayoutParams(-2, -2)

        addView(textureView)
        addView(tooltipView)

        textureView.surfaceTextureListener = TextureSurfaceListener(chartView)

        // Create our device info
        val deviceInfo = ACLDeviceInfo()
        deviceInfo.density = context.resources.displayMetrics.density
        deviceInfo.fontScaleFactor = context.resources.configuration.fontScale
        // Falls back to 1.0 when the global animator scale setting is absent.
        deviceInfo.animatorDurationScale =
            Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1.0f
            )

        // Create the native chart; it is deleted once the view has been reset
        nativeChart = EclairNGChartSkia(chartId, deviceInfo, nativeChartDelegate)
        // The native device-info wrapper is released as soon as the chart has been built and is
        // not used again here.
        deviceInfo.delete()

        // Create the gesture detector for the chart surface
        val gestureDetector =
            GestureDetectorCompat(
                context,
                ChartTapListener(chartView, 1)
            )
        // Returns false when the view is destroyed or interaction is disabled, so the event is not
        // consumed; otherwise every event is consumed.
        textureView.setOnTouchListener { v, event ->
            if (isDestroyed || !enableInteraction) {
                false
            } else {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Clears the velocity history so that speed from a previous gesture does
                        // not leak into this one.
                        velocityTracker.clear()
                        velocityTracker.addMovement(event)
                        clickedX = event.x
                        clickedY = event.y
                        nativeChart.handleOnDownGesture(clickedX, clickedY)
                        // Stops parent scroll containers from intercepting the rest of this
                        // gesture.
                        requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Panning starts once the finger has moved beyond the touch slop
                        val startedScrolling =
                            if (!scrollingChart) {
                                val touchSlop = ViewConfiguration.get(v.context).scaledTouchSlop.toFloat()
                                abs(event.x - clickedX) > touchSlop || abs(event.y - clickedY) > touchSlop
                            } else {
                                false
                            }
                        scrollingChart = startedScrolling || scrollingChart
                        if (scrollingChart) {
                            velocityTracker.addMovement(event)
                            // A unit of 10 means velocities are in pixels per 10 ms.
                            velocityTracker.computeCurrentVelocity(10)
                            handlePanGesture(
                                event,
                                if (startedScrolling) ACLGestureState.Began else ACLGestureState.Changed
                            )
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        scrollingChart = false
                        // Ended is sent on every up or cancel, even when no pan ever began.
                        handlePanGesture(event, ACLGestureState.Ended)
                        velocityTracker.clear()
                    }
                }
                // The detector sees every event, including downs and non-pan moves, so taps are
                // recognised alongside panning.
                gestureDetector.onTouchEvent(event)
                true
            }
        }

        // The tooltip can be dragged around by the user
        tooltipView.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Raw screen coordinates are used because the view's own x and y change while
                    // it is dragged.
                    toolTipDX = view.x - motionEvent.rawX
                    toolTipDy = view.y - motionEvent.rawY
                    requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    view.x = motionEvent.rawX + toolTipDX
                    view.y = motionEvent.rawY + toolTipDy
                }
            }
            // Returning false leaves the event unconsumed by this listener.
            false
        }
    }

    /**
     * Called from initialize with the registered chartId; the returned surface provides the scene
     * processors.
     */
    abstract fun createJsChart(
        chartId: String,
        flavor: ACLChartType.Flavor,
        width: Int,
        height: Int
    ): ChartSurface

    abstract fun createNativeChartDelegate(): EclairNGChartDelegate

    abstract fun createTooltipView(): TextView

    /**
     * The accessibility helper handles hover events first, and the default dispatch runs only when
     * it declines.
     */
    override fun dispatchHoverEvent(event: MotionEvent): Boolean =
        exploreByTouchHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        exploreByTouchHelper.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Clears the keyboard focus of the current virtual view and moves it on focus gain
        exploreByTouchHelper.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    open fun render(chartData: Any) {
        // Requires initialize to have run, since jsChart is lateinit.
        jsChart.render(chartData)
    }

    override fun hideTooltip() {
        // Posting lets callers on any thread use this; reset clears pending posts, so a post
        // queued before reset never runs.
        mainHandler.post { tooltipView.visibility = View.GONE }
    }

    override fun showTooltip(text: String) {
        mainHandler.post { showTooltipText(this, text) }
    }

    override fun initialize(
        flavor: ACLChartType.Flavor,
        chartWidth: Int,
        chartHeight: Int,
        onBeginAnimation: (() -> Unit)?,
        function: ((ArrayNode) -> Unit)?,
        onChartSingleTapped: (() -> Unit)?,
        enableInteraction: Boolean
    ) {
        this.chartFlavor = flavor
        this.chartWidth = chartWidth
        this.chartHeight = chartHeight
        this.enableInteraction = enableInteraction
        // Each call creates a new script chart and replaces the processors and callbacks stored by
        // an earlier call.
        this@BaseChartView.jsChart = createJsChart(chartId, flavor, chartWidth, chartHeight)
        this.chartSceneProcessors = jsChart.sceneProcessors
        this.legendSceneProcessors = jsChart.legendSceneProcessors
        this@BaseChartView.onBeginAnimation = onBeginAnimation
        this@BaseChartView.onChartSingleTapped = onChartSingleTapped

        // The selection callback is registered only when one is supplied.
        function?.let { jsChart.registerSelectionChangedCallback(it) }
    }

    override fun onRendererUpdate(
        rendererName: String?,
        rendererValue: String?,
        processors: JsValue?,
        isLegend: Boolean
    ) {
        // Captures only the renderer name and value, and pushes them to the native legend or chart
        // when the task runs.
        val task =
            Runnable {
                if (isLegend) nativeChart.setLegendPlatformInfo(rendererName, rendererValue)
                else nativeChart.setPlatformInfo(rendererName, rendererValue)
            }
        if (isLegend) renderLegendTask = task else renderTask = task
        // The processors are closed immediately because the task does not keep them.
        processors?.close()

        // Debounces the updates. If three updates arrive within 300 ms, earlier timers are
        // cancelled and a single run applies the latest chart and legend values.
        with(mainHandler) {
            removeCallbacksAndMessages(renderTaskToken)
            postDelayed(
                Runnable {
                    // If the surface is not valid when the timer fires, the tasks are skipped but
                    // kept, so a later runRenderTaskDebounce can still apply them.
                    if (nativeChart.hasValidSurface()) {
                        renderTask?.run()
                        renderLegendTask?.run()
                    }
                },
                renderTaskToken,
                300
            )
        }
    }

    override fun reset() {
        // The flag makes reset run only once, and it also stops the touch listener from forwarding
        // further events.
        if (isDestroyed) return
        isDestroyed = true

        jsChart.close()

        with(mainHandler) {
            // A null token removes every pending callback, including debounced renders and tooltip
            // updates.
            removeCallbacksAndMessages(null)

            // Native objects are released in a posted block, so they are freed on the main thread
            // after everything queued so far, with the chart freed before its delegate.
            post {
                accessibilityManager?.removeTouchExplorationStateChangeListener(
                    touchExplorationStateChangeListener
                )
                accessibilityElements?.delete()
                velocityTracker.recycle()
                removeAllViews()
                nativeChart.delete()
                nativeChartDelegate.delete()
            }
        }
    }

    abstract fun setSelection(selection: List<*>)

    fun updateAccessibility() {
        // Releases the previous list first, then fetches a new list only while touch exploration
        // is on.
        accessibilityElements?.delete()
        if (accessibilityManager?.isTouchExplorationEnabled != true) return
        accessibilityElements = nativeChart.accessibilityElements
        exploreByTouchHelper.invalidateVirtualView(-1, 1)
    }

    internal fun onMouseClick(x: Float, y: Float) {
        // Converts view coordinates into the chart's coordinate space before passing them to the
        // script's onMouseClick.
        val translatedLocation = nativeChart.getTranslatedLocation(x, y)
        chartSceneProcessors.callMethod(
            "onMouseClick",
            a_2.C(translatedLocation.x), a_2.C(translatedLocation.y)
        )
    }

    /**
     * Uses the same debounce as onRendererUpdate but leaves the stored tasks unchanged, so it only
     * replays the latest updates.
     */
    internal fun runRenderTaskDebounce() {
        mainHandler.removeCallbacksAndMessages(renderTaskToken)
        mainHandler.postDelayed(
            Runnable {
                if (nativeChart.hasValidSurface()) {
                    renderTask?.run()
                    renderLegendTask?.run()
                }
            },
            renderTaskToken,
            300
        )
    }

    /**
     * Converts origin-plus-size into edges, truncating each value on its own. For example, x=10.7
     * and width=5.6 give left 10 and right 15.
     */
    internal fun toRect(rect: JNITypes.Rect): Rect =
        Rect(
            rect.x.toInt(),
            rect.y.toInt(),
            rect.x.toInt() + rect.width.toInt(),
            rect.y.toInt() + rect.height.toInt()
        )

    private fun handlePanGesture(event: MotionEvent, state: ACLGestureState) {
        val location = CPoint(event.x, event.y)
        // Translation is measured from the ACTION_DOWN point, not from the previous move.
        val translation = CPoint(event.x - clickedX, event.y - clickedY)
        val velocity = CPoint(velocityTracker.xVelocity, velocityTracker.yVelocity)
        val gesture = ACLGesture.PanGesture(location, translation, velocity, state)
        nativeChart.handlePanGesture(gesture)
        // The native wrappers are released as soon as the native chart has been given the gesture.
        location.delete()
        translation.delete()
        velocity.delete()
        gesture.delete()
    }

    companion object {
        /** A tap on [view] at (x, y), in the static form the chart's tap listener calls. */
        @JvmStatic
        @JvmName("_access\$onMouseClick")
        fun accessOnMouseClick(view: BaseChartView, x: Float, y: Float) = view.onMouseClick(x, y)

        /** Shows [text] in [view]'s tooltip, placed by the last touch; runs on the main thread. */
        @JvmStatic
        fun showTooltipText(view: BaseChartView, text: String) = with(view) {
            tooltipView.text = text
            tooltipView.visibility = View.VISIBLE
            // Posted so that placement runs after the new text and visibility have been applied.
            tooltipView.post {
                // Place the tooltip next to the touch point, towards the center of the chart
                tooltipView.measure(0, 0)
                val measuredWidth = tooltipView.measuredWidth
                val measuredHeight = tooltipView.measuredHeight
                val centerX = right / 2
                val centerY = bottom / 2
                val touchX = clickedX.toInt()
                val touchY = clickedY.toInt()
                // The tooltip goes on the side of the touch nearer the chart's center. For
                // example, with right=1000, bottom=600 and a touch at (700,200), x becomes 700 -
                // tooltipOffset - measuredWidth and y becomes 200 + tooltipOffset.
                val tooltipX =
                    if (touchX < centerX) touchX + tooltipOffset else touchX - tooltipOffset - measuredWidth
                val tooltipY =
                    if (touchY < centerY) touchY + tooltipOffset else touchY - tooltipOffset - measuredHeight
                val margin = a_2.j(12)
                // If the tooltip would cross the right or bottom edge, it is pulled back inside by
                // the margin, but never to a value below the margin.
                val clampedX =
                    if (tooltipX + measuredWidth > right) {
                        (right - measuredWidth - margin).coerceAtLeast(margin)
                    } else {
                        tooltipX
                    }
                val clampedY =
                    if (tooltipY + measuredHeight > bottom) {
                        (bottom - measuredHeight - margin).coerceAtLeast(margin)
                    } else {
                        tooltipY
                    }
                // The final coercion also catches positions pushed negative on the left or top
                // side.
                tooltipView.x = clampedX.coerceAtLeast(margin).toFloat()
                tooltipView.y = clampedY.coerceAtLeast(margin).toFloat()
            }
        }
    }
}
