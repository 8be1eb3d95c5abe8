package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.google.gson.reflect.TypeToken

/**
 * Fixes the TypeToken type argument to ArrayList<CategoryDomainDao> and declares no members.
 */
class CategoryListToken : TypeToken<ArrayList<CategoryDomainDao>>()
