package com.valdevel.core.utils

import androidx.annotation.Keep

/**
 * An application module (tax service) that a local government offers; its [code] decides which
 * home menu entries are shown for the selected area.
 */
@Keep
data class ApplicationModuleDomainDao(
    var id: Int = 0,
    var code: String? = null,
    var name: String? = null,
    var description: String? = null,
)
