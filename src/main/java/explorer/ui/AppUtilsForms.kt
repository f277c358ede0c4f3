package explorer.ui

import android.view.View
import android.widget.ViewFlipper
import app.lens.actions.ExplorerPresenter
import app.util3.AppUtils
import com.salesforce.easdk.impl.data.ExplorerColumnMapDefinition
import com.salesforce.easdk.impl.data.ExplorerSection

/** The texture and surface views under [view], in the form the explorer calls it. */
@Suppress("UnusedReceiverParameter")
internal fun AppUtils.Companion.collectSurfaceViews(view: View): ArrayList<View> = app.util3.collectSurfaceViews(view)

/** Shows [section]'s column picker in [flipper], in the form the explorer calls it. */
@Suppress("UnusedReceiverParameter")
internal fun AppUtils.Companion.bindFlipperSection(
    flipper: ViewFlipper,
    definition: ExplorerColumnMapDefinition,
    section: ExplorerSection,
    presenter: ExplorerPresenter,
    token: ColumnNameToken?,
) = app.util3.bindFlipperSection(flipper, definition, section, presenter, token)
