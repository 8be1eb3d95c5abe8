/*
 * Gson type token carrying the generic type List<OperationHourDomainDao?>? at runtime.
 */
package app.blog.repository

import com.valdevel.domain_utils.data.OperationHourDomainDao
import com.google.gson.reflect.TypeToken

class OperationHourListToken : TypeToken<List<OperationHourDomainDao?>?>()
