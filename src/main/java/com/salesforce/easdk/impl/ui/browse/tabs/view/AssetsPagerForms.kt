package com.salesforce.easdk.impl.ui.browse.tabs.view

import androidx.viewpager.widget.ViewPager

/** The assets pager (a ViewPager, whose tab header follows it) takes its page listener in this form. */
internal fun ViewPager.registerOnPageChangeCallback(listener: ViewPager.OnPageChangeListener) =
    addOnPageChangeListener(listener)
