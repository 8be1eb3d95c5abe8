package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.JenisPelayananDomainDao
import com.google.gson.reflect.TypeToken

/**
 * Type token for a list of [JenisPelayananDomainDao].
 */
class JenisPelayananListType : TypeToken<ArrayList<JenisPelayananDomainDao>>()
