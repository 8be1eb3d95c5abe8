package com.valdevel.component_base_network.baseDao

import androidx.annotation.Keep

/**
 * One entry of the `errors` list of an API response, such as a validation failure.
 */
@Keep
class BaseErrorDao {
    var message: String? = null
}
