/*
 * Maps each query scope to its wire code; safeValueOf matches names, not codes, so "mru" yields
 * null.
 */
package com.salesforce.easdk.impl.network

enum class AssetsQueryScope(val code: String) {
    Favorites("favorites"),
    Recents("mru"),
    Browse("browse");

    companion object {
        fun safeValueOf(value: String?): AssetsQueryScope? {
            return values().find {
                it.name.equals(value, ignoreCase = true)
            }
        }
    }
}
