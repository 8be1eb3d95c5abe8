/*
 * Renders a ViewState on SolmeDorFragment, with the constructor index i choosing which flow the
 * state belongs to. Branches 0, 2, 3 and 4 share a pattern: IdleState shows the overlay, and every
 * other handled state hides it first and then shows a result, an error sheet with a retry, or a
 * no-internet sheet. Branch 1 switches the bill panels and the button state, and any other i hands
 * the state to handleInquiry. ViewState subtypes other than the four listed are ignored.
 */
package app.solmedor.listeners

import android.net.Uri
import android.view.View
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.resources.StringResources as TaxServicesStrings
import app.resources5.DrawableResources
import app.resources5.StringResources
import com.valdevel.component_base_feature.ViewState
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment
import common.safe
import text.StringUtils

internal class SolmeDorStateHandler(private val receiver: SolmeDorFragment, private val i: Int) : (ViewState) -> Unit {
    override fun invoke(state: ViewState) {
        when(i) {
            // Branch 0 reloads the admin list before the add-admin success sheet appears. Its
            // error and no-internet retries call retryInquiry.
            0 -> {
                when (state) {
                    is IdleState -> { receiver.showOverlay() }
                    is Success -> {
                        receiver.hideOverlay()
                        receiver.reloadAdmins()
                        receiver.showSuccessSheet(receiver.getString(StringResources.add_admin_success), receiver.getString(StringResources.add_admin_success_desc))
                    }
                    is ErrorState -> {
                        receiver.hideOverlay()
                        receiver.showErrorWithRetry(state.error) { receiver.retryInquiry() }
                    }
                    is EmptyState -> {
                        receiver.hideOverlay()
                        receiver.showNoInternetSheet { receiver.retryInquiry() }
                    }
                }
            }
            1 -> {
                when (state) {
                    is IdleState -> {
                        // IdleState shows only the loading panel and hides the list, success and
                        // error panels. The other states in this branch change only the buttons,
                        // not these panels.
                        receiver.binding().llBillLoading.visibility = View.VISIBLE
                        receiver.binding().rvBill.visibility = View.GONE
                        receiver.binding().llBillSuccess.visibility = View.GONE
                        receiver.binding().llBillError.visibility = View.GONE
                    }
                    is Success -> {
                        // Success enables the buttons; error and empty both disable them.
                        receiver.setButtonsEnabled(true)
                    }
                    is ErrorState -> {
                        receiver.setButtonsEnabled(false)
                    }
                    is EmptyState -> {
                        receiver.setButtonsEnabled(false)
                    }
                }
            }
            2 -> {
                when (state) {
                    is IdleState -> { receiver.showOverlay() }
                    is Success -> {
                        receiver.hideOverlay()
                        // The success value must be a Number. It is truncated to Int, so 42.0
                        // becomes 42, and formatted with reportParam into the URI string.
                        val reportId = (state.value as Number).toInt()
                        // Navigation happens only while the fragment's view exists; otherwise the
                        // success does nothing beyond hiding the overlay.
                        if (receiver.view != null) {
                            receiver.navigateToUri(
                                true,
                                Uri.parse(receiver.getString(TaxServicesStrings.feature_tax_services_tax_report_send_nopd, reportId, receiver.reportParam))
                            )
                        }
                    }
                    is ErrorState -> {
                        receiver.hideOverlay()
                        receiver.showErrorWithRetry(state.error) { receiver.retryReport() }
                    }
                    is EmptyState -> {
                        receiver.hideOverlay()
                        receiver.showNoInternetSheet { receiver.retryReport() }
                    }
                }
            }
            3 -> {
                when (state) {
                    is IdleState -> { receiver.showOverlay() }
                    is Success -> {
                        receiver.hideOverlay()
                        // Old views are removed first, so repeated successes show one paid view
                        // instead of a stack.
                        receiver.binding().llBillSuccess.removeAllViews()
                        receiver.binding().tvInquiryDownload.visibility = View.GONE
                        receiver.binding().llBillSuccess.visibility = View.VISIBLE
                        receiver.binding().llBillError.visibility = View.GONE
                        // buildPaidView may return null, and then the success panel is shown but
                        // stays empty.
                        receiver.buildPaidView(state.value as InquiryDomainDao, receiver.welreTix, false)?.let { paidView ->
                            receiver.binding().llBillSuccess.addView(paidView)
                        }
                    }
                    is ErrorState -> {
                        receiver.hideOverlay()
                        receiver.binding().tvInquiryDownload.visibility = View.GONE
                        receiver.binding().llBillSuccess.visibility = View.GONE
                        receiver.binding().llBillError.visibility = View.VISIBLE

                        // A null error or a null message shows the data-not-found string. A
                        // message equal to that string gets ", " and the please_report_sptpd
                        // string appended. Any other message is shown as it is.
                        var message = receiver.getString(StringResources.error_message_data_not_found)
                        state.error?.message?.let { errorMessage ->
                            message =
                                if (errorMessage.safe() == receiver.getString(StringResources.error_message_data_not_found)) {
                                    StringUtils.join(errorMessage, ", ", receiver.getString(StringResources.please_report_sptpd))
                                } else errorMessage
                        }

                        receiver.binding().ivBillError.setImageResource(DrawableResources.img_action_failed)
                        receiver.binding().tvBillError.text = message
                    }
                    is EmptyState -> {
                        receiver.hideOverlay()
                        // This branch passes no retry action to the no-internet sheet.
                        receiver.showNoInternetSheet(null)
                    }
                }
            }
            4 -> {
                when (state) {
                    is IdleState -> { receiver.showOverlay() }
                    is Success -> {
                        receiver.hideOverlay()
                        // selectedAdmin must be set when this success arrives, or the !! throws.
                        // Its name is read before the field is cleared and is then used with the
                        // object name in the removal message.
                        val name = receiver.selectedAdmin!!.nama
                        val object_name = receiver.welreTix.namaObjekPajak
                        receiver.selectedAdmin = null
                        receiver.showSuccessSheet(receiver.getString(StringResources.remove_admin_success), receiver.getString(StringResources.remove_admin_success_desc, name, object_name))
                    }
                    is ErrorState -> {
                        receiver.hideOverlay()
                        receiver.showErrorWithRetry(state.error) { receiver.retryAddAdmin() }
                    }
                    is EmptyState -> {
                        receiver.hideOverlay()
                        receiver.showNoInternetSheet { receiver.retryAddAdmin() }
                    }
                }
            }
            else -> {
                // Any i other than 0–4 forwards the state unchanged to handleInquiry.
                receiver.handleInquiry(state)
            }
        }
    }
}
