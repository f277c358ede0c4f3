package com.bugsnag.android

/** Stands in for an internal Bugsnag core class built from a store and the logger (the served library keeps it internal). */
class x0_2(@JvmField val store: o3.g_2, @JvmField val logger: Any?)
