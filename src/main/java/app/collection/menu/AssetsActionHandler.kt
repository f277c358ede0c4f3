/*
 * Applies one action to a collection screen, with kind choosing the action so that several
 * callbacks can share one fragment reference. Kind 0 applies a Collection to the action bar's
 * custom view. Kind 1 turns an error carried in an Event into a long toast. Kinds 2 through 6 pass
 * an asset id or a CollectionItem on to the fragment's view model. Only kind 2 returns a value,
 * the result of findAsset; every other branch returns Unit.
 */
package app.collection.menu

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.ui.collection.view.CollectionAssetsFragment
import app.callbacks.CollectionAssetLauncher
import app.analytics.ColorResources
import event.Event
import sdk.bootstrap.AnalyticsSdk

class AssetsActionHandler(
    @JvmField val fragment: CollectionAssetsFragment,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A null collection returns at once, so neither the header views nor the analytics
                // post are touched.
                val collection = p1 as Collection? ?: return Unit
                // Updates the header bar views with the collection's color, label and pin state
                (fragment.activity as? AppCompatActivity)?.supportActionBar?.customView?.let { view ->
                    view.findViewById<CardView?>(R.id.rounded_color_bg)?.setCardBackgroundColor(
                        Color.parseColor(collection.color)
                    )
                    view.findViewById<TextView?>(R.id.header_label)?.text = collection.label
                    view.findViewById<ImageView?>(R.id.pin_icon)?.visibility =
                        if (collection.isPinned) View.VISIBLE else View.GONE
                }
                AnalyticsSdk.getAnalytics().post(ColorResources(10))
                return Unit
            }

            1 -> {
                val event = p1 as Event<*>?
                if (event != null) {
                    // When the event is null, or getContentIfNotHandled yields null, no toast is
                    // shown.
                    val error = event.getContentIfNotHandled() as Throwable?
                    if (error != null) {
                        // A fragment that is not attached has a null context, so the error is
                        // dropped instead of shown.
                        val context = fragment.context ?: return Unit
                        Toast.makeText(context, CollectionErrorMapper(context).getErrorMessage(error), Toast.LENGTH_LONG).show()
                        return Unit
                    }
                }
                return Unit
            }

            2 -> {
                val assetId = p1 as String
                return fragment.viewModel.findAsset(assetId)
            }

            3 -> {
                val collectionItem = p1 as CollectionItem
                // The view model is flagged for refresh only when launchAsset returns true; a
                // false result leaves it as it was.
                if (CollectionAssetLauncher("Collection", 1).launchAsset(collectionItem)) {
                    fragment.viewModel.setNeedsRefresh(true)
                }
                return Unit
            }

            4 -> {
                val collectionItemId = p1 as String
                fragment.viewModel.removeItem(collectionItemId)
                return Unit
            }

            5 -> {
                val assetId = p1 as String
                fragment.viewModel.openAsset(assetId)
                return Unit
            }

            else -> {
                // Kind 6, and any kind not matched above, opens the asset details.
                val assetId = p1 as String
                fragment.viewModel.openAssetDetails(assetId)
                return Unit
            }
        }
    }
}
