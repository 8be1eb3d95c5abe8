package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

/**
 * A PPAT (land deed official) working-area request, as sent by the server.
 */
@Keep
class RequestWilayahKerjaPPATDao
