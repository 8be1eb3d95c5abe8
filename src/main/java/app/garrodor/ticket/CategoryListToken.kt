package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.google.gson.reflect.TypeToken as a_2

/**
 * Fixes the a_2 type argument to ArrayList<CategoryDomainDao> and declares no members.
 */
class CategoryListToken : a_2<ArrayList<CategoryDomainDao>>()
