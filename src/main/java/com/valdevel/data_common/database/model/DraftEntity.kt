package com.valdevel.data_common.database.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of DRAFT_TABLE_NAME (schema in database/callback/DatabaseCallback): a locally saved
 * draft; [data] holds the draft's content as JSON.
 */
@Keep
@Entity(tableName = "DRAFT_TABLE_NAME")
data class DraftEntity(
    @PrimaryKey @JvmField var id: Long = 0,
    @JvmField var kabKotaId: Int = 0,
    @JvmField var type: Int = 0,
    @JvmField var serviceName: String? = null,
    @JvmField var serviceId: Int = 0,
    @JvmField var identity: String? = null,
    @JvmField var data: String? = null,
    @JvmField var updatedAt: Long = 0,
)
