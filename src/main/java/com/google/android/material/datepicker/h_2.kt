package com.google.android.material.datepicker

import android.graphics.Bitmap
import android.util.LruCache
import app.dashboard3.DashboardPageViewListener
import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment

/**
 * The app's merged class under this name (not material's). Built with a size it is the bitmap
 * cache of scaled background images (ImageLoadTask's), holding that many entries; built with a
 * dashboard fragment it is the page view's listener, which subscribes the selected page's widgets
 * and moves the dashboard runtime to that page of the current layout; built with another owner (a
 * list adapter) it is the callback that owner hands to its view holders.
 */
class h_2 private constructor(maxSize: Int, val owner: Any?) : LruCache<String, Bitmap>(maxSize),
    DashboardPageViewListener {

    constructor(maxSize: Int) : this(maxSize, null)

    constructor(owner: Any) : this(1, owner)

    override fun selectPage(pageIndex: Int) {
        val fragment = owner as? DashboardFragment ?: return
        val session = fragment.presenter?.dashboardSession ?: return
        val layoutName = session.layoutManager?.layoutName ?: return
        // The page's widgets subscribe to the runtime (at the start only the first page's did).
        session.widgetCollection.subscribeRuntime(session.runtimeEngine, null, session.layoutManager!!.getVisibleWidgetIds(pageIndex), true)
        session.runtimeEngine.mobileDashboard.setLayoutAndPage(layoutName, pageIndex)
    }
}
