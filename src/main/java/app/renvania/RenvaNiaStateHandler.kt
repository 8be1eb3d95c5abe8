/*
 * Routes each ViewState update to one of six handlers, chosen once by the kind given at
 * construction, and runs it with the fragment as receiver. Most handlers follow one pattern:
 * IdleState shows the loading overlay, while Success, ErrorState and EmptyState hide it and then
 * render data, an error message or the no-internet sheet. The handlers share fragment state
 * between calls. The year in suffix is set by the inquiries handler and read by the paid-off PBB
 * handler. The combined search result is stored in solmeDorViewModel by the search handler and
 * used and cleared by the paid-off solmeDor handler.
 */
package app.renvania

import android.text.TextUtils
import android.view.View
import app.area.AreaUtils
import com.valdevel.component_base_feature.BaseAppFragment
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.FragmentConstants as ViewState
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaFragment
import coroutine.CoroutineLauncher
import currency.CurrencyFormatter
import kotlinx.coroutines.runBlocking
import message.MessageUtils
import app.resources5.StringResources
import talberel.TaxUrls
import text.StringUtils
import app.download.AutoCompleteHistory
import app.download.DateUtils
import java.math.BigDecimal
import java.util.Calendar

class RenvaNiaStateHandler(
    private val fragment: RenvaNiaFragment,
    private val kind: Int,
) : (ViewState) -> Unit {

    /**
     * Kinds 0 to 4 each pick one handler; every other value, including negatives, falls through to
     * handleInquiry.
     */
    override fun invoke(state: ViewState) {
        when (kind) {
            // with(fragment) makes the fragment the receiver, so these private extension functions
            // can reach its members directly.
            0 -> with(fragment) { handleWelreTix(state) }
            1 -> with(fragment) { handlePaidOffPbb(state) }
            2 -> with(fragment) { handlePaidOffSolmeDor(state) }
            3 -> with(fragment) { handleInquiriesState(state) }
            4 -> with(fragment) { handleSearchSolmeDorState(state) }
            else -> with(fragment) { handleInquiry(state) }
        }
    }

    private fun RenvaNiaFragment.handleWelreTix(state: ViewState) {
        when (state) {
            is Success -> {
                hideOverlay()
                setupAutoComplete()
            }
            is ErrorState -> {
                hideOverlay()
                showErrorMessage(getString(StringResources.error_message_something_went_wrong))
            }
            is IdleState -> {
                showOverlay()
            }
            is EmptyState -> {
                hideOverlay()
                // The sheet gets a retry action of kind 1, so tapping retry calls
                // setupAutoComplete again.
                showNoInternetSheet(RenvaNiaRetryAction(this, 1))
            }
        }
    }

    private fun RenvaNiaFragment.handlePaidOffPbb(state: ViewState) {
        when (state) {
            is Success -> {
                hideOverlay()
                // Clearing suffix on success means the next query starts with no year attached.
                suffix = null
                // If buildPaidView returns null, nothing is shown and the stored solmeDor result
                // is not cleared.
                buildPaidView(state.value as InquiryDomainDao, null, false)?.run {
                    solmeDorViewModel.setSolmeDorResult(null)
                    showCustomView(this)
                }
            }
            is ErrorState -> {
                hideOverlay()
                // The previous-year retry applies only when parentType is CODE_TEN; other parent
                // types go straight to the error message.
                if (parentType == TaxUrls.CODE_TEN) {
                    state.error?.message?.let {
                        // No data for the current year: retry with the previous year
                        if (StringUtils.equals(suffix, DateUtils.formatNow("yyyy"), false) &&
                            MessageUtils.normalize(it) == getString(StringResources.error_message_data_not_found)
                        ) {
                            // The retry happens at most once. Suffix becomes the previous year, so
                            // a second not-found no longer matches the current year, reaches the
                            // reset below and shows the message.
                            suffix = DateUtils.formatMillis(
                                Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis, "yyyy"
                            )
                            queryByNumber()
                            // Returning skips the error message, so the user sees only the outcome
                            // of the retried query.
                            return
                        }
                        // Any other error message under CODE_TEN drops the year. A null message
                        // skips this let block and leaves suffix unchanged.
                        suffix = null
                    }
                }
                // If the error carries no message, the generic not-found text is shown instead.
                showErrorMessage(
                    state.error?.message ?: getString(StringResources.error_message_data_not_found)
                )
            }
            is IdleState -> {
                showOverlay()
            }
            is EmptyState -> {
                hideOverlay()
                showNoInternetSheet(null)
            }
        }
    }

    private fun RenvaNiaFragment.handlePaidOffSolmeDor(state: ViewState) {
        when (state) {
            is Success -> {
                hideOverlay()
                suffix = null
                // Unlike the PBB handler, this passes the result stored by
                // handleSearchSolmeDorState into the view, then clears it once the view is built.
                buildPaidView(state.value as InquiryDomainDao, solmeDorViewModel.solmeDorResult, false)?.run {
                    solmeDorViewModel.setSolmeDorResult(null)
                    showCustomView(this)
                }
            }
            is ErrorState -> {
                hideOverlay()
                showErrorMessage(
                    when {
                        // The let yields null when the message is null, so the comparison with
                        // true treats a missing message as no match. For CODE_TWELVE, a not-found
                        // message gets the please_report_sptpd text appended after a comma.
                        parentType == TaxUrls.CODE_TWELVE && state.error?.message?.let {
                            MessageUtils.normalize(it) == getString(StringResources.error_message_data_not_found)
                        } == true -> "${state.error?.message}, ${getString(StringResources.please_report_sptpd)}"
                        else -> state.error?.message ?: getString(StringResources.error_message_data_not_found)
                    }
                )
            }
            is IdleState -> {
                showOverlay()
            }
            is EmptyState -> {
                hideOverlay()
                showNoInternetSheet(null)
            }
        }
    }

    private fun RenvaNiaFragment.handleInquiriesState(state: ViewState) {
        when (state) {
            is Success -> {
                hideOverlay()
                // The list comes from viewModel.inquiries, not from state.value.
                val inquiries: List<InquiryDomainDao> = viewModel.inquiries
                binding.apply {
                    scrollRecycler.visibility = View.GONE
                    totalTaxValue.text = null
                    // With no inquiries, both result containers stay hidden and the flow falls
                    // back to a single query by number.
                    if (inquiries.isEmpty()) {
                        inquiryResultContainer.visibility = View.GONE
                        layoutNoData.visibility = View.GONE
                        // Seeding suffix with the current year is the exact condition
                        // handlePaidOffPbb checks before retrying with the previous year.
                        if (parentType == TaxUrls.CODE_TEN) suffix = DateUtils.formatNow("yyyy")
                        queryByNumber()
                    } else {
                        // The typed bill number goes into autocomplete history only when the
                        // inquiry returned results.
                        AutoCompleteHistory().saveHistory(billNumberInput)
                        inquiryResultContainer.visibility = View.VISIBLE
                        layoutNoData.visibility = View.GONE
                        // The total adds up totalTagihan minus totalServiceCharge for each
                        // inquiry. For example, 100000 with 2500 charge and 50000 with 0 give
                        // 97500 + 50000 = 147500, shown after "Rp  ".
                        totalTaxValue.text =
                            "Rp  " + CurrencyFormatter.toCurrency(inquiries.fold(BigDecimal(0)) { acc, i ->
                                acc + i.totalTagihan.subtract(i.totalServiceCharge)
                            })
                        scrollRecycler.visibility = View.VISIBLE
                    }
                    // The adapter is refreshed in both branches, so an empty result also clears
                    // rows shown earlier.
                    adapter.notifyDataSetChanged()
                    // Each success installs a new listener holding this exact list, which replaces
                    // the previous one.
                    btnPayment.setOnClickListener(
                        InquiryClickListener(btnPayment, this@handleInquiriesState, inquiries)
                    )
                }
            }
            is ErrorState -> {
                hideOverlay()
                showErrorMessage(getString(StringResources.error_message_something_went_wrong))
            }
            is IdleState -> {
                showOverlay()
            }
            is EmptyState -> {
                hideOverlay()
                // Retry kind 0 calls submitInquiry, so the whole inquiry is submitted again.
                showNoInternetSheet(RenvaNiaRetryAction(this, 0))
            }
        }
    }

    private fun RenvaNiaFragment.handleSearchSolmeDorState(state: ViewState) {
        when (state) {
            is Success -> {
                hideOverlay()
                val listDomainDao = state.value as List<WelreTixDomainDao>
                if (listDomainDao.isEmpty()) showErrorMessage(getString(StringResources.error_message_data_not_found))
                else {
                    // The first element carries the combined result; only its identity field is
                    // overwritten.
                    val domainDao = listDomainDao[0]
                    var identity: String? = null
                    // Join the identities of all returned tax objects, comma separated
                    runBlocking {
                        (state.value as List<WelreTixDomainDao>).forEach {
                            // TextUtils.isEmpty treats null and "" alike, so identities A, B, C
                            // join to "A,B,C". The block has no suspension points, so the loop
                            // simply runs on the calling thread.
                            identity =
                                if (TextUtils.isEmpty(identity)) it.identitasObjekPajak
                                else "$identity,${it.identitasObjekPajak}"
                        }
                    }
                    domainDao.run {
                        // If identity is still null after the loop, the element keeps its own
                        // value.
                        identitasObjekPajak = identity ?: identitasObjekPajak
                        // The result must be stored before querySolmeDor, because the Success
                        // branch of handlePaidOffSolmeDor reads it from solmeDorViewModel.
                        solmeDorViewModel.setSolmeDorResult(this)
                    }
                    querySolmeDor()
                }
            }
            is ErrorState -> {
                hideOverlay()
                showErrorMessage(getString(StringResources.error_message_data_not_found))
            }
            is IdleState -> {
                showOverlay()
            }
            is EmptyState -> {
                hideOverlay()
                // Without a connection, the input's history is cleared and the sheet offers no
                // retry action.
                CoroutineLauncher.clearHistory(binding.billNumberInput)
                showNoInternetSheet(null)
            }
        }
    }

    private fun RenvaNiaFragment.handleInquiry(state: ViewState) {
        when (state) {
            is Success -> {
                hideOverlay()
                // The result is kept on the fragment for showInquiryResult to render.
                inquiryDomainDao = state.value as InquiryDomainDao
                showInquiryResult()
            }
            is ErrorState -> {
                // For the region checks in AreaUtils, an error clears billNumber on the inquiry
                // already held, which may be null.
                if (AreaUtils.isRegionIota() || AreaUtils.isSelectedAreaMatch()) inquiryDomainDao?.billNumber = null
                hideOverlay()
                showInquiryResult()
            }
            is IdleState -> {
                showOverlay()
            }
            is EmptyState -> {
                hideOverlay()
                // An empty state shows no sheet; it renders whatever inquiry result the fragment
                // already holds.
                showInquiryResult()
            }
        }
    }
}
