/*
 * Holds the border color, as a color int, and the border width.
 */
package com.salesforce.easdk.impl.data.table

import androidx.annotation.ColorInt

data class TableUIConfig (
        @ColorInt val borderColor: Int,
        val borderWidth: Int)
