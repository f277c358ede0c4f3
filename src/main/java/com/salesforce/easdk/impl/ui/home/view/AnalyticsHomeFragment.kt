/*
 * Drives the analytics home screen. An AssetsViewModel is created lazily against a store owner
 * resolved on first use, and it supplies LiveData for recent items, favorites, pinned collections,
 * favorites errors and the empty state. onViewCreated sets up the pull-to-refresh layout, the two
 * nav items and the three carousels, then attaches a handler to each stream under the view
 * lifecycle. onStart asks the view model to load favorites. updateCarousel turns one
 * FavoritesState into the visibility of a carousel's list, spinner and message section.
 */
package com.salesforce.easdk.impl.ui.home.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.callbacks.FragmentClickListener
import app.callbacks.FunctionReferenceDispatcher
import app.callbacks.HomeActionListener
import app.callbacks.HomeFragmentSupplier
import app.callbacks.HomeItemLauncher
import app.callbacks.HomeSection
import app.callbacks.TaskDispatcher
import app.date.ObserverFunctionAdapter
import app.datefilter.ViewModelStoreLambda
import model.ErrorStateModel
import app.favorites.AssetsViewModel
import app.favorites.ErrorResult
import app.favorites.FavoritesIdle
import app.favorites.FavoritesState
import app.favorites.FavoritesSuccess
import app.lambdas.MultiTaskLambda
import app.lambdas.StringBuilderUtils
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.salesforce.easdk.impl.data.home.HomeListItem
import app.scripting.ViewBindingProperty
import app.ui.binding.AssetsHomeBinding
import com.salesforce.easdk.impl.ui.home.carousel.AssetsCarouselView
import kotlin.reflect.KProperty
import sdk.bootstrap.ServiceFactory

open class AnalyticsHomeFragment : Fragment(2131558614) {

    /**
     * Holds the view binding; getBinding reads it through this delegate, passing the property
     * metadata stored in bindingProperties.
     */
    internal val bindingDelegate = ViewBindingProperty<AssetsHomeBinding>()

    /**
     * The store owner is resolved once, on first access, and shared by the store producer and the
     * creation-extras producer. LazyThreadSafetyMode.NONE skips locking, so the first access must
     * not race across threads.
     */
    val viewModelLazy = run {
        val factoryProducer = ServiceFactory(3)
        val ownerProducer = MultiTaskLambda(this, 15)
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { MultiTaskLambda(ownerProducer, 16)() as ViewModelStoreOwner }
        createViewModelLazy(
            AssetsViewModel::class,
            { ViewModelStoreLambda(ownerLazy, 4)() as ViewModelStore },
            { ViewModelStoreLambda(ownerLazy, 5)() as CreationExtras },
            { factoryProducer() as ViewModelProvider.Factory }
        )
    }

    /**
     * Both values are computed on first read. updateCarousel casts emptyMessage to String and
     * onViewCreated casts browseEnabled to Boolean, so the suppliers must yield those types or the
     * casts throw.
     */
    val emptyMessage = lazy(HomeFragmentSupplier(this, 0))
    val browseEnabled = lazy(HomeFragmentSupplier(this, 1))
    /**
     * One launcher instance is shared by all three carousels.
     */
    internal val carouselCallback = HomeItemLauncher(this)

    final override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so favorites reload each time the screen
        // returns to the foreground.
        getViewModel().loadFavorites()
    }

    final override fun onViewCreated(view: View, bundle: Bundle?) {

        getBinding().refreshLayout.apply {
            setColorSchemeResources(2131100670)
            setOnRefreshListener(TaskDispatcher(0, this@AnalyticsHomeFragment, this))
        }

        getBinding().firstNavItem.apply {
            // Both nav items follow browseEnabled, even though the two conditions are written
            // differently.
            visibility = if (browseEnabled.value as Boolean) View.VISIBLE else View.GONE
        }
        getBinding().firstNavItem.setOnClickListener(FragmentClickListener(this, 0))

        getBinding().secondNavItem.apply {
            visibility = if (!(browseEnabled.value as Boolean)) View.GONE else View.VISIBLE
        }
        getBinding().secondNavItem.setOnClickListener(FragmentClickListener(this, 1))

        getBinding().run {
            topCarousel.setUp(carouselCallback, HomeSection.Recent)
            bottomCarousel.setUp(carouselCallback, HomeSection.Favorite)
            clusterCarousel.callback = carouselCallback
        }

        // Every observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed
        // and a recreated view does not get duplicate callbacks.
        getViewModel().getRecentStatus().observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(1, HomeActionListener(this, 1))
        )

        getViewModel().getFavoritesStatus().observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(1, HomeActionListener(this, 2))
        )

        getViewModel().getPinnedCollectionsStatus().observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(
                1,
                FunctionReferenceDispatcher(
                    1,
                    this,
                    AnalyticsHomeFragment::class.java,
                    "handlePinnedCollectionsStatus",
                    "handlePinnedCollectionsStatus(Lcom/salesforce/easdk/impl/ui/home/vm/LoadStatus;)V",
                    0,
                    0
                )
            )
        )

        getViewModel().getFavoritesErrorEvent().observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(
                1,
                FunctionReferenceDispatcher(
                    1,
                    this,
                    AnalyticsHomeFragment::class.java,
                    "handleFavoritesError",
                    "handleFavoritesError(Lcom/salesforce/easdk/impl/ui/util/Event;)V",
                    0,
                    1
                )
            )
        )

        // Binds the empty state's content once per view; the observer for its status is registered
        // only after this.
        getBinding().emptyState.bindState(ErrorStateModel(
            getString(2131952291),
            2131231163,
            8,
            getString(2131952275)
        ))

        getViewModel().getEmptyStatus().observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(1, HomeActionListener(this, 0))
        )
    }

    fun getBinding(): AssetsHomeBinding {
        // Index 0 is the only entry in bindingProperties.
        return bindingDelegate.getBinding(this, bindingProperties[0])
    }

    fun getViewModel(): AssetsViewModel {
        return viewModelLazy.value as AssetsViewModel
    }

    /**
     * Maps one favorites state onto a carousel; 0 is View.VISIBLE and 8 is View.GONE throughout.
     */
    fun updateCarousel(carousel: AssetsCarouselView, state: FavoritesState?) {
        when (state) {
            is FavoritesSuccess -> {
                val items = state.items
                // An empty success hides the whole carousel, e.g. zero items gives visibility 8
                // and showAssets is skipped.
                carousel.visibility = if (!items.isEmpty()) 0 else 8
                if (carousel.visibility == 0) {
                    @Suppress("UNCHECKED_CAST")
                    carousel.showAssets(items as List<HomeListItem>)
                }
            }
            is ErrorResult -> {
                carousel.visibility = 0
                // A null error message falls back to emptyMessage.
                val message = state.error.message ?: (emptyMessage.value as String)

                carousel.binding.apply {
                    recyclerView.visibility = 8
                    progressBar.visibility = 8
                    sectionBinding.root.visibility = 0
                    sectionBinding.textView.text = message
                }
            }
            is FavoritesIdle -> {
                // Only a carousel already on screen switches to its spinner; a hidden one, such as
                // after an empty success, stays hidden while loading.
                if (carousel.visibility == 0) {
                    carousel.binding.apply {
                        recyclerView.visibility = 8
                        sectionBinding.root.visibility = 8
                        progressBar.visibility = 0
                    }
                }
            }
            // A null state leaves the carousel unchanged.
            null -> {}
        }
    }

    companion object {
        /**
         * Property metadata handed to the binding delegate so it can identify the binding
         * property.
         */
        @JvmField
        val bindingProperties = arrayOf<KProperty<*>>(
            StringBuilderUtils.property1Of(
                AnalyticsHomeFragment::class.java,
                "binding",
                "getBinding()Lcom/salesforce/easdk/databinding/TcrmFragmentAnalyticsHomeBinding;",
                0
            )
        )
    }
}
