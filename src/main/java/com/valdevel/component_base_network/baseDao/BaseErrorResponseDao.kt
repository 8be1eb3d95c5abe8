package com.valdevel.component_base_network.baseDao

import androidx.annotation.Keep

/**
 * The JSON shape of a serialized [com.valdevel.component_base_domain.HttpError]: callers write an
 * HttpError to JSON and read it back as this class to reach the wrapped throwable's detail message.
 */
@Keep
class BaseErrorResponseDao {
    val throwable: ThrowableDao? = null

    /**
     * The fields of a serialized [Throwable] that callers read.
     */
    @Keep
    class ThrowableDao {
        val detailMessage: String? = null
    }
}
