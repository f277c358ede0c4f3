/*
 * Fills a LinearLayout with one full-width text row per PerfDetail, showing its id and duration in
 * milliseconds. The existing rows are cleared first, so repeated binding replaces the rows rather
 * than appending to them.
 */
@file:JvmName("MetricsDialogFragmentKt")

package com.salesforce.easdk.impl.ui.data

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.salesforce.easdk.impl.analytic.perf.PerfDetail

@SuppressLint("SetTextI18n")
fun bindPerfDetailList(linearLayout: LinearLayout, details: List<PerfDetail>) {
    linearLayout.removeAllViews()

    details.forEach { detail ->
        linearLayout.addView(
            TextView(linearLayout.context, null, 0, 2132017498).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                text = "${detail.id}: ${detail.duration} ms"
            }
        )
    }
}
