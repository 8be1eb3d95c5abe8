package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

/**
 * An element of the source form picked by a PrivaRa (previous form result) element, by id.
 */
@Keep
data class PrivaRaElementDomainDao(
    var id: Int = 0,
)
