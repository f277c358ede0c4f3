/*
 * Wipes stored collections, then home lists, from the shared local database.
 */
package session

import com.salesforce.easdk.impl.room.EaSdkDatabase

object ClearLocalDataAction {
    suspend fun run() {
        val db = EaSdkDatabase.getDatabase()
        db.collectionDao().deleteAllCollections()
        db.homeListDao().deleteLists()
    }
}
