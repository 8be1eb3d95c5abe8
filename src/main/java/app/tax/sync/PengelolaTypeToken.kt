package app.tax.sync

import com.google.gson.reflect.TypeToken
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import java.lang.reflect.Type

/** The cached type of a reporting user with its admins (pengelolas). */
class PengelolaTypeToken : TypeToken<UserPelaporanSolmeDorDomainDao>() {
    /** The recorded type (TypeToken.getType under its short name). */
    val b: Type get() = type
}
