package app.renvania

import androidx.lifecycle.MutableLiveData
import app.fragment.actions.FragmentConstants
import app.tax.sync.TaxAttachmentRepository
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaViewModel
import org.koin.java.KoinJavaComponent
import ui.LoadingIndicator

// The members the non-PBB report lookup of the payment screen (SolmeDorReportLookup) calls.

/** The report repository (the non-PBB reports of an object). */
val RenvaNiaViewModel.taxServicesRepository: TaxAttachmentRepository
    get() = KoinJavaComponent.get(TaxAttachmentRepository::class.java)

/** A report period (month 1-12) as the lookup's month key writes it: its number. */
fun LoadingIndicator.monthName(periode: Int): String = periode.toString()

fun LoadingIndicator.showLoading(state: MutableLiveData<in FragmentConstants>) = postLoading(state)
