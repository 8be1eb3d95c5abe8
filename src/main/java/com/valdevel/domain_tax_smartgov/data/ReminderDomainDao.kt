package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * A tax reminder of the current user.
 */
@Keep
class ReminderDomainDao
