package com.salesforce.easdk.impl.ui.home.view

import android.view.View
import app.callbacks.HomeSection
import com.salesforce.easdk.impl.data.home.HomeListItem

/** What the home screen's carousels ask of the screen: open an item, show its menu, reload. */
interface AnalyticsHomeAssetsCallback {
    /** Opens [asset], the item at [position] of the section's carousel. */
    fun launchItem(sectionName: HomeSection, asset: HomeListItem, position: Int)

    fun showItemMenu(anchor: View, asset: HomeListItem)

    fun refreshSection(sectionName: HomeSection)
}
