@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.collection.menu

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.collection.ui.CollectionUtils
import androidx.core.content.ContextCompat as ColorResources
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.shared.AssetType
import coil.compose.ConstraintsSizeResolver
import coil.memory.MemoryCache
import coil.request.ImageRequest
import fetch.FetcherFactory
import material.TextLabel
import remote.RemoteFile
import runtime.Composer
import runtime.isSkipping
import sdk.bootstrap.AnalyticsSdk
import snapshot.SnapshotCache
import util.AppUtils
import java.io.File

/**
 * Card body for one collection item: thumbnail, label and a menu button whose menu is the item's
 * action row. The callbacks pass through to that row unchanged. The material3 Card's content
 * (ColumnScope); the image is Coil's AsyncImage and the rest Compose's own nodes, reached by their
 * Kotlin-internal names (ComposeUiNode, ConstraintsSizeResolver) under the file's suppression.
 */
internal class CollectionItemCard(
    private val item: CollectionItem,
    private val collection: Collection,
    private val onSelect: Function1<String, Boolean>,
    private val onAction: Function2<String, CollectionItem, Unit>,
    private val onMenu: Function1<String, Unit>,
    private val onRename: Function1<String, Unit>,
    private val onShare: Function1<String, Unit>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // With this bit pattern and a skipping composer, the card keeps its last output and
        // composes nothing.
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        val inspecting = composer.consume(LocalInspectionMode)
        val snapshotFile: File?
        if (inspecting) {
            snapshotFile = null
        } else {
            AnalyticsSdk.getInstance()
            snapshotFile = SnapshotCache.findSnapshot(item.id)
        }
        val builder = ImageRequest.Builder(composer.consume(LocalContext))
        // A cached snapshot wins over the first remote file.
        if (snapshotFile != null) {
            builder.data(snapshotFile)
        } else {
            // Only the first file is used; with no files or a null url, data stays unset.
            val firstFile = item.files.firstOrNull()
            if (firstFile != null) {
                val url = firstFile.url
                if (url != null) {
                    builder.data(RemoteFile(url))
                }
            }
        }
        builder.placeholder(AppUtils.getAssetIconRes(item.assetType))
        // Placeholder and error use the same asset-type icon.
        builder.error(AppUtils.getAssetIconRes(item.assetType))
        builder.fetcherFactory(FetcherFactory(7), RemoteFile::class.java)
        val id = item.id
        // Without an id the request gets no cache key.
        builder.memoryCacheKey(if (id != null) MemoryCache.Key(id) else null)
        // AsyncImage's own resolver for a request without a size: the image's layout constraints.
        // size() also clears the builder's resolved lifecycle, size resolver and scale.
        builder.size(ConstraintsSizeResolver())
        val request = builder.build()
        val label = item.label

        // Style follows the image source order: snapshot, then first-file url, else default. Here
        // an empty url keeps the default style, though above it still sets image data. The code
        // names three styles by source; they are the image's ContentScale (picked: a snapshot
        // crops to fill, a file fits, the asset-type icon keeps its own size).
        var contentStyle = ContentScale.Inside
        if (!(composer.consume(LocalInspectionMode))) {
            AnalyticsSdk.getInstance()
            if (SnapshotCache.findSnapshot(item.id) != null) {
                contentStyle = ContentScale.Crop
            } else {
                val firstFile = item.files.firstOrNull()
                val url = if (firstFile != null) firstFile.url else null
                if (url != null && url.length != 0) {
                    contentStyle = ContentScale.Fit
                }
            }
        }
        val modifier = Modifier
        val imageModifier = Modifier.fillMaxWidth().height(100.dp)
        val assetType = item.assetType
        val context = composer.consume(LocalContext)
        // Asset types not listed get 0, which as ARGB is fully transparent.
        val tint = when (assetType) {
            AssetType.Dashboard, AssetType.DashboardSavedView -> ColorResources.getColor(context, 2131100663)
            AssetType.Lens -> ColorResources.getColor(context, 2131100665)
            AssetType.Folder -> ColorResources.getColor(context, 2131100661)
            AssetType.Dataset -> ColorResources.getColor(context, 2131100664)
            AssetType.Report -> ColorResources.getColor(context, 2131100668)
            AssetType.LightningDashboard -> ColorResources.getColor(context, 2131100666)
            AssetType.OAReportFolder, AssetType.OADashboardFolder -> ColorResources.getColor(context, 2131100667)
            else -> 0
        }
        CollectionUtils.loadImage(
            request,
            label,
            imageModifier.background(Color(tint), RectangleShape),
            contentStyle,
            composer,
            0,
        )

        // Column node holding the label and the menu button
        val columnPolicy = ComposableCalls.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materialize(modifier)
        val nodeConstructor = ComposeUiNode.Constructor
        // Node is created on first insertion and reused afterwards; policy, locals, key hash and
        // modifier are then pushed onto it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        ComposableCalls.set(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        ComposableCalls.set(composer, columnLocals, setLocalMap)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insertion or when it differs from the remembered one.
        // (The shrunk form's helper for this, kotlin.text.g_2.q, would load outside Robolectric's
        // sandbox, as kotlin.* does, and not reach its Compose: Updater.set's own form instead.)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            ComposableCalls.set(composer, columnKeyHash, setCompositeKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        ComposableCalls.set(composer, columnModifier, setModifier)
        TextLabel.text(item.label, modifier.padding(8.dp).wrapContentHeight(), 0L, 0L, null, 0L, null, 0L, 0,
            false, 2, 0, null, composer, 0, 3072, 122876)

        // Box node holding the menu button and its menu
        // ColumnScope.align(Alignment.End): the decompiled form named RowScope's element, which a
        // Column doesn't place.
        val element = HorizontalAlignElement(Alignment.End)
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val boxModifier = composer.materialize(element)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        ComposableCalls.set(composer, boxPolicy, setMeasurePolicy)
        ComposableCalls.set(composer, boxLocals, setLocalMap)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            ComposableCalls.set(composer, boxKeyHash, setCompositeKeyHash)
        }
        ComposableCalls.set(composer, boxModifier, setModifier)

        // Group keys are fixed constants; they must stay distinct here so remembered values line
        // up across recompositions.
        composer.startReplaceGroup(1522604680)
        // The menu-open flag starts false and is kept across recompositions.
        var expandedValue = composer.rememberedValue()
        val empty = Composer.Empty
        if (expandedValue === empty) {
            expandedValue = mutableStateOf(false)
            composer.updateRememberedValue(expandedValue)
        }
        val menuExpanded = expandedValue as MutableState<Boolean>
        composer.endReplaceGroup()
        composer.startReplaceGroup(1522607641)
        // The open callback is remembered once, so the icon button gets the same instance each
        // time.
        var openValue = composer.rememberedValue()
        if (openValue === empty) {
            openValue = BooleanSetter(menuExpanded, 0)
            composer.updateRememberedValue(openValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onOpenMenu = openValue as Function0<Unit>
        composer.endReplaceGroup()
        ComposableCalls.iconButton(onOpenMenu, null, false, null, DefaultStateHolder.defaultState, composer, 196614, 30)
        composer.startReplaceGroup(1522613752)
        // The action row exists only while the menu is open; closing it removes the row from
        // composition.
        if (menuExpanded.value as Boolean) {
            val modify = collection.permissions.modify
            composer.startReplaceGroup(1522627290)
            var dismissValue = composer.rememberedValue()
            if (dismissValue === empty) {
                dismissValue = BooleanSetter(menuExpanded, 1)
                composer.updateRememberedValue(dismissValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismissMenu = dismissValue as Function0<Unit>
            composer.endReplaceGroup()
            ComposableCalls.itemRow(
                item, modify, onSelect,
                onAction, onMenu, onRename, onShare,
                onDismissMenu,
                composer, 12582912,
            )
        }
        // Ends the menu group, then the box and column nodes, in reverse of their start order.
        composer.endReplaceGroup()
        composer.endNode()
        composer.endNode()
    }
}
