package calvitro

import app.blog.repository.BlogRepository
import app.network2.BlogApi
import app.profile.CalviTroRepository
import app.profile.ProfileLoader
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.valdevel.feature_utils.ui.localGovt.CalviTroViewModel
import com.valdevel.feature_utils.ui.blog.BlogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import id.fendador.feature_installer.ui.home.HomeViewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Koin definitions of the local government, home and operating-hours screens: the utilities API,
 * its repository, the use case over it (ProfileLoader) and their view models.
 */
object LocalGovtModule {
    fun create(): Module = module {
        single { get<Retrofit>().create(BlogApi::class.java) }
        single { BlogRepository(get()) }
        single<CalviTroRepository> { ProfileLoader(get()) }
        viewModel { CalviTroViewModel(get()) }
        viewModel { BlogViewModel(get()) }
        viewModel { OperationalHourViewModel(get()) }
        viewModel { HomeViewModel(get(), get(), get(), get()) }
    }
}
