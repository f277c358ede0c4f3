/*
 * Builds the collection assets screen in Compose, with data coming from the fragment's view model.
 * collectionFlow is turned into a state holder, and itemsFlow is remembered into pagingItems with
 * two effects keyed on it. Nothing below the effects is drawn until the collection state holds a
 * non-null Collection. Every callback handed to CollectionRefreshContainer is a remembered object
 * that holds the fragment, so the same instances survive recomposition until their keys change.
 * Each startReplaceGroup or startReplaceableGroup is matched by an endReplaceGroup in nesting
 * order; a missing or reordered end would leave the composer's groups out of step.
 */
package app.collection.menu

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.collection.actions.RefreshAction
import app.collection.callbacks.ItemActionCallback
import app.collection.ui.CollectionRefreshContainer
import app.theme.AppTheme
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.ui.collection.view.CollectionAssetsFragment
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Screen content picked by kind. Kind 0 builds the list. Kind 1 passes kind 0 as content to
 * a Surface. Any other kind wraps kind 1 in AppTheme.
 */
class CollectionAssetsContent(
    @JvmField val fragment: CollectionAssetsFragment,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val fragment = this.fragment
        when (kind) {
            0 -> {
                // p1 is the Composer and p2 the change flags. For example, p2 = 2 gives 2 and 3 =
                // 2, so the body is skipped when the composer allows it, while p2 = 3 gives 3 and
                // the body runs.
                val composer = p1 as Composer
                // Skips when nothing changed and the composer allows skipping
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // collectionState.value is read only after the paging setup, so the paging
                    // value and its effects are in place even while no collection has arrived.
                    val collectionState = ComposableCalls.collectAsState(fragment.viewModel.collectionFlow, composer)
                    val itemsFlow = fragment.viewModel.itemsFlow
                    val pagingDefault = a2.g_2.a
                    // Remembers the paging items for the items flow and starts their collectors
                    composer.startReplaceGroup(388053246)
                    // EmptyCoroutineContext is passed to both effect builders and is also one of
                    // their remember keys, together with pagingItems.
                    val context = EmptyCoroutineContext
                    composer.startReplaceGroup(1046463091)
                    val flowChanged = composer.changed(itemsFlow)
                    var pagingSlot = composer.rememberedValue()
                    val empty = Composer.Empty
                    // Composer.Empty marks a slot never written, so the first composition always
                    // builds the value. After that it is rebuilt only when composer.changed
                    // reports itemsFlow as different from the value seen last time.
                    if (flowChanged || pagingSlot === empty) {
                        pagingSlot = a2.b_2(itemsFlow)
                        composer.updateRememberedValue(pagingSlot)
                    }
                    val pagingItems = pagingSlot as a2.b_2<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1046463169)
                    // A non-short-circuit or is used so both changedInstance calls run every time;
                    // each call records its key in the composer's slots, and skipping one would
                    // shift the slots that follow.
                    val firstEffectChanged = composer.changedInstance(context) or composer.changedInstance(pagingItems)
                    var firstEffectSlot = composer.rememberedValue()
                    if (firstEffectChanged || firstEffectSlot === empty) {
                        firstEffectSlot = a2.d_2(context, pagingItems, null)
                        composer.updateRememberedValue(firstEffectSlot)
                    }
                    val firstEffect = firstEffectSlot as Function2<*, *, *>
                    composer.endReplaceGroup()
                    // Each effect block is remembered on the context and pagingItems, and is then
                    // passed to launchedEffect with pagingItems as its key.
                    ComposableCalls.launchedEffect(composer, pagingItems, firstEffect)
                    composer.startReplaceGroup(1046463438)
                    val secondEffectChanged = composer.changedInstance(context) or composer.changedInstance(pagingItems)
                    var secondEffectSlot = composer.rememberedValue()
                    if (secondEffectChanged || secondEffectSlot === empty) {
                        secondEffectSlot = a2.f_2(context, pagingItems, null)
                        composer.updateRememberedValue(secondEffectSlot)
                    }
                    val secondEffect = secondEffectSlot as Function2<*, *, *>
                    composer.endReplaceGroup()
                    ComposableCalls.launchedEffect(composer, pagingItems, secondEffect)
                    composer.endReplaceGroup()
                    // While no collection has been emitted, the refresh container and all its
                    // callbacks are left out of this composition.
                    val collection = collectionState.value as Collection?
                    if (collection != null) {
                        composer.startReplaceableGroup(-457842116)
                        // The refresh action is the only callback that also depends on
                        // pagingItems, so a new paging value yields a new RefreshAction; the other
                        // callbacks are keyed on the fragment alone.
                        val refreshChanged = composer.changedInstance(pagingItems) or composer.changedInstance(fragment)
                        var refreshSlot = composer.rememberedValue()
                        if (refreshChanged || refreshSlot === empty) {
                            refreshSlot = RefreshAction(5, pagingItems, fragment)
                            composer.updateRememberedValue(refreshSlot)
                        }
                        val onRefresh = refreshSlot as Function0<*>
                        composer.endReplaceGroup()
                        composer.startReplaceableGroup(-457835773)
                        val findChanged = composer.changedInstance(fragment)
                        var findSlot = composer.rememberedValue()
                        if (findChanged || findSlot === empty) {
                            // AssetsActionHandler kinds 2 to 6 serve, in order, find, item click,
                            // remove, open and details; kind 1 of CollectionNavigationLambda
                            // navigates to add-to-collection.
                            findSlot = AssetsActionHandler(fragment, 2)
                            composer.updateRememberedValue(findSlot)
                        }
                        val findAsset = findSlot as Function1<*, *>
                        composer.endReplaceGroup()
                        composer.startReplaceableGroup(-457832810)
                        val clickChanged = composer.changedInstance(fragment)
                        var clickSlot = composer.rememberedValue()
                        if (clickChanged || clickSlot === empty) {
                            clickSlot = AssetsActionHandler(fragment, 3)
                            composer.updateRememberedValue(clickSlot)
                        }
                        val onItemClick = clickSlot as Function1<*, *>
                        composer.endReplaceGroup()
                        composer.startReplaceableGroup(-457820998)
                        val actionChanged = composer.changedInstance(fragment)
                        var actionSlot = composer.rememberedValue()
                        if (actionChanged || actionSlot === empty) {
                            actionSlot = ItemActionCallback(fragment, 6)
                            composer.updateRememberedValue(actionSlot)
                        }
                        val onItemAction = actionSlot as Function2<*, *, *>
                        composer.endReplaceGroup()
                        composer.startReplaceableGroup(-457810044)
                        val removeChanged = composer.changedInstance(fragment)
                        var removeSlot = composer.rememberedValue()
                        if (removeChanged || removeSlot === empty) {
                            removeSlot = AssetsActionHandler(fragment, 4)
                            composer.updateRememberedValue(removeSlot)
                        }
                        val onRemoveItem = removeSlot as Function1<*, *>
                        composer.endReplaceGroup()
                        composer.startReplaceableGroup(-457803982)
                        val openChanged = composer.changedInstance(fragment)
                        var openSlot = composer.rememberedValue()
                        if (openChanged || openSlot === empty) {
                            openSlot = AssetsActionHandler(fragment, 5)
                            composer.updateRememberedValue(openSlot)
                        }
                        val onOpenAsset = openSlot as Function1<*, *>
                        composer.endReplaceGroup()
                        composer.startReplaceableGroup(-457798315)
                        val detailsChanged = composer.changedInstance(fragment)
                        var detailsSlot = composer.rememberedValue()
                        if (detailsChanged || detailsSlot === empty) {
                            detailsSlot = AssetsActionHandler(fragment, 6)
                            composer.updateRememberedValue(detailsSlot)
                        }
                        val onAssetDetails = detailsSlot as Function1<*, *>
                        composer.endReplaceGroup()
                        composer.startReplaceableGroup(-457792905)
                        val addChanged = composer.changedInstance(fragment)
                        var addSlot = composer.rememberedValue()
                        if (addChanged || addSlot === empty) {
                            addSlot = CollectionNavigationLambda(fragment, 1)
                            composer.updateRememberedValue(addSlot)
                        }
                        val onAddToCollection = addSlot as Function0<*>
                        composer.endReplaceGroup()
                        // All callbacks are passed by position, so their order must match the
                        // parameter order CollectionRefreshContainer expects.
                        CollectionRefreshContainer(
                            collection, pagingItems, onRefresh, findAsset, onItemClick, onItemAction,
                            onRemoveItem, onOpenAsset, onAssetDetails, onAddToCollection, composer, 64
                        )
                    }
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The inner kind 0 content is wrapped by rememberComposableLambda, and the
                    // background color's value is passed as a Long.
                    ComposableCalls.surface(
                        Modifier.fillMaxSize(), ComposableCalls.colorScheme(composer).background.value.toLong(),
                        ComposableCalls.rememberComposableLambda(126245001, CollectionAssetsContent(fragment, 0), composer), composer
                    )
                }
                return Unit
            }

            else -> {
                // Any kind other than 0 and 1 takes this branch, the outermost layer that wraps
                // the other two.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppTheme(ComposableCalls.rememberComposableLambda(909275054, CollectionAssetsContent(fragment, 1), composer), composer, 48)
                }
                return Unit
            }
        }
    }
}
