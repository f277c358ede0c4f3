/*
 * Runs one of many unrelated deferred actions from a single Runnable type: the constructor's kind
 * selects a branch in run, and that branch casts target to the type it needs, so a kind paired
 * with the wrong target throws ClassCastException when run. The branches cover hover and layout
 * upkeep, chart resizing, login, emoji font loading, saving a queue to preferences, and starting
 * delegated WorkManager work. Some branches create further instances: kind 5 posts kind 6 after a
 * failed login, and runDelegatedWork registers kind 17 to cancel its constraint-watching job. Any
 * kind outside 0 to 28 reaches the else branch, which expects a DateSelectorWidget.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import actions.PendingCallback
import activity.ActivityActions
import activity.DeferredRunner
import android.animation.AnimatorSet
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import app.auth.ClientException
import app.auth.ClientManager
import app.eula.EulaGateActivity
import worker.CoroutineWorker
import app.work.ConstraintTrackingWorker
import com.bugsnag.android.AnrPlugin
import com.google.android.material.carousel.CarouselLayoutManager
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.wave.providers.WaveNetworkProvider
import constraints.ConstraintsTracker
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Job
import emoji.FontMetadataLoader
import app.ui.messages.FragmentMessages
import executors.InlineExecutor
import explorer.ui.ExplorerFlowData
import futures.CancelledState
import lens.DeferredTask
import app.lens.actions.ExplorerPresenter
import app.lens.actions.LensBottomSheetCallback
import app.lens.sheet.LensSheetController
import logtags.TrackingTags
import messaging.IntentWork
import app.date.widget.DateSelectorWidget
import pending.PendingAction
import queue.SerialQueue
import store.GlyphRepository
import store.TransitionRequest
import sync.SyncScheduler
import app.tasks.TaskRunnable
import app.widget.RuntimeSelectionWidget
import text.TextUtil
import tracking.ConstraintWatch
import transitions.TransitionController
import transitions.TransitionTarget
import typefaces.TypefaceBuilder
import util.MetadataReader
import wave.WaveNetworkImpl
import wave.WaveSession
import worker.DelegateFactory
import worker.FailureResult
import worker.RetryResult
import worker.WorkLogger
import workmanager.WorkManagerCore
import java.util.ArrayDeque
import java.util.logging.Level

/**
 * Both fields are fixed at construction and nothing checks them beforehand, so a mismatch between
 * kind and target only shows up when run executes.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val root = target as ContentRoot
                // The pending flag is cleared before the checks below, so it is already false even
                // if one of them throws.
                root.hoverExitPending = false
                // lastHoverEvent must be set by the time this runs; a null value throws
                // NullPointerException here.
                val event = root.lastHoverEvent!!
                // The stored event must still be a hover exit. If it was replaced by another
                // action, run throws instead of sending it.
                if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                root.sendHoverExitEvent(event)
            }
            1 -> {
                val layout = target as ListLayout
                // Each step has its own trace section, and the finally blocks end that section
                // even when the step throws, so begin and end calls stay paired.
                Trace.beginSection("measureAndLayout")
                // Layout runs before the semantics check, so the check sees the measured and
                // placed tree.
                try { layout.layoutOwner.measureAndLayout(true) } finally { Trace.endSection() }
                Trace.beginSection("checkForSemanticsChanges")
                try { layout.checkForSemanticsChanges() } finally { Trace.endSection() }
                // The flag is reset only after both steps return; if either throws, it stays true.
                layout.semanticsCheckPending = false
            }
            2 -> {
                val delegate = target as LensSheetController
                // This is a nullable cast: with no presenter nothing is resized, but a presenter
                // of any other type throws.
                val presenter = delegate.presenter as ExplorerPresenter?
                if (presenter != null) {
                    val container = delegate.container as RelativeLayout
                    // Usable width is the container width minus its horizontal padding; for
                    // example, 1080 minus 24 and 24 gives 1032.
                    val width = container.width - container.paddingRight - container.paddingLeft
                    // Kinds 2 and 3 differ only in how the controller is reached and in this flag,
                    // which is true here and false in kind 3.
                    val height = delegate.contentHeight(true)
                    // If the lens view has no chart, the safe call skips the resize.
                    presenter.lensView.chart?.resize(android.support.v4.media.session.a_2.D(width), android.support.v4.media.session.a_2.D(height))
                }
            }
            3 -> {
                // Here the controller is reached through the bottom-sheet callback rather than
                // passed directly as target.
                val delegate = (target as LensBottomSheetCallback).controller
                val presenter = delegate.presenter as ExplorerPresenter?
                if (presenter != null) {
                    val container = delegate.container as RelativeLayout
                    val width = container.width - container.paddingRight - container.paddingLeft
                    val height = delegate.contentHeight(false)
                    presenter.lensView.chart?.resize(android.support.v4.media.session.a_2.D(width), android.support.v4.media.session.a_2.D(height))
                }
            }
            4 -> { val fragment = (target as ExplorerPresenter).fragment; FragmentMessages.show(fragment, "", 2) }
            5 -> {
                val loader = target as EulaGateActivity
                val manager = SalesforceSDKManager.getInstance()
                // The client manager is built from the SDK manager's account type, login options
                // and token-revocation logout setting.
                val helper = ClientManager(loader, manager.getAccountType(), manager.getLoginOptions(), manager.shouldLogoutWhenTokenRevoked())
                try {
                    // Only ClientException is handled here; any other exception from building
                    // the client propagates out of run.
                    val clientInfo = helper.createUserAccount(SalesforceSDKManager.getInstance().userAccountManager.e())
                    val waveClient = WaveClient.getInstance()
                    val networkImpl = WaveNetworkImpl(clientInfo)
                    // A session is started only when the client is not yet logged in with this
                    // network implementation; otherwise the branch just logs at INFO.
                    if (!waveClient.isLoggedIn(networkImpl)) {
                        // The provider is assigned before WaveSession.start() is called.
                        WaveNetworkProvider.impl = networkImpl
                        WaveSession.start()
                    } else {
                        loader.logger.logp(Level.INFO, loader.simpleName, "loginIfNeeded", "Client already logged in")
                    }
                } catch (e: ClientException) {
                    // Credentials are no longer usable: drop every account of this type and log out on the main thread
                    val accountType = helper.accountType
                    val accountManager = helper.accountManager
                    // A null or empty account array removes nothing, and null entries inside the
                    // array are skipped.
                    val accounts = accountManager.getAccountsByType(accountType)
                    if (accounts != null && accounts.isNotEmpty()) {
                        for (account in accounts) {
                            if (account != null) {
                                accountManager.removeAccountExplicitly(account)
                            }
                        }
                    }
                    // Logout is posted as kind 6 to the main looper, so it runs after the accounts
                    // have been removed and on the main thread rather than on the current one.
                    Handler(Looper.getMainLooper()).post(DispatchRunnable(manager, 6))
                }
            }
            6 -> { val manager = target as SalesforceSDKManager; manager.userAccountManager.i() }
            // p is cancelled only when the worker's q value is a CancelledState.
            7 -> { val worker = target as CoroutineWorker; if (worker.q.value is CancelledState) { worker.p.cancel(null) } }
            8 -> { val layoutManager = target as CarouselLayoutManager; layoutManager.s0() }
            9 -> { val animatorSet = target as AnimatorSet; animatorSet.start() }
            10 -> {
                val loader = target as FontMetadataLoader
                // The callback is checked under the lock, and the branch returns without fetching
                // if no callback is registered.
                synchronized(loader.lock) { if (loader.callback == null) return }
                try {
                    val font = loader.fetchFont()
                    val resultCode = font.resultCode
                    if (resultCode == 2) { synchronized(loader.lock) {} }
                    // Any nonzero result code becomes an exception. The catch below turns it into
                    // onFailed followed by finish.
                    if (resultCode != 0) { throw RuntimeException("fetchFonts result is not OK. ($resultCode)") }
                    // The trace sections are nested: the repository section ends before the
                    // typeface section.
                    val repository = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceBuilder.build(loader.context, arrayOf(font), 0)
                        val buffer = com.bumptech.glide.c_2.I(loader.context, font.uri)
                        // A missing buffer or typeface fails the load through the same catch path.
                        if (buffer == null || typeface == null) { throw RuntimeException("Unable to open file.") }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            GlyphRepository(typeface, MetadataReader.read(buffer))
                        } finally { Trace.endSection() }
                    } finally { Trace.endSection() }
                    // The callback is read again under the lock and through a safe call, because
                    // it may have been cleared since the check above.
                    synchronized(loader.lock) { loader.callback?.onLoaded(repository) }
                    loader.finish()
                } catch (e: Throwable) {
                    // Catching Throwable sends errors as well as exceptions to onFailed. Because
                    // the catch also covers onLoaded, an exception thrown there leads to onFailed
                    // too.
                    synchronized(loader.lock) { loader.callback?.onFailed(e) }
                    // finish is called on both the success path and the failure path.
                    loader.finish()
                }
            }
            11 -> PendingAction.execute(target as PendingAction)
            12 -> {
                val data = target as ExplorerFlowData
                // The queue is locked so it cannot change while it is being written out.
                synchronized(data.queue as ArrayDeque<*>) {
                    val editor = (data.preferences as SharedPreferences).edit()
                    val key = data.key as String
                    // Every entry is followed by the separator, the last one included
                    val builder = StringBuilder()
                    // Each entry is followed by the separator; for example, entries a and b with a
                    // comma separator give "a,b,".
                    for (entry in data.queue as ArrayDeque<*>) {
                        builder.append(entry as String)
                        builder.append(data.separator as String)
                    }
                    // commit writes synchronously while the queue lock is still held; its boolean
                    // result is ignored.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            // Completing with null releases anything waiting on the completion, even though the
            // intent was not fully processed.
            13 -> { val work = target as IntentWork; Log.w("FirebaseMessaging", "Service took too long to process intent: " + work.intent.action + " finishing."); work.completion.complete(null) }
            // The !! throws if the input method service is unavailable. The flag 1 is
            // InputMethodManager.SHOW_IMPLICIT.
            14 -> { val view = target as View; ContextCompat.getSystemService(view.getContext(), InputMethodManager::class.java)!!.showSoftInput(view, 1) }
            // With a null controller the transition is skipped.
            15 -> { val request = target as TransitionRequest; val controller = request.controller as TransitionController?; controller?.start(request.target as TransitionTarget, request.anchor as View, true) }
            16 -> runDelegatedWork()
            // runDelegatedWork creates this kind to stop its constraint watch.
            17 -> { val job = target as Job; job.cancel(null) }
            // updated is set only after update returns normally.
            18 -> { val controller = target as RuntimeSelectionWidget; controller.update(); controller.updated = true }
            19 -> {
                // The process owner's delayed pause: ON_PAUSE when nothing is resumed, then ON_STOP
                // when nothing is started and the pause was sent; both can fire in one run.
                val owner = target as androidx.lifecycle.ProcessLifecycleOwner
                owner.dispatchPauseIfNeeded()
                owner.dispatchStopIfNeeded()
            }
            // Nothing runs here: a kind-22 TaskRunnable for the scheduler is enqueued on the
            // scheduler's serial queue.
            20 -> { val scheduler = target as SyncScheduler; val task = TaskRunnable(scheduler, 22); (scheduler.executor as SerialQueue).enqueue(task) }
            21 -> AnrPlugin.a(target as AnrPlugin)
            22 -> (target as com.bugsnag.android.h0_2).a()
            23 -> (target as com.google.android.material.timepicker.e_2).f()
            24 -> SalesforceSDKManager.a(target as SalesforceSDKManager)
            25 -> (target as PendingCallback).invoke()
            26 -> (target as androidx.fragment.app.FragmentActivity).invalidateOptionsMenu()
            // pending is cleared only after it runs, so it stays set if run throws.
            27 -> { val runner = target as DeferredRunner; val pending = runner.pending; if (pending != null) { pending.run(); runner.pending = null } }
            28 -> ActivityActions.execute(target as ActivityActions)
            else -> (target as DateSelectorWidget).updateViews()
        }
    }

    /**
     * Reads a delegate class name from the worker's input data, creates the delegate, and loads
     * its work spec. It then watches constraints and either starts the delegate or sets s to a
     * retry or failure result. A worker whose s already holds a CancelledState is left untouched.
     */
    private fun runDelegatedWork() {
        val worker = target as ConstraintTrackingWorker
        if (worker.s.value !is CancelledState) {
            // The as? cast turns a value that is not a String into null, which then takes the
            // error path at the end.
            val className = worker.m.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME") as? String
            val logger = WorkLogger.get()
            if (!className.isNullOrEmpty()) {
                worker.t = DelegateFactory.create(worker.c, className, worker.p)
                // The factory can return null for a name it cannot build, and that ends in
                // failure.
                if (worker.t == null) {
                    logger.debug(TrackingTags.TAG, "No worker to delegate to.")
                    worker.s.set(FailureResult())
                    return
                }
                val workManager = WorkManagerCore.getInstance(worker.c)
                val workSpecDao = workManager.database.workSpecDao()
                // The work spec is looked up by the string form of m.a; if none exists, the result
                // is failure.
                val workSpec = workSpecDao.findById(worker.m.a.toString())
                if (workSpec == null) {
                    worker.s.set(FailureResult())
                    return
                }
                val tracker = ConstraintsTracker(workManager.trackers)
                val job = ConstraintWatch.watch(tracker, workSpec, workManager.taskExecutor.dispatcher, worker)
                // Stop watching constraints once the future completes
                worker.s.addListener(DispatchRunnable(job, 17), InlineExecutor(3))
                // Constraints are checked once, at this moment. If they are unmet, the code falls
                // through to request a retry.
                if (tracker.areAllMet(workSpec)) {
                    logger.debug(TrackingTags.TAG, "Constraints met for delegate $className")
                    try {
                        val result = worker.t!!.startWork()
                        // The listener on the delegate's future is registered on m.c, and the
                        // method returns, leaving s to be set later.
                        result.addListener(DeferredTask(12, worker, result), worker.m.c)
                        return
                    } catch (e: Throwable) {
                        val tag = TrackingTags.TAG
                        val message = TextUtil.concat("Delegated worker ", className, " threw exception in startWork.")
                        // The stack trace is logged only when the minimum level is at most 3,
                        // which is Log.DEBUG.
                        if (logger.minLevel <= 3) {
                            Log.d(tag, message, e)
                        }
                        synchronized(worker.q) {
                            // Under q's lock, r decides the outcome: when true, a startWork
                            // failure is reported as retry; otherwise it is failure.
                            if (worker.r) {
                                logger.debug(tag, "Constraints were unmet, Retrying.")
                                worker.s.set(RetryResult())
                            } else {
                                worker.s.set(FailureResult())
                            }
                        }
                        return
                    }
                }
                logger.debug(TrackingTags.TAG, "Constraints not met for delegate $className. Requesting retry.")
                // Unmet constraints always request a retry rather than a failure.
                worker.s.set(RetryResult())
                return
            }
            // Reached only when the class name is null or empty.
            logger.error(TrackingTags.TAG, "No worker to delegate to.")
            worker.s.set(FailureResult())
        }
    }
}
