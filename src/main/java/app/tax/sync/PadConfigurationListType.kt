package app.tax.sync

import com.google.gson.reflect.TypeToken
import com.valdevel.domain_tax_smartgov.data.PadConfigurationDomainDao

/** Captures the generic list type `List<PadConfigurationDomainDao>`. */
class PadConfigurationListType : TypeToken<List<PadConfigurationDomainDao>>()
