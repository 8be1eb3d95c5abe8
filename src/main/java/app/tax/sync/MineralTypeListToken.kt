package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.MineralTypeReferenceDomainDao
import com.google.gson.reflect.TypeToken

/** Captures the generic list type `ArrayList<MineralTypeReferenceDomainDao>`. */
class MineralTypeListToken : TypeToken<ArrayList<MineralTypeReferenceDomainDao?>?>()
