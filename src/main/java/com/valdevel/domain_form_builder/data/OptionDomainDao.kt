package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * One selectable option of a form element (radio, checkbox, dropdown): its id, the value sent
 * to the server, the text shown, its order, its status (1 active), its score (nilai), its weight
 * in a scored group (indeksTerintegrasi) and whether it is selected.
 */
@Keep
data class OptionDomainDao(
    var optionId: Int = 0,
    var value: String? = null,
    var text: String? = null,
    var orderNumber: Int = 0,
    var status: Int = 0,
    var nilai: BigDecimal = BigDecimal.ZERO,
    var indeksTerintegrasi: BigDecimal = BigDecimal.ZERO,
    var selected: Boolean = false,
)
