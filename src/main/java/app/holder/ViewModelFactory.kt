/*
 * Turns an integer index into the construction of one garrodor ViewModel, so a single Function2
 * class can serve as the definition body for nine ViewModel types. The companion keeps one shared
 * instance per index, and ViewModelRegistrar pairs each one with the ViewModel class that its
 * index builds. When the definition is resolved, invoke receives the scope and builds a new
 * ViewModel from it.
 */
package app.holder

import androidx.lifecycle.z0_2
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesViewModel
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import com.valdevel.feature_garrodor.ui.favorite.FavoriteViewModel
import com.valdevel.feature_garrodor.ui.jobfair.CompanyViewModel
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestViewModel
import com.valdevel.feature_garrodor.ui.publicAccess.PublicSearchTicketViewModel
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaViewModel
import app.wrapper.DataSourceHolder
import app.service.DraftDao
import app.service.WelreTixRepository
import app.profile.CalviTroRepository
import app.api.ApiHolder
import app.payment.PaymentRepository

/**
 * Koin definition bodies for the garrodor feature ViewModels.
 * Each companion instance builds one ViewModel type from the scope's dependencies.
 */
public class ViewModelFactory(
    public val index: Int,
) : Function2<gk.b_2, dk.b_2, Any?> {

    /**
     * Each constructor argument comes from passing its class to scope.a. The arguments are
     * positional, so their order must match the constructor's parameter list. For example, index 5
     * builds a FavoriteViewModel from a PaymentRepository lookup followed by a CalviTroRepository
     * lookup.
     */
    override operator fun invoke(scope: gk.b_2, parameters: dk.b_2): Any? = when (index) {
        0 -> CreateMyRequestViewModel(
            scope.a(null, z0_2::class, null),
            scope.a(null, ApiHolder::class, null),
            scope.a(null, CalviTroRepository::class, null),
            scope.a(null, WelreTixRepository::class, null),
            scope.a(null, PaymentRepository::class, null),
        )
        1 -> DetailMyRequestViewModel(
            scope.a(null, z0_2::class, null),
            scope.a(null, ApiHolder::class, null),
            scope.a(null, DraftDao::class, null),
        )
        2 -> MyRequestViewModel(scope.a(null, ApiHolder::class, null))
        3 -> FilterServicesViewModel(scope.a(null, ApiHolder::class, null))
        4 -> ExternalDataViewModel(scope.a(null, DataSourceHolder::class, null))
        5 -> FavoriteViewModel(
            scope.a(null, PaymentRepository::class, null),
            scope.a(null, CalviTroRepository::class, null),
        )
        6 -> PublicSearchTicketViewModel(scope.a(null, ApiHolder::class, null))
        7 -> PrivaRaViewModel(scope.a(null, ApiHolder::class, null))
        else -> CompanyViewModel(scope.a(null, ApiHolder::class, null))
    }

    companion object {
        val createMyRequestFactory = ViewModelFactory(0)
        val detailMyRequestFactory = ViewModelFactory(1)
        val myRequestFactory = ViewModelFactory(2)
        val filterServicesFactory = ViewModelFactory(3)
        val externalDataFactory = ViewModelFactory(4)
        val favoriteFactory = ViewModelFactory(5)
        val publicSearchTicketFactory = ViewModelFactory(6)
        val privaRaFactory = ViewModelFactory(7)
        /**
         * Index 8 has no branch of its own and reaches else, as would any value other than 0 to 7,
         * so this factory builds a CompanyViewModel.
         */
        val companyFactory = ViewModelFactory(8)
    }
}
