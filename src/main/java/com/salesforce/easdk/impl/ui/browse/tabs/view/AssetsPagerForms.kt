package com.salesforce.easdk.impl.ui.browse.tabs.view

import android.view.ViewStub
import androidx.databinding.ViewStubProxy
import androidx.viewpager.widget.ViewPager
import app.ui.binding.PagerFabBinding
import searchbar.SearchQueryHandler

/** The assets pager (a ViewPager, whose tab header follows it) takes its page listener in this form. */
internal fun ViewPager.registerOnPageChangeCallback(listener: ViewPager.OnPageChangeListener) =
    addOnPageChangeListener(listener)

// The pager's binding under the names PagerUpdateCallback reads: the pager, the tab header and search holders.
internal val AssetsPagerFragment.binding6: PagerFabBinding
    get() = binding
internal val PagerFabBinding.viewPager: ViewPager
    get() = pager
internal val PagerFabBinding.tabContainer: ViewStubProxy
    get() = firstHolder
internal val PagerFabBinding.searchContainer: ViewStubProxy
    get() = secondHolder

/** The holder's stub; null once it is inflated. */
internal val ViewStubProxy.stub: ViewStub?
    get() = viewStub

/** What the pager's search field hands its text to. */
internal val AssetsPagerFragment.observer: SearchQueryHandler
    get() = SearchQueryHandler(this)
