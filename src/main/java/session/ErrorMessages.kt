package session

import app.config.PreferenceStore
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The signed-in user for the form and comment code, and the element kinds that the form
 * collectors skip.
 */
object ErrorMessages {

    /** The user kept under USER_DATA, or null without one. */
    @JvmStatic
    fun currentUser(): UserDomainDao? = try {
        PreferenceStore.getString("USER_DATA")?.let { ValdevelApp.gson.fromJson(it, UserDomainDao::class.java) }
    } catch (e: Exception) {
        null
    }

    /**
     * The shown text of a currency (sub-type 7, whole rupiah) or decimal (sub-type 8) number:
     * "1234.5" gives "1.234,5". With [localInput] the value is first read as shown text
     * ("1.234,5"). Null when [value] is no number.
     */
    @JvmStatic
    fun formatNumberValue(value: String?, item: ElementDomainDao, localInput: Boolean): String? {
        val plain = if (localInput) value?.replace(".", "")?.replace(",", ".") else value
        val number = plain?.toBigDecimalOrNull() ?: return null
        val symbols = DecimalFormatSymbols(Locale("id", "ID"))
        val pattern = if (item.subType == 8) "#,##0.##########" else "#,##0"
        return DecimalFormat(pattern, symbols).format(number)
    }

    @JvmStatic
    fun getCurrentUser(): UserDomainDao? = currentUser()

    /**
     * Whether an element of [type] and [subType] is left out of the list collectors. The code
     * names no excluded sub-type of the list (11) or group (12) elements, so none is.
     */
    @JvmStatic
    fun isExcludedType(type: Int, subType: Int): Boolean = false

    @JvmStatic
    fun isExcludedSubType(type: Int, subType: Int): Boolean = isExcludedType(type, subType)

    @JvmStatic
    fun isSpecialType(type: Int, subType: Int): Boolean = isExcludedType(type, subType)
}
