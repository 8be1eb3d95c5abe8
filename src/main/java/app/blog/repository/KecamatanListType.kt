/*
 * Gson TypeToken carrying List<KecamatanDomainDao> for parsing JSON arrays.
 */
package app.blog.repository

import com.valdevel.domain_utils.data.KecamatanDomainDao
import com.google.gson.reflect.TypeToken

class KecamatanListType : TypeToken<List<KecamatanDomainDao>>()
