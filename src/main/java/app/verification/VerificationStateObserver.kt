/*
 * Turns the fragment's state values into UI for the verification screen. One instance is created
 * per kind: kind 0 drives the attachment list, and any other kind reports the result of sending
 * the verification. Each state shows or hides the overlay. On an error or a lost connection it
 * opens a sheet whose retry button is a VerificationFragmentCallback. Modes 0 and 1 reload the
 * attachments, and modes 2 to 6 submit again.
 */
package app.verification

import android.text.TextUtils
import app.config.PreferenceStore
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import basefeature.R.drawable as DrawableResources
import app.resources5.StringResources
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment
import talberel.TaxUrls

class VerificationStateObserver(private val receiver: VerificationSolmeDorReportFragment, private val kind: Int) : (FragmentConstants) -> Unit {
    
    /**
     * Only forwards to handleState, which can also be called directly.
     */
    override fun invoke(p1: FragmentConstants) {
        handleState(p1)
    }

    // Kind 0 handles the attachment list state, any other kind the result of sending the data.
    fun handleState(state: FragmentConstants) {
        when (kind) {
            0 -> {
                // States other than these four are ignored.
                when (state) {
                    is IdleState -> {
                        // IdleState only shows the overlay; every other state hides it first.
                        receiver.showOverlay()
                    }
                    is Success -> {
                        receiver.hideOverlay()
                        // isError is false only after a successful load; the error and empty
                        // states set it to true.
                        receiver.isError = false
                        val adapter = receiver.attachmentAdapter
                        // Submitting null before the new list makes the adapter go from empty to
                        // the attachments, rather than comparing them with what it showed before.
                        adapter.submitList(null)
                        // The cast is unchecked; LoadAttachmentsJob posts model.attachmentList as
                        // this value.
                        val attachments = state.value as List<TaxAttachmentDomainDao>
                        adapter.submitList(attachments)
                        receiver.refreshAttachmentList()
                    }
                    is ErrorState -> {
                        receiver.hideOverlay()
                        receiver.isError = true
                        // Mode 0 calls loadAttachments again.
                        val callback = VerificationFragmentCallback(receiver, 0)
                        receiver.showErrorWithRetry(state.error, callback)
                    }
                    is EmptyState -> {
                        receiver.hideOverlay()
                        receiver.isError = true
                        val callback = VerificationFragmentCallback(receiver, 1)
                        // Mode 1 also reloads the attachments.
                        receiver.showNoInternetSheet(callback)
                    }
                }
            }
            else -> {
                when (state) {
                    is IdleState -> {
                        receiver.showOverlay()
                    }
                    is Success -> {
                        receiver.hideOverlay()
                        // For this kind the Success value must be a Boolean, or the cast throws
                        // ClassCastException.
                        val sent = state.value as Boolean
                        if (sent) {
                            // A stored area that does not parse is only printed and leaves area
                            // null.
                            val selectedArea = PreferenceStore.getString("SELECTED_AREA")
                            var area: LocalGovtDomainDao? = null
                            // A missing or empty stored area skips parsing and leaves area null.
                            if (!TextUtils.isEmpty(selectedArea)) {
                                try {
                                    val resolved = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea)
                                    if (resolved != null) area = resolved
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            if (area != null) {
                                val kabupatenKotaId = area.kabupatenKotaId
                                // The user's tax objects of this area are fetched again next time.
                                PreferenceStore.remove(TaxUrls.userTaxObjectsKey(kabupatenKotaId))
                            }
                            // sendSucceeded is set before the success sheet is shown.
                            receiver.sendSucceeded = true
                            val titleId = StringResources.data_send_success
                            val title = receiver.getString(titleId)
                            val descriptionId = StringResources.verification_success_desc
                            val description = receiver.getString(descriptionId)
                            receiver.showSuccessSheet(title, description)
                        } else {
                            // A false result is shown as a generic error whose retry, mode 2,
                            // submits again.
                            val error = Throwable(
                                receiver.getString(StringResources.error_message_something_went_wrong_please_try_again)
                            )
                            val callback = VerificationFragmentCallback(receiver, 2)
                            receiver.showErrorWithRetry(error, callback)
                        }
                    }
                    is ErrorState -> {
                        receiver.hideOverlay()
                        val error = state.error
                        if (error != null) {
                            val message = error.message
                            val fileFailedId = StringResources.data_was_send_but_file_failed
                            // The failed-file case is detected only by exact equality with the
                            // localized message. Any other wording falls through to the generic
                            // retry.
                            val fileFailed = message == receiver.getString(fileFailedId)
                            if (fileFailed) {
                                val image = DrawableResources.img_action_failed
                                val title = receiver.getString(StringResources.sorry)
                                val description = error.message
                                val buttonText = receiver.getString(StringResources.please_try_again)
                                val callback = VerificationFragmentCallback(receiver, 3)
                                // description cannot be null here, because it was equal to a
                                // string returned by getString.
                                receiver.showSheet(image, title, description!!, buttonText, callback)
                            } else {
                                val callback = VerificationFragmentCallback(receiver, 4)
                                // Mode 4 submits again.
                                receiver.showErrorWithRetry(error, callback)
                            }
                        } else {
                            val fallbackError = Throwable(
                                receiver.getString(StringResources.error_message_something_went_wrong_please_try_again)
                            )
                            // A null error gets the generic message, and mode 5 submits again.
                            val callback = VerificationFragmentCallback(receiver, 5)
                            receiver.showErrorWithRetry(fallbackError, callback)
                        }
                    }
                    is EmptyState -> {
                        receiver.hideOverlay()
                        val callback = VerificationFragmentCallback(receiver, 6)
                        // After the connection sheet, mode 6 submits again.
                        receiver.showNoInternetSheet(callback)
                    }
                }
            }
        }
    }
}
