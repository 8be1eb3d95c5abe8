package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

/**
 * A tax reminder of the current user, as sent by the server.
 */
@Keep
class ReminderDao
