package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.EFDMerchantDomainDao
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * Captures the generic type of an EFDMerchant list.
 */
internal class EFDMerchantListTypeToken : TypeToken<ArrayList<EFDMerchantDomainDao>>()
