package com.salesforce.easdk.impl.ui.date

/** The date selector whose calendar-type tap (in the embedded selector) opens it full screen. */
typealias DateSelectorHost = app.datefilter.DateFullScreenListener
