package com.valdevel.data_utils.data

import androidx.annotation.Keep

/**
 * A tax type as sent by the server; callers pass the parsed list on without reading its fields.
 */
@Keep
class TaxTypeDao
