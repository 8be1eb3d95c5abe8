/*
 * Packs two unrelated jobs behind four untyped slots whose meaning depends on the id. Id 0 reads a
 * report fragment, a tax-object record, a SymeVio record and a water-meter list from the slots,
 * then builds and launches a submit coroutine and returns Unit. Any other id treats the slots as a
 * Koin scope, a qualifier, a class and a parameter supplier, and returns the resolved instance.
 */
package symevio.report.ui

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.valdevel.domain_tax_smartgov.data.SymeVioWelreTixDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SubmitSymeVioReportCoroutine
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.WaterMeterAdapterItem
import kotlin.reflect.KClass

class SymeVioSaveLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val id: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                val symeVioReportFragment = first as SymeVioReportFragment
                val model = symeVioReportFragment.viewModel
                val draftId = symeVioReportFragment.draftId
                val dao = second as WelreTixDomainDao
                val identitasObjekPajak = dao.identitasObjekPajak
                val kabupatenKotaId = symeVioReportFragment.viewModel.localGovtDomain.kabupatenKotaId
                val welreTixId = dao.id
                val idDatOpSymeVio = (third as SymeVioWelreTixDomainDao).idDatOpSymeVio
                // A null SymeVio object id is submitted as 0.
                val symeVioId = idDatOpSymeVio ?: 0
                val passId = symeVioReportFragment.passId
                // Attachments are taken from the adapter's current list at the moment of saving.
                val currentList = symeVioReportFragment.attachmentAdapter.currentList
                // Only the List type is checked here; the element cast to WaterMeterAdapterItem
                // below is unchecked, so wrong elements fail later, when they are read.
                val list = fourth as List<*>
                @Suppress("UNCHECKED_CAST")
                val submit = SubmitSymeVioReportCoroutine(
                    model, kabupatenKotaId, welreTixId, symeVioId, list as List<WaterMeterAdapterItem>, currentList,
                    identitasObjekPajak.orEmpty(), passId, draftId
                )
                model.launchCoroutine { submit() }
                Unit
            }
            else -> {
                val resolver = first as Scope
                val qualifier = second as Qualifier?
                val kClass = third as KClass<*>
                @Suppress("UNCHECKED_CAST")
                resolver.get<Any>(kClass, qualifier, fourth as (() -> ParametersHolder)?)
            }
        }
    }
}
