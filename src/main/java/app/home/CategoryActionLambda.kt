/*
 * Wraps one call as a reusable function object: given a fragment and a category, it calls
 * CategoryActionHelper.openService with NoOpCallback.noOpSecond, and INSTANCE lets callers share
 * one object.
 */
package app.home

import app.garrodor.ui.NoOpCallback
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import app.garrodor.ui.CategoryActionHelper

class CategoryActionLambda : (BaseAppFragment, CategoryDomainDao) -> Unit {
    override fun invoke(fragment: BaseAppFragment, dao: CategoryDomainDao) {
        CategoryActionHelper.openService(fragment, dao, NoOpCallback.noOpSecond)
    }

    companion object {
        val INSTANCE = CategoryActionLambda()
    }
}
