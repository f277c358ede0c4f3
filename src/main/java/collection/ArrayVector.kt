@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package collection

import androidx.compose.runtime.collection.MutableVector

/** Compose runtime's MutableVector, under the name the lambdas use (elements untyped). */
typealias ArrayVector = MutableVector<Any?>

/** A vector over [content] holding no elements yet, as mutableVectorOf builds it. */
@Suppress("UNCHECKED_CAST")
fun ArrayVector(content: Array<out Any?>): ArrayVector = MutableVector(content as Array<Any?>, 0)
