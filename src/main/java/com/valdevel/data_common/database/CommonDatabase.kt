package com.valdevel.data_common.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.draft.DraftDao
import app.draft.FavoriteDao
import com.valdevel.data_common.database.model.DraftEntity
import com.valdevel.data_common.database.model.FavoriteEntity

/**
 * The app's local Room database (version 2): the drafts and the favourite services. Its schema
 * is created and checked by database/callback/DatabaseCallback through [CommonDatabase_Impl].
 */
@Database(entities = [FavoriteEntity::class, DraftEntity::class], version = 2, exportSchema = false)
abstract class CommonDatabase : RoomDatabase() {
    abstract fun draftDao(): DraftDao
    abstract fun favoriteDao(): FavoriteDao
}
