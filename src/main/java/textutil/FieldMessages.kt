package textutil

import com.valdevel.core.ValdevelApp

/** The text of a mandatory field left empty. */
fun emptyFieldMessage(): String = ValdevelApp.appContext.getString(app.resources.StringResources.mandatory)

/** [text] with everything but its digits dropped. */
fun digitsOnly(text: String?): String = text.orEmpty().filter { it.isDigit() }

/** [digits] grouped as an Indonesian amount ("1234567" -> "1.234.567"); "0" when it is no number. */
fun formatAmount(digits: String): String = app.download.CurrencyFormat.formatRupiah(digits)
