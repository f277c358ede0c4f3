package com.salesforce.easdk.impl.data.table

import android.net.Uri

data class ImageCellContent(override val displayValue: String,
                            override val gravity: Int,
                            override val contentColor: Int,
                            val maxNumOfLines: Int)
    : CellContent
{
    // displayValue is parsed once, on first access.
    val imageUri: Uri by lazy {
        Uri.parse(displayValue)
    }

    companion object {
        /** The parsed image URI, as the merged lazy-value dispatch (ActionDispatcher kind 9) reads it. */
        @JvmStatic
        fun lazyValue(content: ImageCellContent): Uri = content.imageUri
    }
}
