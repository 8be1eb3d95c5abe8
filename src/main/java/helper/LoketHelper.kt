package helper

import java.util.Locale

/** Texts of the home header and footer. */
object LoketHelper {
    /** The area name as shown: each word capitalised, e.g. "KOTA BITUNG" gives "Kota Bitung". */
    @JvmStatic
    fun getLocationNameByKey(name: String?): String =
        (name ?: "").lowercase(Locale.getDefault()).split(" ")
            .joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.getDefault()) } }

    /** The copyright year as shown in the footer. */
    @JvmStatic
    fun getCopyRight(year: Int): String = year.toString()
}
