/*
 * A repeater cell binding with three colors and gravity as ints, plus number and title text.
 */
package com.salesforce.easdk.impl.data.repeater

data class NumberCellBinding(
        val titleColor: Int,
        val numberColor: Int,
        val backgroundColor: Int,
        val number: String,
        val title: String,
        val gravity: Int
) : RepeaterCellBinding
