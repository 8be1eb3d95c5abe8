package com.valdevel.core.utils

import androidx.annotation.Keep

/**
 * A local government (regency or city) the user can pick as their area, with the application
 * modules it offers. It is stored as JSON in the preferences as the selected area. An entry with
 * [id] and [kabupatenKotaId] of -1 stands for "not one of the above".
 */
@Keep
data class LocalGovtDomainDao(
    var id: Int = 0,
    var code: String? = null,
    var name: String? = null,
    var logo: String? = null,
    var kabupatenKotaId: Int = 0,
    var applicationModules: List<ApplicationModuleDomainDao> = arrayListOf(),
)
