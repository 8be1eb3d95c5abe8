package formatting

import app.download.CurrencyFormat
import java.math.BigDecimal

/**
 * An amount as Rupiah text with Indonesian grouping, e.g. 1234567.5 gives "Rp 1.234.567,5".
 */
fun formatDecimal(value: BigDecimal): String = "Rp " + CurrencyFormat.formatRupiah(value.toPlainString())

/**
 * The amount in text typed or shown with Indonesian grouping ("1.234.567,5", with or without
 * "Rp"); null when it holds no number.
 */
fun CharSequence?.parseDecimal(): BigDecimal? {
    val digits = this?.toString()?.replace("Rp", "")?.replace(".", "")?.replace(',', '.')?.trim()
    if (digits.isNullOrEmpty()) return null
    return digits.toBigDecimalOrNull()
}
