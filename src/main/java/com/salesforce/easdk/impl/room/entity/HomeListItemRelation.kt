/*
 * Room result pairing one HomeListEntity with every HomeListItemEntity whose listId equals its
 * requestId.
 */
package com.salesforce.easdk.impl.room.entity

import androidx.room.Embedded
import androidx.room.Relation

data class HomeListItemRelation(
    @Embedded
    val entity : HomeListEntity,

    @Relation(parentColumn = "requestId", entityColumn = "listId")
    val items : List<HomeListItemEntity>
)
