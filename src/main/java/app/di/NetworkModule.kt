package app.di

import app.config.ServerConfig
import app.network.api2.UserApi
import com.valdevel.core.ValdevelApp
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The HTTP client the areas share: one OkHttpClient and one Retrofit on the back end's base URL
 * (the URL_TARGET_FENDADOR_API setting), from which each area's API interface is created.
 */
object NetworkModule {
    fun create(): Module = module {
        single { OkHttpClient.Builder().build() }
        single {
            Retrofit.Builder()
                .baseUrl(ServerConfig.getBaseUrl())
                .client(get())
                .addConverterFactory(GsonConverterFactory.create(ValdevelApp.gson))
                .build()
        }
        single<UserApi> { get<Retrofit>().create(UserApi::class.java) }
    }
}
