/*
 * Room DAO for writing and clearing cached EaUserInfo rows.
 */
package com.salesforce.easdk.impl.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.api.EaUserInfo

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg user : EaUserInfo)

    @Query("DELETE FROM ${EaUserInfo.TABLE_NAME}")
    fun deleteUsers()
}
