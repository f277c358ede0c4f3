@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bugsnag.android

/**
 * Bugsnag's persisted device id under its shrunk name. Bugsnag keeps the class file-private, so it
 * is built here, inside its package.
 */
fun F_2(id: String?): JsonStream.Streamable = DeviceId(id)
