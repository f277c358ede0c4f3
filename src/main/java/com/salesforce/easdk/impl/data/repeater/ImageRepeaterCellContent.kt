/*
 * Repeater cell content that carries only an image source string.
 */
package com.salesforce.easdk.impl.data.repeater

data class ImageRepeaterCellContent(val source: String) : RepeaterCellContent
