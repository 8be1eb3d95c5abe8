package com.valdevel.component_base_domain

import androidx.annotation.Keep

/**
 * A failed request: the [throwable] whose message is shown to the user, and the HTTP status
 * [errorCode] when the server answered (401 means the session has expired). Callers write it to
 * JSON and read it back as [com.valdevel.component_base_network.baseDao.BaseErrorResponseDao] to
 * get the message.
 */
@Keep
class HttpError(
    val throwable: Throwable,
    val errorCode: Int = 0,
)
