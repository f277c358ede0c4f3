package com.salesforce.easdk.impl.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.PrimaryKey
import com.salesforce.easdk.impl.data.shared.AssetType
import java.util.Date

/**
 * Deleting a HomeListEntity row also deletes its items through CASCADE.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = HomeListEntity::class,
            parentColumns = ["requestId"],
            childColumns = ["listId"],
            onDelete = CASCADE
        )
    ]
)
/**
 * An id of 0 lets Room assign a new id on insert.
 */
data class HomeListItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id : Long = 0,
    /**
     * Used to anchor item back to HomeListEntity, making a reference to a non-existing list fail.
     */
    @ColumnInfo(index = true)
    val listId : String? = null,
    @ColumnInfo(index = true)
    val assetId : String,
    val assetType: AssetType,
    val title : String,
    val subTitle : String,
    val createdBy : String,
    val refreshTime : Date?,
    val isVisibilityLimited : Boolean,

    /**
     * Local file Uri on the device which contains the image.
     */
    val snapshotUrl : String?,

    val iconUrl : String? = null,

    val isPrivateFolder: Boolean = false,
)
