package com.salesforce.easdk.impl.room

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import db.QueryCursor

/**
 * One class serves several lambdas chosen by caseIndex; any index above 2 takes the last branch.
 */
class NavOptionsLambda(val value: String, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> CollectionDao_Impl.runDeleteCollectionItemWithId(value, arg as QueryCursor?)
        1 -> CollectionDao_Impl.runDeleteAllItemsInCollection(value, arg as QueryCursor?)
        // The pop is inclusive only when value is exactly "SF Mobile Home".
        2 -> run { (arg as NavOptionsBuilder).popUpTo(2131362054) { inclusive = value == "SF Mobile Home" } }
        else -> run { (arg as PopUpToBuilder).inclusive = value == "SF Mobile Home" }
    }
}
