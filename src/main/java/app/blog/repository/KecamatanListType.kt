package app.blog.repository

import com.valdevel.domain_utils.data.KecamatanDomainDao
import com.google.gson.reflect.TypeToken as a_2

/**
 * The subclass fixes List<KecamatanDomainDao> where its generic superclass keeps it at runtime.
 */
class KecamatanListType : a_2<List<KecamatanDomainDao>>()
