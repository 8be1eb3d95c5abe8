/*
 * Loads the list of inquiries for an identity and operation type in the stored area. It fills
 * viewModel.items with the list, filtered or sorted, and posts the full list on welreTixData. It
 * resets welreTixData to idle and clears items. It then resolves the SELECTED_AREA preference into
 * a LocalGovtDomainDao and runs PaymentInquiryCall against the gateway's repository. On success it
 * can start TaxPaymentSubmitter in a separate coroutine. The filter applies only to typeOp
 * CODE_TWELVE with a welreTix given, matching either by substring or by exact identity and name.
 * Regions Zeta and Beta get a sorted list instead.
 */
package app.renvania

import android.text.TextUtils
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaViewModel
import talberel.TaxUrls
import kotlinx.coroutines.delay
import app.service.InquiryGatewayImpl
import app.tax.sync.PaymentInquiryCall
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import ui.LoadingIndicator
import app.area.AreaUtils
import renvania.InquiryComparator
import messages.ErrorMessages

// Функция для получения списка объектов налогообложения
class InquiryListLoader(
    private val viewModel: RenvaNiaViewModel,
    private val typeOp: Int,
    private val identitas: String,
    private val clearBeforeLoad: Boolean,
    private val welreTix: WelreTixDomainDao?,
    private val partialMatch: Boolean,
) {
    /**
     * Fetches the inquiry list for the selected area, fills items (filtered for type CODE_TWELVE)
     * and posts the unfiltered list to welreTixData.
     */
    suspend operator fun invoke() {
        // Posting IdleState and clearing items first means an early return leaves no stale list,
        // only the error.
        viewModel.welreTixData.postValue(IdleState())
        delay(100)
        viewModel.items.clear()

        // Извлекаем выбранный регион
        val preferenceSelectedArea = PreferenceStore.getString("SELECTED_AREA")
        val govtDao = if (!TextUtils.isEmpty(preferenceSelectedArea)) {
            try {
                val govtDomainDao = ValdevelApp.jsonConverter
                    .fromJson(LocalGovtDomainDao::class.java, preferenceSelectedArea)
                govtDomainDao
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        // When the area is missing or unparseable, items stays empty and welreTixData gets the
        // default error.
        if (govtDao == null) {
            viewModel.welreTixData.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
            return
        }

        // Вызываем операцию запроса списка счетов через репозиторий
        val repository = (viewModel.paymentUseCase as InquiryGatewayImpl).repository
        // The call's result is cast unchecked to a list of InquiryDomainDao; the element type is
        // not verified at this cast.
        @Suppress("UNCHECKED_CAST")
        val result = PaymentInquiryCall(
                repository,
                typeOp,
                govtDao.kabupatenKotaId,
                identitas
            )() as result.ApiResult<List<InquiryDomainDao>>
        if (result is ApiSuccess) {
            val inquiries = result.value
            // The submitter is launched through viewModel.launchCoroutine and not awaited, so the
            // list is filled without waiting for the submission.
            if (clearBeforeLoad) {
                viewModel.launchCoroutine { TaxPaymentSubmitter(viewModel).invoke() }
            }
            // Items are cleared again right before filling, so only this response's entries end up
            // in the list.
            viewModel.items.clear()

            // Фильтрация полученных данных
            if (typeOp == TaxUrls.CODE_TWELVE) {
                if (welreTix != null) {
                    // Partial matching keeps an entry when its noOp text appears anywhere in the
                    // selected identity. For example, identity "123,456" keeps noOp 45, because
                    // "123,456" contains "45".
                    if (partialMatch) {
                        val filtered = ArrayList<InquiryDomainDao>()
                        for (dao in inquiries) {
                            val idPajak = LoadingIndicator.orEmpty(welreTix.identitasObjekPajak)
                            if (idPajak.contains("" + dao.noOp)) {
                                filtered.add(dao)
                            }
                        }
                        viewModel.items.addAll(filtered)
                    } else {
                        val filtered = ArrayList<InquiryDomainDao>()
                        for (dao in inquiries) {
                            // Exact matching needs both the identity and the name to equal the
                            // entry's noOp and namaOp rendered as strings; either mismatch drops
                            // it.
                            val idPajakExistsInSelectedTax = LoadingIndicator.orEmpty(welreTix.identitasObjekPajak) == "" + dao.noOp
                            val namaPajaExistsInSelectedTax = LoadingIndicator.orEmpty(welreTix.namaObjekPajak) == "" + dao.namaOp
                            if (idPajakExistsInSelectedTax && namaPajaExistsInSelectedTax) {
                                filtered.add(dao)
                            }
                        }
                        viewModel.items.addAll(filtered)
                    }
                } else {
                    // With no welreTix to compare against, CODE_TWELVE results are shown
                    // unfiltered.
                    viewModel.items.addAll(inquiries)
                }
            } else if (AreaUtils.isRegionZeta() || AreaUtils.isRegionBeta()) {
                // Zeta and Beta regions show the list ordered by InquiryComparator; all others
                // keep the server's order.
                viewModel.items.addAll(inquiries.sortedWith(InquiryComparator()))
            } else {
                viewModel.items.addAll(inquiries)
            }
            // welreTixData always receives the unfiltered inquiries, even when items holds a
            // filtered subset.
            viewModel.welreTixData.postValue(Success(inquiries))
        }
        if (result is Failure) {
            viewModel.welreTixData.postValue(ErrorState(result.error.throwable))
        }
        // An ApiLoading result only posts a loading state, and items stays empty.
        if (result is ApiLoading) {
            LoadingIndicator.postLoading(viewModel.welreTixData)
        }
    }
}
