package com.salesforce.easdk.impl.ui.dashboard

import app.dashboard2.DispatchHolder
import sharing.shareDashboard

/** The share action as DashboardFragment dispatches it: shares the dashboard (sharing.shareDashboard). */
internal fun DispatchHolder.dispatch(savedViewId: String, pageName: String) = shareDashboard(savedViewId, pageName)
