package com.valdevel.data_common.database.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of FAVORITE_TABLE_NAME (schema in database/callback/DatabaseCallback): a service of an
 * area and how often it was opened.
 */
@Keep
@Entity(tableName = "FAVORITE_TABLE_NAME")
data class FavoriteEntity(
    @PrimaryKey @JvmField var id: Long = 0,
    @JvmField var url: String? = null,
    @JvmField var kabkotName: String? = null,
    @JvmField var kabkotId: Int = 0,
    @JvmField var serviceName: String? = null,
    @JvmField var serviceId: Int = 0,
    @JvmField var count: Int = 0,
)
