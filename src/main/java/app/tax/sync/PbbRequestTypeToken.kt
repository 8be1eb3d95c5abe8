/*
 * Gson type token that captures PbbRequestServiceDomainDao for deserialization that needs its full
 * type.
 */
package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import com.google.gson.reflect.TypeToken

class PbbRequestTypeToken : TypeToken<PbbRequestServiceDomainDao>()
