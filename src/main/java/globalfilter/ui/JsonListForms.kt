package globalfilter.ui

import app.bridge2.AppUtils

/** The JSON array text as a list of plain values. */
internal fun String.parseJsonList(): List<Any> = AppUtils.parseJsonList(this)
