/*
 * Defines what a dashboard layout engine must provide: it places widget views onto page containers
 * and answers queries about pages, widget positions, styles and row height. The layout call fills
 * the page views, and the other members report on that same layout.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.layout

import pages.PageConfig

import android.util.SparseArray
import android.view.ViewGroup

import com.fasterxml.jackson.databind.JsonNode

import dashboard.layout.WidgetStyle

import app.dashboard3.WidgetRegistry

/**
 * Layout Engine contract that handles laying out widgets for dashboard pages
 */
interface DashboardLayoutManager {
    fun layout(pages: SparseArray<ViewGroup>, widgetPresenters: WidgetRegistry)
    fun getPageName(pageNumber: Int): String
    fun getPageIndex(pageName: String): Int
    val pageSize: Int
    fun getVisibleWidgetIds(pageNumber: Int): List<String>
    fun getWidgetLayoutForPage(pageNumber: Int): List<WidgetStyle>
    val rowHeight: String
    fun hasWidget(widgetName: String): Boolean
    fun wasPageLayoutSuccessful(pageNumber: Int): Boolean
    /**
     * Returns -1 unless an implementation overrides it.
     */
    fun getErrorCode(pageNumber: Int): Int = -1
    val pageDetails: List<PageConfig>
    fun getWidgetStyle(widgetName: String): JsonNode
    val layoutName: String
    fun hasMobileLayout(): Boolean
}
