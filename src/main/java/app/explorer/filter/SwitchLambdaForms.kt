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

/**
 * Room's open-helper factory for a configuration (protected in the served RoomDatabase, which
 * calls it when it builds its connection manager), reached by reflection.
 */
internal fun androidx.room.RoomDatabase.createOpenHelper(
    configuration: androidx.room.DatabaseConfiguration
): androidx.sqlite.db.SupportSQLiteOpenHelper =
    androidx.room.RoomDatabase::class.java
        .getDeclaredMethod("createOpenHelper", androidx.room.DatabaseConfiguration::class.java)
        .apply { isAccessible = true }
        .invoke(this, configuration) as androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The support database Room's connection manager holds once its open helper opens it (private in
 * the served RoomConnectionManager, which sets it from its own on-open callback), reached by
 * reflection.
 */
internal var androidx.room.RoomConnectionManager.g: androidx.sqlite.db.SupportSQLiteDatabase?
    get() = supportDatabaseField.get(this) as androidx.sqlite.db.SupportSQLiteDatabase?
    set(value) = supportDatabaseField.set(this, value)

private val supportDatabaseField = androidx.room.RoomConnectionManager::class.java
    .getDeclaredField("supportDatabase").apply { isAccessible = true }

/** A raw query's statement-binding function under its shrunk name. */
internal val androidx.room.RoomRawQuery.b get() = getBindingFunction()
