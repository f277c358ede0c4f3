@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.explorer.filter

import app.ui.binding.EmptyStateListBinding
import databinding.FragmentFeatureFlagsBinding
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

// The forms SwitchLambda's branches read other classes' members in.

/** The flag list. */
internal val FragmentFeatureFlagsBinding.recyclerView get() = flags

/** The select-collection screen's confirm button. */
internal val EmptyStateListBinding.confirmButton get() = primaryButton

/**
 * A type argument as a type's string shows it (the stdlib keeps its own form private):
 * "*" for a star projection, else the variance and the type.
 */
internal fun TypeReference.Companion.a(reference: TypeReference, projection: KTypeProjection): CharSequence =
    projection.toString()
