/*
 * Gson TypeToken carrying List<KelurahanDomainDao> for parsing JSON arrays.
 */
package app.blog.repository

import com.valdevel.domain_utils.data.KelurahanDomainDao
import com.google.gson.reflect.TypeToken

class KelurahanListType : TypeToken<List<KelurahanDomainDao>>()
