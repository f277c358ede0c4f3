/*
 * Shows an image in a table cell through Glide and falls back to a text label. bind applies the
 * shared cell metadata, caps the icon to the cell size less margins, and builds an ImageSource
 * from the content URI. It then starts a load with this view as the listener. Glide's callbacks
 * then swap between icon and label: onResourceReady shows the icon, and onLoadCleared shows the
 * label again. When there is no usable source, the label is shown at once. The layout's border and
 * container views are reached through extension properties at the end.
 */
package app.table.cell

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.R
import app.image.ImageSource
import app.ui.binding.ThumbnailItemBindingBase
import com.bumptech.glide.Glide
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.ImageCellContent
import binding.BindingInflater
import load.DataSource
import request.ImageLoadListener
import target.ImageTarget

internal class ImageCellView(context: Context) :
    TableCellView(context, null), ImageLoadListener<Drawable> {
    private val binding: ThumbnailItemBindingBase =
        BindingInflater.inflate(LayoutInflater.from(context), R.layout.tcrm_table_cell_image, this, true)

    /**
     * When Glide clears the target, the icon is hidden and the text label takes its place.
     */
    override fun onLoadCleared(target: ImageTarget<Drawable?>) {
        with(binding) {
            icon.visibility = View.GONE
            label.visibility = View.VISIBLE
        }
    }

    /**
     * On a successful load the icon is shown and the label hidden. The content description takes
     * the source's name, or its URI when the name is null.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: ImageTarget<Drawable?>,
        dataSource: DataSource,
    ) {
        with(binding) {
            icon.visibility = View.VISIBLE

            (model as? ImageSource)?.let { s ->
                icon.contentDescription = (s.name ?: s.uri)?.toString()
            }

            label.visibility = View.GONE
        }
    }

    override fun bind(cell: Cell<*>) {
        val metaData = cell.cellMetaData
        applyMetadata(cell.cellMetaData, cell.isSelected)
        // These are the same conversions applyMetadata uses for the cell size and padding.
        val width: Int = a_2.i(context, metaData.width)
        val height: Int = a_2.i(context, metaData.height)

        val vPadding: Int = a_2.i(context, metaData.verticalPadding)
        val hPadding: Int = a_2.i(context, metaData.horizontalPadding)

        val content =
            cell.cellContent as ImageCellContent

        with(binding) {
            // The icon's cap is the cell size less the container's end or bottom margin, or 0 when
            // the params carry no margins. For example, a width of 100 with an end margin of 8
            // gives a maxWidth of 92.
            icon.maxWidth =
                width - ((contentContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
            icon.maxHeight =
                height - ((contentContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            icon.layoutParams = (icon.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = content.gravity
            }

            val imageSource: ImageSource = content.imageUri.let { uri ->
                // "file-asset" URIs are loaded by their file name, all others by the URI itself
                val assetUri = uri.takeIf { it.toString().startsWith("file-asset") }
                // A "file-asset" URI with no last path segment falls back to loading by the URI
                // itself.
                when (val assetFileName = assetUri?.lastPathSegment) {
                    null -> ImageSource(uri = uri)
                    // Asset
                    else -> ImageSource(name = assetFileName)
                }
            }

            // Padding is taken off both sides, so a maxWidth of 92 with an hPadding of 6 gives a
            // requested width of 80.
            val ivWidth = icon.maxWidth - hPadding * 2
            val ivHeight = icon.maxHeight - vPadding * 2

            // The label stays hidden until a failed or missing image brings it back.
            label.isVisible = false
            // Loading happens only with a URI or a non-blank asset name.
            if (imageSource.uri != null || !imageSource.name.isNullOrBlank()) {
                Glide.with(rootView)
                    .load(imageSource)
                    .k()
                    .override(ivWidth, ivHeight)
                    .H(this@ImageCellView)
                    .into(icon)
            } else {
                // Clearing drops any request the icon still holds, so an earlier image cannot
                // appear in this cell.
                Glide.with(rootView).clear(icon)
                icon.isVisible = false
                label.isVisible = true
            }

            val isSelected = cell.isSelected
            // The label text is set even when an image loads, so it is ready if the load is
            // cleared.
            label.text = content.displayValue
            // Selected cells always use white text.
            label.setTextColor(content.contentColor.takeIf { !isSelected } ?: Color.WHITE)
            label.gravity = content.gravity
            label.maxLines = content.maxNumOfLines
        }
    }

    /**
     * These views are what applyMetadata colors and pads.
     */
    override val topBorder: View
        get() = binding.tableCellTopBorder
    override val rightBorder: View
        get() = binding.tableCellRightBorder
    override val contentContainer: View
        get() = binding.tableContentContainer
}

// The image cell layout's views by their parts: the two borders and the padded container.
private val ThumbnailItemBindingBase.tableCellRightBorder get() = divider
private val ThumbnailItemBindingBase.tableCellTopBorder get() = background
private val ThumbnailItemBindingBase.tableContentContainer get() = container
