/*
 * Turns a category tap into work on the CreateRequestServicesFragment that the adapter holds as
 * its listener, and the constructor's type picks the flow. Type 0 hands the category to
 * CategoryActionHelper.selectCategory along with the fragment's view model and three
 * fragment-bound callbacks. Any other type stores the category on the fragment and asks the
 * local-area hour view model for that category's hours, reacting once to the result.
 */
package app.garrodor.adapter

import app.garrodor.ui.CategoryActionHelper
import app.garrodor.ui.FragmentDispatchLambda
import app.garrodor.ui.ServicesActionLambda
import app.garrodor.ui.ViewStateHandler
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment

// ── Category click handlers ────────────────────────────────────────────────────
class CategoryClickHandler(@JvmField val adapter: CategoryServicesAdapter, @JvmField val type: Int) : (CategoryDomainDao) -> Unit {

    /**
     * The handler is itself the (CategoryDomainDao) -> Unit click callback, so invoking it just
     * delegates.
     */
    override fun invoke(dao: CategoryDomainDao) {
        handleCategory(dao = dao)
    }

    fun handleCategory(dao: CategoryDomainDao) {
        when (type) {
            0 -> {
                // adapter.listener must be a CreateRequestServicesFragment in both branches,
                // otherwise the cast throws.
                val fragment = adapter.listener as CreateRequestServicesFragment
                CategoryActionHelper.selectCategory(fragment, dao, fragment.viewModel, ServicesActionLambda(fragment, 6), FragmentDispatchLambda(fragment, 0), ServicesActionLambda(fragment, 7))
            }
            else -> {
                // The one-shot observer is attached before loadHours runs, so the result of this
                // load is not missed.
                val fragment = adapter.listener as CreateRequestServicesFragment
                (fragment.viewModelLocalAreaHour).hoursLiveData.observeOnce(fragment, ViewStateHandler(fragment, 7))
                // categoryDao is set before the load starts, so it is already in place when the
                // hours result arrives.
                fragment.categoryDao = dao
                (fragment.viewModelLocalAreaHour).loadHours(dao.id)
            }
        }
    }
}
