/*
 * Declares a TypeToken with no members that fixes ArrayList<CategoryDomainDao>, the same type
 * argument as CategoryListToken.
 */
package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.google.gson.reflect.TypeToken

class CategoryListTokenCopy : TypeToken<ArrayList<CategoryDomainDao>>()
