/*
 * Runs one of four actions on the argument, picked by caseIndex, with value as input: two delete
 * collection_item rows, and two configure pop-up navigation.
 */
package com.salesforce.easdk.impl.room

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.sqlite.SQLiteConnection

class NavOptionsLambda(val value: String, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        // 0 and 1 are CollectionDao's deletes, run on the connection they are given.
        0 -> (arg as SQLiteConnection).prepare("DELETE FROM collection_item WHERE collectionItemId = ?").use { it.bindText(1, value); it.step() }
        1 -> (arg as SQLiteConnection).prepare("DELETE FROM collection_item WHERE collectionId = ?").use { it.bindText(1, value); it.step() }
        // Pop-up is inclusive only when value is exactly "SF Mobile Home"; any caseIndex outside
        // 0–2 reaches the last branch.
        2 -> run { (arg as NavOptionsBuilder).popUpTo(2131362054) { inclusive = value == "SF Mobile Home" } }
        else -> run { (arg as PopUpToBuilder).inclusive = value == "SF Mobile Home" }
    }
}
