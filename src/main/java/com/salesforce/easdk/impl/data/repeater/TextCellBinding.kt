/*
 * Binds a text repeater cell to the character sequence it shows.
 */
package com.salesforce.easdk.impl.data.repeater

data class TextCellBinding(val text: CharSequence): RepeaterCellBinding
