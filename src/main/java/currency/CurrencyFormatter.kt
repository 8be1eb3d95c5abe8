package currency

import app.download.CurrencyFormat
import java.math.BigDecimal

/** Rupiah amounts of bills as the bill list and recap show them (CurrencyFormat.formatRupiah). */
object CurrencyFormatter {
    @JvmStatic
    fun toCurrency(value: BigDecimal?): String = CurrencyFormat.formatRupiah((value ?: BigDecimal.ZERO).toPlainString())

    @JvmStatic
    fun format(value: BigDecimal?): String = toCurrency(value)
}
