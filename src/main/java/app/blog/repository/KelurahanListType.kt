package app.blog.repository

import com.valdevel.domain_utils.data.KelurahanDomainDao
import com.google.gson.reflect.TypeToken as a_2

/**
 * The subclass fixes List<KelurahanDomainDao> where its generic superclass keeps it at runtime.
 */
class KelurahanListType : a_2<List<KelurahanDomainDao>>()
