package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

/**
 * One authorization entry of a form element: who may fill it in. referenceType says what
 * referenceId points at (1 user, 2 role, 3 dinas or node, 4 pegawai, other divisi).
 *
 * Open so that the network model ElementAuthorizationDao can be stored in an element's list
 * as it is.
 */
@Keep
open class ElementAuthorizationDomainDao(
    var referenceType: Int = 0,
    var referenceId: Int = 0,
)
