package hi

import java.math.BigDecimal

/** Reads a decimal written with BigDecimal.toString(); text that is no number gives null. */
object DecimalParser {
    @JvmStatic
    fun parseOrNull(text: String): BigDecimal? = text.toBigDecimalOrNull()
}
