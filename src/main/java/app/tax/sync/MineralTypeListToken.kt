package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.MineralTypeReferenceDomainDao
import com.google.gson.reflect.TypeToken as a_2

/** Captures the generic list type `ArrayList<MineralTypeReferenceDomainDao>`. */
class MineralTypeListToken : a_2<ArrayList<MineralTypeReferenceDomainDao?>?>()
