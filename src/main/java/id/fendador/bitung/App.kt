/*
 * Sets up the application when initialize runs. It registers one AppLifecycleCallbacks object for
 * both activity and component callbacks, then starts Koin with the app's dependency modules, then
 * sets up Firebase messaging. setContactInfo writes the contact-us values into PreferenceStore.
 * Koin definitions can be resolved only after startKoin has run.
 */
package id.fendador.bitung

import app.config.AppLifecycleCallbacks
import app.di.NetworkModule
import app.efd.EfdViewModelModule
import app.di.ViewModelModule
import app.payment.PaymentModule
import app.welnevan.PbbServiceModule
import app.di.TaxReportModule
import app.di.TaxObjectModule
import calvitro.LocalGovtModule
import app.config.primary.PrimaryProviderKeys
import app.config.primary.PrimaryProviders
import app.config.secondary.SecondaryProviderKeys
import app.config.secondary.SecondaryProviders
import app.module.core.TransactionModuleRegistrar
import org.koin.dsl.module
import com.valdevel.data_common.database.DatabaseModule
import app.config.AppSetup
import app.config.PreferenceStore
import app.resources.FcmTokenListener
import app.resources.R
import com.valdevel.core.ValdevelApp
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : ValdevelApp(), AppSetup {

    override fun initialize() {
        val lifecycleCallbacks = AppLifecycleCallbacks(this@App)
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        registerComponentCallbacks(lifecycleCallbacks)

        startKoin {
            androidContext(this@App)
            // TransactionModuleRegistrar is a declaration lambda wrapped by module(). The other
            // entries are modules that are already built or are returned by create() factories.
            modules(
                NetworkModule.create(),
                EfdViewModelModule.create(),
                ViewModelModule.create(),
                PaymentModule.create(),
                PbbServiceModule.create(),
                TaxReportModule.create(),
                TaxObjectModule.create(),
                app.di.SolmeDorModule.create(),
                LocalGovtModule.create(),
                PrimaryProviders.provider,
                PrimaryProviderKeys.providerKey,
                SecondaryProviders.provider,
                SecondaryProviderKeys.providerKey,
                module(moduleDeclaration = TransactionModuleRegistrar),
                app.module.report.LazyProviderO.provider,
                DatabaseModule.create(),
            )
        }

        // Firebase is initialised explicitly before FirebaseMessaging.getInstance(), because that
        // call needs a default FirebaseApp to exist.
        FirebaseApp.initializeApp(this@App)

        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        // The token arrives asynchronously, and FcmTokenListener handles the completed task.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener())

        // The topic name is the app_name string with spaces removed, so "My App" becomes "MyApp".
        // FCM topic names cannot contain spaces.
        FirebaseMessaging.getInstance().subscribeToTopic(
            getString(R.string.app_name).replace(" ", "")
        )
    }

    override fun setContactInfo() {
        PreferenceStore.apply {
            put("CONTACT_US_PHONE", "021555010")
            put("CONTACT_US_EMAIL", "contact@mail.example")
            put("CONTACT_US_WA", null)
        }
    }

    companion object {
        const val startupState = 0
    }
}
