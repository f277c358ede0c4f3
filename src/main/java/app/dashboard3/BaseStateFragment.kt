package app.dashboard3

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import app.errors.ApiErrorMessageMapper
import app.events2.EventBusHelper
import app.events2.NetworkClientReadyEvent
import app.scripting.ViewBindingProperty
import com.salesforce.easdk.impl.bridge.common.EaLoader
import sdk.bootstrap.AnalyticsSdk
import session.SessionManager

/**
 * Base fragment that switches a [ViewFlipper] between content, loading, empty and error states.
 */
abstract class BaseStateFragment<T : I1.i_2> : Fragment() {

    // Holds the fragment's data binding.
    private val bindingDelegate = ViewBindingProperty<T>()
    val binding: T by bindingDelegate

    /**
     * Each index is looked up once on first use, so the four views must already be children of the
     * flipper by then; a later reordering is not picked up.
     */
    private val contentIndex: Int by lazy { viewFlipper.indexOfChild(container) }
    private val loadingIndex: Int by lazy { viewFlipper.indexOfChild(progressBar) }
    private val emptyIndex: Int by lazy { viewFlipper.indexOfChild(messageView) }
    private val errorIndex: Int by lazy { viewFlipper.indexOfChild(errorView) }

    /**
     * Created only when first needed.
     */
    val defaultErrorMessage by lazy { ApiErrorMessageMapper(requireContext()) }

    abstract val container: ViewGroup
    abstract val viewFlipper: ViewFlipper
    abstract val progressBar: ProgressBar
    abstract val errorView: TextView
    abstract val messageView: TextView

    override fun onDestroyView() {
        EventBusHelper.unregister(AnalyticsSdk.eventBus, this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // While the SDK's setup is still pending, the screen backs out and everything below is
        // skipped, including cache clearing and event bus registration.
        if (AnalyticsSdk.setupPending) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }
        EaLoader.jsNativeSetup
        SessionManager.loader.state.value

        // Cached state is kept only when a subclass opts in through isRetainingState and the
        // fragment is being restored from saved state.
        AnalyticsSdk.clearCaches(isRetainingState() && savedInstanceState != null)
        progressBar.indeterminateDrawable = com.bumptech.glide.c_2.z(requireContext())
        // Registration is paired with the unregister call in onDestroyView.
        EventBusHelper.register(AnalyticsSdk.eventBus, this)
    }

    open fun isRetainingState(): Boolean = false

    @s9.j(sticky = true)
    fun onNetworkReady(event: NetworkClientReadyEvent) {
    }

    fun showLoading() {
        viewFlipper.displayedChild = loadingIndex
    }

    fun showContent() {
        viewFlipper.displayedChild = contentIndex
    }

    fun showError(iconId: Int, errorMessage: CharSequence) {
        errorView.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0)
        errorView.text = errorMessage
        viewFlipper.displayedChild = errorIndex
        // Lets links inside the error message be tapped.
        errorView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The default message is the mapper's entry for key "500". The cast throws if that entry is
     * missing.
     */
    fun showDefaultError(string: String = defaultErrorMessage.messages["500"] as String) {
        showError(2131231165, string)
    }

    companion object {
        /** The callers pass Kotlin's default-argument mask: bit 0 set means no message was given. */
        @JvmStatic
        fun showErrorState(fragment: BaseStateFragment<*>, message: String?, mask: Int) =
            if (mask and 1 != 0 || message == null) fragment.showDefaultError() else fragment.showDefaultError(message)
    }

    fun showEmptyState() {
        messageView.text = getString(2131952161, getString(2131952128))
        viewFlipper.displayedChild = emptyIndex
    }
}

/** The session's current UI-config loader, in the property form the fragments read it by. */
internal val SessionManager.loader: session.UiConfigLoader
    get() = getLoader()

/** The loader's per-user UI preferences store, opened on first read (its prefsLazy, read nowhere else). */
internal val session.UiConfigLoader.state
    get() = prefsLazy
