/*
 * Gathers unrelated static helpers and one class that implements many callback interfaces. The
 * helpers cover tab indicator geometry, deleting spans around a cursor by code points, starting an
 * IdP login, mapping logging levels, and checking package signatures. Most interface overrides do
 * nothing or return fixed values. The two logging overrides pass through toAndroidLogLevel, and
 * updateIndicatorBounds calls computeIndicatorRect once for each of its two tabs.
 */
package app.util4

import activity.ActivityCallbacks
import animation.InterpolationUtils
import cards.PagerSpec
import dashboard.DashboardFragmentHost
import dates.CustomDateItem
import futures.FutureSource
import grain.GrainSelectionCallback
import idp.IdpSession
import input.FreeformSwitchMap
import layouts.LayoutDirectionHost
import layouts.SliderSwitchMap
import records.RecordStatsFormatter
import reports.ReportState
import scripting.JsContext
import shadow.RoundRectHelper
import spans.DeletableSpan
import status.StatusInfo
import tabs.ContentSizedView
import transitions.TransitionObserver
import v.a_2
import viewstate.ViewStateListener

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.u_2
import androidx.preference.ListPreference
import androidx.preference.Preference

import app.callbacks.FunctionReferenceDispatcher
import app.util5.AppLog

import com.google.android.material.tabs.TabLayout
import com.salesforce.androidsdk.auth.idp.IDPAuthCodeActivity

import java.util.UUID
import java.util.concurrent.Executors
import java.util.logging.Level

import share.intent.CustomViewHolder
import share.intent.LoginFlowDefaults
import share.intent.LoginSessionManager
import share.intent.TriggerMessage
import share.intent.UuidMessage
import share.intent.UuidMessageImpl

open class SharedHelper : GrainSelectionCallback, FutureSource, ViewStateListener, TransitionObserver, ActivityCallbacks, JsContext, LayoutDirectionHost, DashboardFragmentHost {

    companion object{

        /**
         * Static, mutable holders shared by every caller; both start null.
         */
        @JvmField
        var instance: SharedHelper? = null
        @JvmField
        var fallbackInstance: SharedHelper? = null



        /**
         * A null tab gives an empty rect at 0,0. When layout.P is false and the tab reports its
         * content size, the rect is centred on the tab and uses the content height; its width is
         * the content width, raised to at least 24dp. In every other case the rect is the tab's
         * full bounds.
         */
        fun computeIndicatorRect(layout: TabLayout, tabView: View?): RectF {
            if (tabView == null) return RectF()
            if (!layout.P && tabView is ContentSizedView) {
                val contentSizedView = tabView as ContentSizedView
                val contentWidth: Int = contentSizedView.getContentWidth()
                val contentHeight: Int = contentSizedView.getContentHeight()
                val minHeight: Int = ReportState.dpToPx(tabView.getContext(), 24).toInt()
                // Example: content width 30px at density 2 gives a 48px minimum, so width is 48.
                // With a tab from left 100 to right 200, the centre is 150 and the rect runs from
                // 126 to 174.
                val width = if (contentWidth < minHeight) minHeight else contentWidth
                // Integer halving means an odd width or height comes out one pixel smaller
                // overall.
                val xOffset: Int = (contentSizedView.getRight() + contentSizedView.getLeft()) / 2
                val yOffset: Int = (contentSizedView.getBottom() + contentSizedView.getTop()) / 2
                var bounds = RectF(
                    (xOffset - width / 2).toFloat(),
                    (yOffset - contentHeight / 2).toFloat(),
                    (xOffset + width / 2).toFloat(),
                    (yOffset + contentHeight / 2).toFloat()
                )
                return bounds
            }
            return RectF(
                tabView.left.toFloat(),
                tabView.top.toFloat(), tabView.right.toFloat(), tabView.bottom.toFloat()
            )
        }

        fun dismissSavedViewPanel(fragmentManager: FragmentManager) {
            // If no fragment has this tag, nothing happens. A fragment with this tag that is not a
            // DialogFragment throws ClassCastException at the cast.
            val f: Fragment? = fragmentManager.findFragmentByTag("SavedViewPanelFragment")
            if (f != null) {
                (f as DialogFragment).dismiss()
            }
        }


        /**
         * Around a collapsed cursor, widens the range to delete to every [DeletableSpan] it touches
         * and deletes it inside a batch edit. Returns whether anything was deleted.
         */

        fun deleteSpansInSelection(
            switchMap: FreeformSwitchMap, text: Editable?, deleteBeforeSize: Int,
            deleteAfterSize: Int, atomicDeletion: Boolean
        ): Boolean {
            // Null text or a negative size returns false before the text or the selection is
            // touched.
            if (text == null || deleteBeforeSize < 0 || deleteAfterSize< 0) {
                return false
            }
            var selStart: Int = Selection.getSelectionStart(text)
            var selEnd: Int = Selection.getSelectionEnd(text)

            // only a collapsed cursor is handled
            if (selStart == -1 || selEnd == -1 || selStart != selEnd) return false

            // In atomic mode the sizes count code points, so a surrogate pair counts as one.
            // Stepping into a broken pair returns false without deleting anything.
            if (atomicDeletion) {
                var remaining: Int

                remaining = Math.max(deleteBeforeSize, 0)
                selStart = findIndexBackward(text, selStart, remaining)
                remaining = Math.max(deleteAfterSize, 0)
                selEnd = findIndexForward(text, selEnd, remaining)
                if (selStart == -1 || selEnd == -1) return false
            } else {
                // Otherwise the sizes count UTF-16 chars, and the range is clamped to the text
                // bounds.
                selStart = Math.max(selStart - deleteBeforeSize, 0)
                selEnd = Math.min(selEnd + deleteAfterSize, text.length)
            }
            // The range grows to cover every DeletableSpan that overlaps it. Example: a span
            // covers 2..6 and the cursor is at 6 with deleteBefore 1, giving range 5..6; the span
            // widens it to 2..6, and 2..6 is deleted. If no span overlaps, nothing is deleted and
            // the result is false.
            val spans: Array<out DeletableSpan>? = text.getSpans(selStart, selEnd, DeletableSpan::class.java)
            if(spans!=null&& spans.size > 0) {
                for(span in spans){
                    val spanStart: Int = text.getSpanStart(span)
                    val spanEnd: Int = text.getSpanEnd(span)
                    selStart= Math.min(spanStart,selStart)
                    selEnd = Math.max(spanEnd,selEnd)
                }
                selStart = Math.max(selStart, 0)
                selEnd = Math.min(selEnd, text.length)
                // The delete runs between beginBatchEdit and endBatchEdit, so the two calls always
                // come as a pair around exactly one deletion.
                switchMap.beginBatchEdit()
                text.delete(selStart, selEnd)
                switchMap.endBatchEdit()
                return true
            }
            return false
        }

        // Index that lies the given number of code points before from; -1 on a broken surrogate pair or bad input.
        private fun findIndexBackward(text: CharSequence, from: Int, codePoints: Int): Int {
            var index = from
            var remaining = codePoints
            val length = text.length
            if (index < 0 || length < index || remaining < 0) return -1
            var waitingHighSurrogate = false
            // A low surrogate sets the waiting flag, and the next char back must be a high
            // surrogate for the pair to count as one code point. A high surrogate found first
            // returns -1. Example: in "a" plus an emoji at 1..2, stepping back 1 from 3 lands on
            // the low surrogate at 2, then the high surrogate at 1, and returns 1.
            while (true) {
                if (remaining == 0) return index
                index--
                if (index < 0) {
                    // Reaching the start of the text before the count is used up returns 0. The
                    // exception is a pending low surrogate, which returns -1.
                    return if (waitingHighSurrogate) -1 else 0
                }
                val c = text[index]
                if (waitingHighSurrogate) {
                    if (!Character.isHighSurrogate(c)) return -1
                    waitingHighSurrogate = false
                    remaining--
                    continue
                }
                if (!Character.isSurrogate(c)) {
                    remaining--
                    continue
                }
                if (Character.isHighSurrogate(c)) return -1
                waitingHighSurrogate = true
            }
        }

        // Index that lies the given number of code points after from; -1 on a broken surrogate pair or bad input.
        private fun findIndexForward(text: CharSequence, from: Int, codePoints: Int): Int {
            var index = from
            var remaining = codePoints
            val length = text.length
            if (index < 0 || length < index || remaining < 0) return -1
            var waitingLowSurrogate = false
            // Mirrors the backward walk. A high surrogate must be followed by a low one, and a low
            // surrogate found first returns -1. Example: an emoji at 0..1 followed by "b",
            // stepping 1 from 0, returns 2.
            while (true) {
                if (remaining == 0) return index
                if (index >= length) {
                    // Running past the end returns the length, which clamps the range, unless a
                    // pair is left half-read.
                    return if (waitingLowSurrogate) -1 else length
                }
                val c = text[index]
                if (waitingLowSurrogate) {
                    if (!Character.isLowSurrogate(c)) return -1
                    waitingLowSurrogate = false
                    remaining--
                    index++
                    continue
                }
                if (!Character.isSurrogate(c)) {
                    remaining--
                    index++
                    continue
                }
                if (Character.isLowSurrogate(c)) return -1
                index++
                waitingLowSurrogate = true
            }
        }






        /**
         * Builds a new flow, stores it on spManager, and builds a message from a uuid and the
         * flow's action. A context that is not an Activity goes through spManager.startIdp. An
         * Activity gets an explicit intent aimed at IDPAuthCodeActivity in the IdP package. The
         * result is reported through the stored flow's status listener.
         */
        fun startLoginFlow(
            spManager: LoginSessionManager,
            context: Context,
            onStatusUpdate: FunctionReferenceDispatcher = LoginFlowDefaults.logStatus,
            trigger: TriggerMessage? = null) {
            val addendum =if (trigger == null) "" else " triggered by $trigger "
            AppLog.log(
                CustomViewHolder.TAG, "Kicking off login flow from $context$addendum"
            )

            val flow: CustomViewHolder = CustomViewHolder( context,onStatusUpdate)
            // The flow must be stored before the launch, because both outcome reports below read
            // the listener back through spManager.flow.
            spManager.flow = flow

            val myUUID: String = flow.action
            var msg: UuidMessage
            // With a trigger, the flow is bound to it and its uuid is reused; without one, a new
            // random UUID is used.
            if (trigger != null) {
                flow.bindTrigger(trigger)
                msg =  UuidMessageImpl(trigger.uuid, myUUID)
            } else {
                val uuid = UUID.randomUUID().toString()
                msg =  UuidMessageImpl(uuid, myUUID)
            }

            try {
                val shouldUseBrowserFlow = context !is Activity
                val idpAppPackageName = spManager.packageName
                if (shouldUseBrowserFlow) {
                    spManager.startIdp(context, msg, idpAppPackageName)
                } else {
                    val session: IdpSession? = spManager.idpSession()
                    // The session is cleared only when one exists and does not accept the message.
                    // A null session counts as accepting.
                    if (!(session?.accepts(msg) ?: true)) {
                        spManager.clearSession()
                    }

                    val intent: Intent =  msg.buildIntent()
                    // This cast holds because this branch runs only when the context is an
                    // Activity.
                    intent.putExtra("src_app_package_name", (context as Activity).applicationInfo.packageName)
                    intent.putExtra("action", msg.action)
                    intent.setAction(Intent.ACTION_VIEW)

                    intent.setPackage(
                        idpAppPackageName
                    )
                    // A null package name throws NullPointerException here. It is a
                    // RuntimeException, so the catch below reports a failed send.
                    intent.setClassName(
                        idpAppPackageName!!,
                        IDPAuthCodeActivity::class.java.getName()
                    )
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    spManager.launcher(context, intent)
                }
                // Success is reported only once launching returns. Any RuntimeException from the
                // steps above reports failure instead, and is not rethrown.
                spManager.flow?.statusListener?.invoke((StatusInfo.LOGIN_REQUEST_SENT_TO_IDP))
            } catch (e: RuntimeException) {
                spManager.flow?.statusListener?.invoke((StatusInfo.FAILED_TO_SEND_REQUEST_TO_IDP))
            }
        }

        /**
         * Maps by intValue thresholds. Below FINE (500), such as FINER, gives VERBOSE. FINE and
         * CONFIG give DEBUG, INFO gives INFO, WARNING gives WARN, and SEVERE or above gives ERROR.
         * Example: CONFIG is 700, which is under 800 but not under 500, so it maps to DEBUG.
         */
        fun toAndroidLogLevel(level: Level): Int {
            val levelValue = level.intValue()
            return if (levelValue < Level.INFO.intValue()) {
                if (levelValue < Level.FINE.intValue()) {
                    Log.VERBOSE
                } else {
                    Log.DEBUG
                }
            } else if (levelValue < Level.WARNING.intValue()) {
                Log.INFO
            } else if (levelValue < Level.SEVERE.intValue()) {
                Log.WARN
            } else {
                Log.ERROR
            }
        }

        fun matchSignature(
            packageInfo: PackageInfo,
            vararg validSig: SignatureData): SignatureData? {
            // Null signatures return null without logging.
            if (packageInfo.signatures == null) {
                return null
            } else {
                // Any count other than one, including an empty array, logs the warning and returns
                // null.
                if (packageInfo.signatures!!.size != 1) {
                    Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                    return null
                } else {
                    // Wraps the single signature's bytes and returns the first entry in validSig
                    // whose equals accepts it, or null if none does.
                    val sv: QueryListener = QueryListener(packageInfo.signatures!![0].toByteArray())

                    for (i in validSig.indices) {
                        if (validSig[i].equals(sv)) return validSig[i]
                    }

                    return null
                }
            }
        }

        fun isGoogleSignedPackage(packageInfo: PackageInfo?): Boolean {
            // same1 is true for a null package or any package other than the two listed names. For
            // those two names it is true only when the applicationInfo flags share a bit with 129.
            var same1 = packageInfo == null || "com.android.vending" != packageInfo.packageName && "com.google.android.gms" != packageInfo.packageName
            if (!same1) {
                val applicationInfo = packageInfo!!.applicationInfo
                same1 =
                    applicationInfo != null && applicationInfo.flags and 129 != 0
            }

            // Null info or null signatures give false. Otherwise a false same1 checks only the
            // first known signature, and a true one checks against all of them.
            return packageInfo != null && packageInfo.signatures != null && (
                if(!same1)
                    matchSignature(packageInfo, SignatureRegistry.knownSignatures[0])
                else
                    matchSignature(packageInfo, *SignatureRegistry.knownSignatures)) != null
        }

    }

    /**
     * Empty overrides like this one and onBitmapLoaded and onCleared satisfy their interfaces and
     * do nothing.
     */
    override fun onPostingStateChanged(event: SliderSwitchMap, postingStarted: Boolean) {

    }

    override fun onBitmapLoaded(bitmap: Bitmap, ex: RecordStatsFormatter) {

    }

    override fun logMessage(level: Level, msg: String) {
        // Level.OFF is skipped. Every other level is printed under the tag "EventBus" at the
        // mapped priority.
        if (level != Level.OFF) {
            Log.println(
                toAndroidLogLevel(level),
                "EventBus",
                msg
            )
        }
    }

    /**
     * Casts to MutableList and empties it in place; any other type throws ClassCastException.
     */
    override fun clearList( list: Any) {
        (list as MutableList<*>).clear()
    }

    override fun onCleared() {

    }

    override fun get(): Any {
        // Each call returns a new CustomDateItem holding its own new single-thread executor and 1.
        return CustomDateItem(Executors.newSingleThreadExecutor(), 1)
    }

    /**
     * Casts to ListPreference. The summary is the entry at the index of the current value, and a
     * missing, null or empty entry falls back to a fixed string resource. Example: values [a, b],
     * entries [A, B] and value b give index 1 and the summary "B". A value not in the list gives
     * -1 and the fallback.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val listPref: ListPreference = preference as ListPreference

        val valueIndex = listPref.findIndexOfValue(listPref.getValue())
        val entries: Array<CharSequence>? = listPref.getEntries()
        val entry: CharSequence? = if (valueIndex >= 0 && entries != null) entries[valueIndex] else null

        val s: CharSequence? = if (TextUtils.isEmpty(entry)) {
            listPref.getContext().getString(2131952616)
        } else {
            // Looks up the same index a second time; because the entry was non-empty, this index
            // is at least 0.
            val index = listPref.findIndexOfValue(listPref.getValue())
            // the summary is the entry of the current value
            if (index >= 0) listPref.getEntries()?.get(index) else null
        }

        return s
    }

    override fun shouldHandleEvent(event: SliderSwitchMap): Boolean {
        // Always false, whatever the event.
        return false
    }

    override fun logThrowable(
         level: Level, msg: String,  throwable: Throwable
    ) {
        if (level != Level.OFF) {
            // The printed text is built from msg and a newline via u_2.s, followed by the
            // throwable's stack trace.
            Log.println(
                toAndroidLogLevel(level),
                "EventBus",
                u_2.s(msg, "\n")
                    .append(Log.getStackTraceString(throwable))
                    .toString()
            )
        }
    }

    /**
     * Casts the pager's background to a_2 and its card view to CardView, so other types throw.
     */
    fun applyElevationPadding(pager: PagerSpec,elevation:Float){
        val background: a_2 = pager.background as a_2
        val cardView: CardView = pager.cardView as CardView
        val useCompatPadding: Boolean = cardView.getUseCompatPadding()
        val preventCornerOverlap: Boolean = cardView.getPreventCornerOverlap()
        // The values are written back, b(null) is called and the background is invalidated only
        // when the elevation or either card flag differs from the stored e, f or g. Unchanged
        // inputs skip the redraw.
        if (elevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = elevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.b(null)
            background.invalidateSelf()
        }
        // Without compat padding, any padding from an earlier call is reset to zero.
        if (!cardView.useCompatPadding) {
            pager.setPadding(0, 0, 0, 0)
            return
        }
        // Reads the same background again; its e now equals the elevation passed in.
        val roundRectDrawable: a_2 = pager.background as a_2
        val elevation1: Float = roundRectDrawable.e
        val maxShadowSize: Float = roundRectDrawable.a
        // Ceil rounds fractional shadow padding up to whole pixels. Example: 3.2 becomes 4, and
        // 4.0 stays 4.
        val horizontalPadding: Int = Math.ceil(
            RoundRectHelper.horizontalPadding(
                elevation1,
                maxShadowSize,
                cardView.getPreventCornerOverlap()
            ).toDouble()
        ).toInt()
        val verticalPadding: Int = Math.ceil(
            RoundRectHelper.verticalPadding(
                elevation1,
                maxShadowSize,
                cardView.getPreventCornerOverlap()
            ).toDouble()
        ).toInt()
        pager.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    /**
     * Only left and right are interpolated by positionOffset, between the start tab's rect and the
     * end tab's rect. Top and bottom keep the drawable's current bounds. A null tab view gives an
     * empty rect, so its edges count as 0.
     */
    fun updateIndicatorBounds(
         layout: TabLayout,
         startTitle:  View?, endTitle: View?,
         positionOffset: Float,  indicator:  Drawable
    ) {
        val startIndicator: RectF = computeIndicatorRect(layout, startTitle)
        val endIndicator: RectF = computeIndicatorRect(layout, endTitle)
        indicator.setBounds(
            InterpolationUtils.interpolate(
                startIndicator.left.toInt(),
                positionOffset, endIndicator.left.toInt()
            ),
            indicator.getBounds().top,
            InterpolationUtils.interpolate(
                startIndicator.right.toInt(),
                positionOffset, endIndicator.right.toInt()
            ),
            indicator.getBounds().bottom
        )
    }
}
