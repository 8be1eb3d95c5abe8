package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

/**
 * One entry of the payment-method check of a tax type; the response hands back the first entry
 * as is.
 */
@Keep
class CheckPaymentMethodDao
