package app.tax.sync

import com.google.gson.reflect.TypeToken
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao

/** The cached type of a reporting user with its admins (pengelolas). */
class PengelolaTypeToken : TypeToken<UserPelaporanSolmeDorDomainDao>()
