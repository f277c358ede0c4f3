package com.salesforce.easdk.impl.data.table

import android.graphics.Typeface

/** A body cell's text; hasAction marks a value that opens record actions. */
data class TextCellContent(
    override val displayValue: String,
    override val gravity: Int,
    override val contentColor: Int,
    override val textSize: Int,
    override val typeface: Typeface,
    override val maxNumOfLines: Int = 1,
    val hasAction: Boolean = false,
) : TextCellContentInterface
