/*
 * Rewrites the filter-operator symbols inside label keys of the FilterOperatorNaturalLanguage
 * section into word forms, and leaves all other keys unchanged.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

private const val Section_FilterOperatorNaturalLanguage = "FilterOperatorNaturalLanguage"

/**
 * Order matters because the first contained symbol wins. ">=<=" comes before "<=" so a between key
 * is not changed in part, and "<=" comes before "<" so it does not become "less=".
 */
private val symbolReplacementPairs = listOf(
    ">=<=" to "between",
    "<=" to "lessOrEquals",
    "<" to "less",
    ">=" to "greaterOrEquals",
    ">" to "greater",
    "==" to "equals",
    "!=" to "notEquals",
    "not in" to "notIn"
)

internal fun sanitize(originalKey: String): String {
    if (originalKey.startsWith(Section_FilterOperatorNaturalLanguage)) {
        val pair = symbolReplacementPairs.firstOrNull { originalKey.contains(it.first) }
        return when {
            // Only the first matching pair is applied, but every occurrence of that symbol is
            // replaced. For example, "FilterOperatorNaturalLanguage>=" matches none of the first
            // three symbols, matches ">=", and becomes
            // "FilterOperatorNaturalLanguagegreaterOrEquals".
            pair != null -> originalKey.replace(pair.first, pair.second)
            else -> originalKey
        }
    }
    return originalKey
}
