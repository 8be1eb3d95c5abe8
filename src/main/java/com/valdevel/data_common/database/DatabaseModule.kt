package com.valdevel.data_common.database

import androidx.room.Room
import app.draft.DraftDao
import app.draft.FavoriteDao
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the local database and its DAOs, which the repositories inject
 * (GarrodorRemoteRepository, TaxRemoteRepository, DraftRepository).
 */
object DatabaseModule {
    fun create(): Module = module {
        single { Room.databaseBuilder(androidContext(), CommonDatabase::class.java, "common_database").build() }
        single<DraftDao> { get<CommonDatabase>().draftDao() }
        single<FavoriteDao> { get<CommonDatabase>().favoriteDao() }
    }
}
