package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.google.gson.reflect.TypeToken as a_2

/**
 * Declares the same supertype and type argument as CategoryListToken, and no members.
 */
class CategoryListTokenCopy : a_2<ArrayList<CategoryDomainDao>>()
