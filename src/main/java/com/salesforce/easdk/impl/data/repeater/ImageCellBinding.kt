/*
 * A repeater cell binding that carries only an image source string.
 */
package com.salesforce.easdk.impl.data.repeater

data class ImageCellBinding(val source: String) : RepeaterCellBinding
