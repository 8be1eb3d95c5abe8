package com.valdevel.component_base_network.baseDao

import androidx.annotation.Keep

/**
 * The common envelope of the API's JSON responses: the payload in [data], plus the server's
 * [message], status [code] and validation [errors]. Response classes extend it with their payload
 * type; callers also parse any body back into it to read the envelope alone.
 */
@Keep
open class BaseApiDao<T> {
    var data: T? = null
    var message: String? = null
    var code: String? = null
    var errors: List<BaseErrorDao>? = null
}
