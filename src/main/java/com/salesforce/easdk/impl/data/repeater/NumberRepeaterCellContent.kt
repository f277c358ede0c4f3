/*
 * Holds a number cell's text, title and number colors, and an optional background color, which may
 * be null.
 */
package com.salesforce.easdk.impl.data.repeater

data class NumberRepeaterCellContent(val titleColor: String,
                                     val number: String,
                                     val numberColor: String,
                                     val backgroundColor: String?) : RepeaterCellContent
