/*
 * Registers the nine garrodor ViewModel classes with the module passed in, each through the
 * ViewModelFactory companion instance whose index builds that class. All nine definitions share
 * one qualifier and one kind, read once at the top of invoke. Each definition is handed to
 * LoadingIndicator.registerFactory under a key from CoroutineLauncher.indexKey.
 */
package app.holder

import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesViewModel
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import com.valdevel.feature_garrodor.ui.favorite.FavoriteViewModel
import com.valdevel.feature_garrodor.ui.jobfair.CompanyViewModel
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestViewModel
import com.valdevel.feature_garrodor.ui.publicAccess.PublicSearchTicketViewModel
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaViewModel
import ui.LoadingIndicator
import app.helper.CoroutineLauncher
import kotlin.reflect.KClass

/**
 * Module body that registers every garrodor feature ViewModel as a factory
 * definition in the root scope.
 */
public object ViewModelRegistrar : Function1<ck.a_2, Unit> {

    override operator fun invoke(module: ck.a_2) {
        val qualifier: ek.b_2 = fk.d_2.f
        val kind = zj.d_2.Factory
        // Builds the definition, indexes its factory under the type key
        // and pairs it with the module.
        fun register(type: KClass<*>, factory: ViewModelFactory) {
            // The class goes in as the definition's type and the ViewModelFactory instance as its
            // body, so resolving this type runs that factory's invoke.
            val definition = zj.b_2(qualifier, type, null, factory, kind, emptyList())
            val instanceFactory: ak.a_2 = LoadingIndicator.registerFactory(
                definition,
                module,
                CoroutineLauncher.indexKey(definition.b, null, qualifier),
            )
            Pair(module, instanceFactory)
        }
        // Each class must be paired with the factory whose index constructs that same class. A
        // mismatch would register a definition whose body returns a different type than its key
        // names.
        register(CreateMyRequestViewModel::class, ViewModelFactory.createMyRequestFactory)
        register(DetailMyRequestViewModel::class, ViewModelFactory.detailMyRequestFactory)
        register(MyRequestViewModel::class, ViewModelFactory.myRequestFactory)
        register(FilterServicesViewModel::class, ViewModelFactory.filterServicesFactory)
        register(ExternalDataViewModel::class, ViewModelFactory.externalDataFactory)
        register(FavoriteViewModel::class, ViewModelFactory.favoriteFactory)
        register(PublicSearchTicketViewModel::class, ViewModelFactory.publicSearchTicketFactory)
        register(PrivaRaViewModel::class, ViewModelFactory.privaRaFactory)
        register(CompanyViewModel::class, ViewModelFactory.companyFactory)
    }
}
