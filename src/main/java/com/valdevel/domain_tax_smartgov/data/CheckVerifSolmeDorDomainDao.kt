package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * The verification check of a tax object for the current user: [status] true blocks or confirms
 * its use with [message] to show, false means it is not verified yet.
 */
@Keep
data class CheckVerifSolmeDorDomainDao(
    var message: String? = null,
    var status: Boolean = false,
)
