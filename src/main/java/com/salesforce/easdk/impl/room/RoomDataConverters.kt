/*
 * Room type converters that store AssetType as its enum name, Date as epoch milliseconds, and
 * share and file lists as JSON text; each pair must round-trip, so reader and writer must stay in
 * step.
 */
package com.salesforce.easdk.impl.room

import androidx.room.TypeConverter
import app.bridge2.AppUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.salesforce.easdk.impl.data.collection.File
import com.salesforce.easdk.impl.data.collection.WaveFolderShareInput
import com.salesforce.easdk.impl.data.shared.AssetType
import app.scripting.JsonMapper
import java.util.Date

class RoomDataConverters {
    @TypeConverter
    fun fromAssetType(type : AssetType): String = type.name

    @TypeConverter
    fun toAssetType(name : String): AssetType = AssetType.valueOf(name)

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun timestampToDate(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun shareListToString(list: List<WaveFolderShareInput>): String = AppUtils.toJsonString(list)

    @TypeConverter
    fun stringToShareList(value: String): List<WaveFolderShareInput> = JsonMapper.mapper.readValue(value, object : TypeReference<List<WaveFolderShareInput>>() {})

    @TypeConverter
    fun fileListToString(list: List<File>): String = AppUtils.toJsonString(list)

    @TypeConverter
    fun stringToFileList(value: String): List<File> = JsonMapper.mapper.readValue(value, object : TypeReference<List<File>>() {})
}
