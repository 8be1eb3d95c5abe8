package com.valdevel.data_form_builder.data

import androidx.annotation.Keep
import com.valdevel.domain_form_builder.data.ElementAuthorizationDomainDao

/**
 * An element's authorization entry as received from the server. It has the domain entry's shape
 * and is one, so the mapper can hand the received list to the domain element unchanged.
 */
@Keep
class ElementAuthorizationDao : ElementAuthorizationDomainDao()
