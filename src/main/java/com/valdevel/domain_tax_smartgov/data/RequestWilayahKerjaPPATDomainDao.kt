package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * A PPAT (land deed official) request for a working area (wilayah kerja).
 */
@Keep
class RequestWilayahKerjaPPATDomainDao
