package com.valdevel.data_form_builder.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * An option of a form element as received from the server (also the entries of a dropdown
 * source): id, value, text, order, status and score (nilai).
 */
@Keep
data class OptionDao(
    var optionId: Int = 0,
    var value: String? = null,
    var text: String? = null,
    var orderNumber: Int = 0,
    var status: Int = 0,
    var nilai: BigDecimal = BigDecimal.ZERO,
)
