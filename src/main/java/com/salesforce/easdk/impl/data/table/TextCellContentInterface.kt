package com.salesforce.easdk.impl.data.table

import android.graphics.Typeface

/** Content drawn as text: size in sp, typeface and the most lines it wraps to. */
interface TextCellContentInterface : CellContent {
    val textSize: Int
    val typeface: Typeface
    val maxNumOfLines: Int
}
