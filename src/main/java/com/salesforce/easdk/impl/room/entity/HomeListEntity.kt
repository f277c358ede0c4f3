package com.salesforce.easdk.impl.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import sdk.bootstrap.AnalyticsSdk
import java.util.Date

/**
 * Defaults are evaluated when the object is built, so userId and timestamp reflect the user in
 * scope at that moment.
 */
@Entity
data class HomeListEntity(
    /**
     * This can be anything as long as we expect it to be unique regardless of the user-id.
     */
    @PrimaryKey
    val requestId : String,

    val isFavorite : Boolean,

    /**
     * This list of items was fetched while viewing as this user.
     */
    @ColumnInfo(index = true)
    val userId : String = AnalyticsSdk.scopeProvider.getUser().userId,

    /**
     * Optional pagination token to track partitions of a list of Home cards.
     */
    val nextPageToken : String? = null,

    val timestamp : Date = Date(System.currentTimeMillis()),

    /**
     * Whether to attempt using this list of Home cards as a cache option.
     */
    val isValid : Boolean = true,
)
