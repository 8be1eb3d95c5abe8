package app.tornetra.report

import android.text.Editable
import app.download.CurrencyFormat
import formatting.parseDecimal

/**
 * Turns an Editable into text, passing it through ErrorMessages.normalize before returning.
 */
internal val EditableToTextMapper: (Editable) -> String = { editable: Editable ->
        // The typed amount is shown with Indonesian grouping; text without a number is cleared.
        editable.parseDecimal()?.let { CurrencyFormat.formatRupiah(it.toPlainString()) } ?: ""
    }
