/*
 * Gson type token for reading a nullable list of ApplicationModuleDao.
 */
package app.blog.repository

import com.valdevel.data_utils.data.ApplicationModuleDao
import com.google.gson.reflect.TypeToken

class ApplicationModuleListToken : TypeToken<List<ApplicationModuleDao?>?>()
