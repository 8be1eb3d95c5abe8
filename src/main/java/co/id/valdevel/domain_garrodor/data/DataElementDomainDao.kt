package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * A data-source entry loaded for a form element on the request form.
 */
@Keep
class DataElementDomainDao
