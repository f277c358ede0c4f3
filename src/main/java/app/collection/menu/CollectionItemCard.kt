package app.collection.menu

import android.content.Context
import androidx.compose.foundation.layout.VerticalAlignElement
import app.cache.CacheKey
import app.collection.ui.CollectionUtils
import androidx.core.content.ContextCompat as ColorResources
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.shared.AssetType
import composeui.Alignments
import composeui.BaseModifier
import composeui.ModifierMaterializer
import fetch.FetcherFactory
import graphics.ColorConversions
import imaging.ImageRequestBuilder
import layout.BoxPolicies
import layout.CardScope
import layout.ColumnItemModifiers
import layout.ColumnPolicies
import material.IconButtons
import material.TextLabel
import measure.CollectionTextStyles
import node.NodeOps
import platform.ContextLocals
import platform.InspectionLocals
import remote.RemoteFile
import runtime.Composer
import runtime.ComposerDefaults
import runtime.MutableValue
import runtime.RuntimeOps
import sdk.bootstrap.AnalyticsSdk
import sizing.SizeResolver
import snapshot.SnapshotCache
import util.AppUtils
import java.io.File

/**
 * Card body for one collection item: thumbnail, label and a menu button whose menu is the item's
 * action row. The callbacks pass through to that row unchanged.
 */
internal class CollectionItemCard(
    private val item: CollectionItem,
    private val collection: Collection,
    private val onSelect: Function1<CollectionItem, Unit>,
    private val onAction: Function2<CollectionItem, Any, Unit>,
    private val onMenu: Function1<CollectionItem, Unit>,
    private val onRename: Function1<CollectionItem, Unit>,
    private val onShare: Function1<CollectionItem, Unit>,
) : Function3<CardScope, Composer, Int, Unit> {
    override fun invoke(scope: CardScope, composer: Composer, changed: Int) {
        // With this bit pattern and a skipping composer, the card keeps its last output and
        // composes nothing.
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        val inspecting = composer.consume(InspectionLocals.localInspectionMode) as Boolean
        val snapshotFile: File?
        if (inspecting) {
            snapshotFile = null
        } else {
            AnalyticsSdk.ensureInitialized()
            snapshotFile = SnapshotCache.findSnapshot(item.id)
        }
        val builder = ImageRequestBuilder(composer.consume(ContextLocals.localContext) as Context)
        // A cached snapshot wins over the first remote file.
        if (snapshotFile != null) {
            builder.data = snapshotFile
        } else {
            // Only the first file is used; with no files or a null url, data stays unset.
            val firstFile = item.files.firstOrNull()
            if (firstFile != null) {
                val url = firstFile.url
                if (url != null) {
                    builder.data = RemoteFile(url)
                }
            }
        }
        builder.placeholder = AppUtils.getAssetIconRes(item.assetType)
        // Placeholder and error use the same asset-type icon.
        builder.error = AppUtils.getAssetIconRes(item.assetType)
        builder.fetcherFactory = FetcherFactory(7) to RemoteFile::class.java
        val id = item.id
        // Without an id the request gets no cache key.
        builder.cacheKey = if (id != null) CacheKey(id) else null
        builder.sizeResolver = SizeResolver()
        builder.resolvedLifecycle = null
        builder.resolvedSizeResolver = null
        builder.resolvedScale = null
        val request = builder.build()
        val label = item.label

        // Style follows the image source order: snapshot, then first-file url, else default. Here
        // an empty url keeps the default style, though above it still sets image data.
        var contentStyle = CollectionTextStyles.defaultStyle
        if (!(composer.consume(InspectionLocals.localInspectionMode) as Boolean)) {
            AnalyticsSdk.ensureInitialized()
            if (SnapshotCache.findSnapshot(item.id) != null) {
                contentStyle = CollectionTextStyles.imageStyle
            } else {
                val firstFile = item.files.firstOrNull()
                val url = if (firstFile != null) firstFile.url else null
                if (url != null && url.length != 0) {
                    contentStyle = CollectionTextStyles.urlStyle
                }
            }
        }
        val modifier = BaseModifier.instance
        val imageModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 100)
        val assetType = item.assetType
        val context = composer.consume(ContextLocals.localContext) as Context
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
            androidx.compose.foundation.a_2.a(imageModifier, ColorConversions.fromArgb(tint), ColorConversions.defaultShape),
            contentStyle,
            composer,
            0,
        )

        // Column node holding the label and the menu button
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(Alignments.start, composer, 0)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentLocalMap()
        val columnModifier = ModifierMaterializer.materialize(composer, modifier)
        val nodeConstructor = NodeOps.nodeConstructor
        // Node is created on first insertion and reused afterwards; policy, locals, key hash and
        // modifier are then pushed onto it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = NodeOps.setMeasurePolicy
        RuntimeOps.update(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap = NodeOps.setLocalMap
        RuntimeOps.update(composer, columnLocals, setLocalMap)
        val setCompositeKeyHash = NodeOps.setCompositeKeyHash
        // The key hash is written only on insertion or when it differs from the remembered one.
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            kotlin.text.g_2.q(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
        }
        val setModifier = NodeOps.setModifier
        RuntimeOps.update(composer, columnModifier, setModifier)
        TextLabel.text(item.label, ColumnItemModifiers.wrap(androidx.compose.foundation.layout.b_2.c(modifier, 8)), 0L, 0L, null, 0L, null, 0L, 0,
            false, 2, 0, null, composer, 0, 3072, 122876)

        // Box node holding the menu button and its menu
        val element = VerticalAlignElement()
        val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentLocalMap()
        val boxModifier = ModifierMaterializer.materialize(composer, element)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        RuntimeOps.update(composer, boxPolicy, setMeasurePolicy)
        RuntimeOps.update(composer, boxLocals, setLocalMap)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            kotlin.text.g_2.q(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
        }
        RuntimeOps.update(composer, boxModifier, setModifier)

        // Group keys are fixed constants; they must stay distinct here so remembered values line
        // up across recompositions.
        composer.startReplaceGroup(1522604680)
        // The menu-open flag starts false and is kept across recompositions.
        var expandedValue = composer.rememberedValue()
        val empty = ComposerDefaults.empty
        if (expandedValue === empty) {
            expandedValue = RuntimeOps.mutableStateOf(false)
            composer.updateRememberedValue(expandedValue)
        }
        val menuExpanded = expandedValue as MutableValue<*>
        composer.end(false)
        composer.startReplaceGroup(1522607641)
        // The open callback is remembered once, so the icon button gets the same instance each
        // time.
        var openValue = composer.rememberedValue()
        if (openValue === empty) {
            openValue = MenuExpandedSetter(menuExpanded, 0)
            composer.updateRememberedValue(openValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onOpenMenu = openValue as Function0<Unit>
        composer.end(false)
        IconButtons.iconButton(onOpenMenu, null, false, null, CollectionComposables.menuButtonContent, composer, 196614, 30)
        composer.startReplaceGroup(1522613752)
        // The action row exists only while the menu is open; closing it removes the row from
        // composition.
        if (menuExpanded.value as Boolean) {
            val modify = collection.permissions.modify
            composer.startReplaceGroup(1522627290)
            var dismissValue = composer.rememberedValue()
            if (dismissValue === empty) {
                dismissValue = MenuExpandedSetter(menuExpanded, 1)
                composer.updateRememberedValue(dismissValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismissMenu = dismissValue as Function0<Unit>
            composer.end(false)
            CollectionUtils.CollectionItemRow(
                item, modify, onSelect,
                onAction, onMenu, onRename, onShare,
                onDismissMenu,
                composer, 12582912,
            )
        }
        // Ends the menu group, then the box and column nodes, in reverse of their start order.
        composer.end(false)
        composer.end(true)
        composer.end(true)
    }
}
