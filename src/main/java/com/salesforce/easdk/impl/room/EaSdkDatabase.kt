package com.salesforce.easdk.impl.room

import sdk.bootstrap.AnalyticsSdk

import app.analytics2.EncryptionKeyStore
import app.api.EaUserInfo

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.room.entity.HomeListEntity
import com.salesforce.easdk.impl.room.entity.HomeListItemEntity

import kotlin.text.Charsets

import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * With the destructive fallback on the disk build, a version change with no migration drops all
 * tables and their cached rows.
 */
@Database(
    entities = [Collection::class, CollectionItem::class, HomeListEntity::class, HomeListItemEntity::class, EaUserInfo::class],
    version = 13
)
@TypeConverters(
    RoomDataConverters::class
)
abstract class EaSdkDatabase : RoomDatabase() {
    abstract fun collectionDao(): CollectionDao

    abstract fun homeListDao(): HomeListDao

    abstract fun userDao(): UserDao

    companion object {
        private const val DB_NAME = "easdk.db"


        /**
         * Built once on first access, so the key is read only then. With no key at that moment,
         * the in-memory database stays for the process lifetime.
         */
        @get:JvmName("databaseValue")
        val database: EaSdkDatabase by lazy {
            buildDatabase()
        }

        /** The form most callers use. */
        @JvmStatic
        fun getDatabase(): EaSdkDatabase = database

        // Encrypted on-disk database when a key is available, in-memory otherwise
        private fun buildDatabase(): EaSdkDatabase {
            // Throws ClassCastException if the app provider does not implement EncryptionKeyStore.
            val appProvider = AnalyticsSdk.appProvider as EncryptionKeyStore

            return (appProvider.encryptionKey.value)?.run {
                buildDisk(this)
            } ?: buildMemory()
        }

        private fun buildDisk(encryptionKey: String): EaSdkDatabase {
            return Room.databaseBuilder(
                AnalyticsSdk.context,
                EaSdkDatabase::class.java,
                this.DB_NAME
            )
                .fallbackToDestructiveMigration()
                .openHelperFactory(SupportOpenHelperFactory(
                    encryptionKey.toByteArray(Charsets.UTF_8),
                    object : SQLiteDatabaseHook {
                        override fun preKey(connection: SQLiteConnection) {}

                        override fun postKey(connection: SQLiteConnection) {}
                    },
                    false
                ))
                .build()
        }

        /**
         * Contents are lost when the process ends.
         */
        private fun buildMemory(): EaSdkDatabase = Room.inMemoryDatabaseBuilder(
            AnalyticsSdk.context,
            EaSdkDatabase::class.java
        )
            .build()
    }


}
