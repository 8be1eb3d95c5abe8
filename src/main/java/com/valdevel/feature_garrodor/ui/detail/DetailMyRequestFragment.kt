/*
 * Shows one service request in detail and lets the user act on it. The ticket id comes from the
 * arguments. setupViews marks the ticket as read, and any settled read state triggers
 * loadTicketDetail. handleTicketDetail then fills the status chip, rendered form, attachments,
 * queue card and action buttons from the loaded TicketDomainDao, and starts the history and
 * layanan loads. Comments load alongside, and broadcast notifications reload them through a
 * one-second debounce. Picked files return through onFilePicked into either the comment selection
 * or the rendered form, and the resubmit buttons build a draft in submitFormResult that opens
 * DraftFragment. The fields mTicket, att_ls and isError are shared by nearly every method and
 * decide what back navigation does.
 */
package com.valdevel.feature_garrodor.ui.detail

import app.garrodor.adapter.AttachmentAdapter
import app.garrodor.adapter.AttachmentAdapter2
import app.garrodor.adapter.CommentAdapter
import app.garrodor.adapter.CommentHost
import app.garrodor.adapter.AttachmentOwner
import app.garrodor.adapter.AttachmentSelectListener
import app.garrodor.adapter.TicketHistoryAdapter
import android.app.Dialog
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.FileViewerResultDomainDao
import co.id.valdevel.domain_garrodor.data.FormElementResultDomainDao
import co.id.valdevel.domain_garrodor.data.FormResultDataDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.component_notif.NotificationBroadcastReceiver
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.feature_common.ui.draft.DraftFragment
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentDetailMyrequestBinding
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty
import compat.ReceiverCompat
import config.AppConstants
import app.constants2.ApiEndpoints
import app.form.FormBuilderRenderer
import app.form.FormResultCollector
import app.form.FormBuilderConstants
import update.DataUpdateListener as NotificationListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.config.PreferenceStore
import coroutine.CoroutineLauncher as ViewUtils
import app.download.DateUtils
import app.download.FileUtils
import app.download.PermissionHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * The implemented interfaces route adapter and receiver callbacks back here: onAttachmentSelected,
 * onDataUpdated and the CommentHost calls. The open hooks (onAfterLoad, showChainButton,
 * showActionButton, showFinishedState and others) can be replaced by subclasses, while onResume,
 * onDestroyView and onOptionsItemSelected are final, so the receiver and callback cleanup cannot
 * be skipped.
 */
open class DetailMyRequestFragment : BaseAppFragment(), AttachmentSelectListener, AttachmentOwner,
    NotificationListener, CommentHost {
    /**
     * The three view models are Koin-scoped to this fragment. ticketViewModel holds the detail,
     * comments, history and selected files, createViewModel holds the draft creation and
     * externalDataViewModel holds the paged external form data.
     */
    val ticketViewModel: DetailMyRequestViewModel by viewModel()
    val createViewModel: CreateMyRequestViewModel by viewModel()
    val externalDataViewModel: ExternalDataViewModel by viewModel()
    /**
     * form is assigned as soon as a form is rendered, and formBuilderView reads it guarded by
     * isInitialized.
     */
    lateinit var form: FormBuilderRenderer
    /**
     * formTicket receives the same renderer only 500 ms after rendering. Until then
     * addAttachmentResult's call on it fails inside that method's try block.
     */
    lateinit var formTicket: FormBuilderRenderer
    lateinit var commentAdapter: CommentAdapter
    lateinit var filesAdapter: AttachmentAdapter2
    /**
     * att_ls is the ticket's file list handed to AttachmentAdapter2. It is cleared and refilled on
     * every successful detail load, replaced in place after a revision, and its size goes back to
     * the caller in saveAndClose.
     */
    val att_ls = ArrayList<AttachmentDomainDao>()
    /**
     * -1 marks a missing ticket id argument, and setupViews closes the page when it sees it.
     */
    var ticketId = -1
    /**
     * mTicket is the last successfully loaded ticket. It stays null until the first Success, and
     * onNotificationReceived and saveAndClose do nothing with it while it is null.
     */
    var mTicket: TicketDomainDao? = null
    val attachAdapter = AttachmentAdapter(this)
    /**
     * isError is true after an error or empty detail state. It makes back navigation and error
     * dismissal leave the page without the confirm step.
     */
    var isError = false
    /**
     * receiver is replaced on every onResume and unregistered in releaseCallbacks.
     */
    var receiver: NotificationBroadcastReceiver? = null
    /**
     * The three main-looper handlers each carry at most one pending runnable, held in the field
     * below each of them, so releaseCallbacks can remove exactly that runnable.
     */
    val debounceHandler = Handler(Looper.getMainLooper())
    var debounceTask: Runnable? = null
    val taskHandler = Handler(Looper.getMainLooper())
    var task: Runnable? = null
    val delayHandler = Handler(Looper.getMainLooper())
    var taskDelay: Runnable? = null
    /**
     * reqPermissions is the request code for the storage permissions asked by saveQrCodeImage, and
     * onRequestPermissionsResult matches it to retry the save.
     */
    val reqPermissions = 5235
    /**
     * formResultList is cleared on every detail load and every comment refresh.
     */
    val formResultList = ArrayList<Any?>()
    private val fragmentBinding by ViewBindingProperty(FragmentDetailMyrequestBinding::bind)
    /**
     * binding is copied from the delegate in initBinding. Every view access below depends on
     * initBinding having run first.
     */
    lateinit var binding: FragmentDetailMyrequestBinding

    /**
     * A new observer is attached on each call, and the view model is then asked for the ticket by
     * ticketId. The retry actions of the error and empty states call back into this method.
     */
    private fun loadTicketDetail() {
        ticketViewModel.ticketDetailState.observe(this) { state -> handleTicketDetail(state) }
        ticketViewModel.getTicketDetail(ticketId)
    }

    /**
     * Successive blocks below overwrite earlier visibility choices, so their order decides the
     * final screen. For example, the comment input shown for status 1 is hidden again by a
     * withCommunication of 0 or by the queue card.
     */
    private fun handleTicketDetail(state: FragmentConstants?) {
        when (state) {
            is IdleState -> {
                showLoading()
            }
            is Success -> {
                hideLoading()
                isError = false
                // The value is cast to a nullable TicketDomainDao and stored before anything else,
                // because showChainButton, showActionButton and the later checks read mTicket
                // rather than the local ticket.
                val ticket = state.value as TicketDomainDao?
                mTicket = ticket
                if (ticket != null) {
                    binding.tvTicketNumber.text = "" + ticket.ticketNumber
                    binding.tvCreatedAt.text = DateUtils.formatDate(ticket.createdAt, "dd MMMM yyyy HH:mm")
                    binding.tvRegion.text = ticket.kabupatenKotaName
                    binding.tvCategory.text = ticket.category
                    binding.tvExpired.isVisible = ticket.isExpired

                    val statusTicket = ticket.status
                    // The defaults (new_ text, purple colours) remain in effect for any status not
                    // matched below, for example a status of 4.
                    var statusString: String? = ValdevelApp.context.getString(R.string.new_)
                    var colorFg = R.color.purple_3
                    var colorBg = R.color.purple_5

                    // Each status picks a text colour, a background tint and a string resource: 0
                    // new_, 1 process, 2 approved, 3 rejected, 5 checkin, 6 cancel. Status 0 also
                    // hides the history button.
                    when (statusTicket) {
                        0 -> {
                            binding.btnStatusHistory.isVisible = false
                            colorFg = R.color.purple_3
                            colorBg = R.color.purple_5
                            statusString = ValdevelApp.context.getString(R.string.new_)
                        }
                        1 -> {
                            binding.btnStatusHistory.isVisible = true
                            colorFg = R.color.blue_3
                            colorBg = R.color.blue_6
                            statusString = ValdevelApp.context.getString(R.string.process)
                            val statusLabel = ticket.statusLabel
                            // A status 1 ticket with a statusLabel shows that label instead of the
                            // process string, and tapping the chip opens the history sheet.
                            if (statusLabel != null) {
                                binding.tvStatus.setOnClickListener { showHistoryDialog() }
                                statusString = statusLabel
                            }
                        }
                        2 -> {
                            binding.btnStatusHistory.isVisible = true
                            colorFg = R.color.green_2
                            colorBg = R.color.green_5
                            statusString = ValdevelApp.context.getString(R.string.approved)
                            val current = mTicket
                            // Status 2 offers both the chain category button and the resend
                            // button, while status 3 below offers only the chain button. Both
                            // buttons still check officer access themselves.
                            if (current != null && current.status == 2) {
                                showChainButton()
                                showActionButton()
                            }
                        }
                        3 -> {
                            binding.btnStatusHistory.isVisible = true
                            colorFg = R.color.red_1
                            colorBg = R.color.red_4
                            statusString = ValdevelApp.context.getString(R.string.rejected)
                            val current = mTicket
                            if (current != null && current.status == 3) {
                                showChainButton()
                            }
                        }
                        5 -> {
                            binding.btnStatusHistory.isVisible = true
                            colorFg = R.color.yellow_1
                            colorBg = R.color.yellow_4
                            statusString = ValdevelApp.context.getString(R.string.checkin)
                        }
                        6 -> {
                            binding.btnStatusHistory.isVisible = true
                            colorFg = R.color.red_1
                            colorBg = R.color.red_4
                            statusString = ValdevelApp.context.getString(R.string.cancel)
                        }
                    }

                    // The colours are resolved through the application context, and the tint goes
                    // on the chip's background tint list.
                    binding.tvStatus.setTextColor(ContextCompat.getColor(ValdevelApp.context, colorFg))
                    binding.tvStatus.backgroundTintList =
                        ContextCompat.getColorStateList(ValdevelApp.context, colorBg)
                    binding.tvStatus.text = statusString

                    // Rendering happens only when the ticket carries a form. Any exception during
                    // construction is printed and leaves the rest of the screen to load, with form
                    // and formTicket left as they were.
                    val formBuilderResult = ticket.formBuilderResult
                    try {
                        formResultList.clear()
                        if (formBuilderResult != null) {
                            val renderer = FormBuilderRenderer(
                                requireContext(),
                                this,
                                binding.llFormContainer,
                                formBuilderResult,
                                0,
                                0,
                                true,
                                scrollView = binding.scrollView,
                                onValueChanged = {},
                                onAttachmentClick = { attachment -> onAttachmentClick(attachment) },
                                onPickFile = { pickFileFromStorage() },
                                onExternalDataRequest = { fetchExternalData() },
                                onElementShown = {},
                                onGroupChanged = {},
                                onShowLoading = { showLoading() },
                                onHideLoading = { hideLoading() },
                                onRefresh = { refreshComments() },
                                onDownload = { url -> applyUserCredentials(url) },
                                onUpdated = { updateAttachmentLabel() }
                            )
                            // setTicketStatus gets the loaded status, or 0 when mTicket is null.
                            form = renderer
                            val current = mTicket
                            if (current != null) {
                                renderer.setTicketStatus(current.status, true)
                            } else {
                                renderer.setTicketStatus(0, true)
                            }
                            // formTicket is set 500 ms later rather than at once. A file picked
                            // for a form element before then finds it unset.
                            Handler(Looper.getMainLooper()).postDelayed({
                                formTicket = renderer
                            }, 500L)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The free-text description is hidden first and shown only for tickets with no
                    // form that are not of the generic type and that have descriptionOnDetail.
                    binding.tvDescriptionLabel.isVisible = false
                    binding.tvDescription.isVisible = false
                    if (ticket.formBuilderResult == null && !ticket.isGenericType) {
                        val desp = ticket.descriptionOnDetail
                        if (desp != null) {
                            binding.tvDescriptionLabel.isVisible = true
                            binding.tvDescription.isVisible = true
                            binding.tvDescription.text = desp
                        }
                    }

                    // Queue info applies only to status 0 or 1 with a positive countQueue. A
                    // tipeAntrian of 0 uses waiting_list_desc and any other value uses
                    // today_waiting_list_desc, with the count formatted in. For example, count 4
                    // with tipeAntrian 1 shows the today text with 4.
                    if (ticket.status == 0 || ticket.status == 1) {
                        binding.tvQueueInfo.isVisible = ticket.countQueue > 0
                        binding.tvQueueInfo.text = if (ticket.tipeAntrian == 0)
                            getString(R.string.waiting_list_desc, ticket.countQueue)
                        else getString(R.string.today_waiting_list_desc, ticket.countQueue)
                    }

                    // Queue-type services hide the text line even when the block above showed it,
                    // because they show the queue card further down instead.
                    val queueServiceType = AppConstants.SERVICE_TYPE_QUEUE
                    if (ticket.jenisLayanan == queueServiceType) {
                        binding.tvQueueInfo.isVisible = false
                    }

                    // The file list is rebuilt from the ticket before the label is refreshed, so
                    // updateAttachmentLabel sees the new size.
                    att_ls.clear()
                    att_ls.addAll(ticket.files)
                    updateAttachmentLabel()

                    val ticketCode = ticket.code
                    // Comment input is open only while the ticket is neither approved (2) nor
                    // rejected (3).
                    if (ticket.status != 3 && ticket.status != 2) {
                        binding.layoutCommentInput.isVisible = true
                    } else {
                        binding.layoutCommentInput.isVisible = false
                    }
                    loadHistory()

                    // For non-generic tickets the ticket code picks a follow-up load: a report
                    // code with a positive smartgovLayananId loads the layanan report, and either
                    // service code loads the layanan. Those observers only toggle the loading
                    // indicator.
                    if (!ticket.isGenericType) {
                        if (!ticketCode.equals(ApiEndpoints.CODE_SMARTGOV_SERVICE, ignoreCase = false) &&
                            !ticketCode.equals(ApiEndpoints.CODE_SMARTGOV_SERVICE_ALT, ignoreCase = false)
                        ) {
                            if (ticketCode.equals(ApiEndpoints.CODE_SMARTGOV_REPORT, ignoreCase = false)) {
                                val current = mTicket
                                if (current != null) {
                                    val smartgovLayananId = current.smartgovLayananId
                                    if (smartgovLayananId > 0) {
                                        ticketViewModel.layananReportState.observe(this) { state ->
                                            if (state is IdleState) showLoading() else hideLoading()
                                        }
                                        ticketViewModel.getLayananReport(smartgovLayananId)
                                    }
                                }
                            }
                        } else {
                            val current = mTicket
                            if (current != null) {
                                val smartgovLayananId = current.smartgovLayananId
                                if (smartgovLayananId > 0) {
                                    ticketViewModel.layananState.observe(this) { state ->
                                        if (state is IdleState) showLoading() else hideLoading()
                                    }
                                    ticketViewModel.getLayanan(smartgovLayananId)
                                }
                            }
                        }
                    }

                    // The no-tracking code hides the queue text, comments, comment input and
                    // status history, whatever the status blocks decided.
                    val codeTicket = mTicket
                    if (codeTicket != null && codeTicket.code.equals(ApiEndpoints.CODE_NO_TRACKING, ignoreCase = false)) {
                        binding.tvQueueInfo.isVisible = false
                        binding.layoutComment.isVisible = false
                        binding.layoutCommentInput.isVisible = false
                        binding.btnStatusHistory.isVisible = false
                    }

                    // withCommunication 0 removes the comment area and its input.
                    val communicationTicket = mTicket
                    if (communicationTicket != null && communicationTicket.withCommunication == 0) {
                        binding.layoutComment.isVisible = false
                        binding.layoutCommentInput.isVisible = false
                    }
                    // The queue card is hidden first so a reload of a ticket that no longer
                    // qualifies does not keep showing it.
                    binding.layoutQueue.cardQueue.isVisible = false
                    val queueTicket = mTicket
                    // The card appears only for queue-type services with a non-empty qrCode. It
                    // replaces the attachment, process and comment-input areas while keeping the
                    // comment list visible.
                    if (queueTicket != null && !TextUtils.isEmpty(queueTicket.qrCode) && queueTicket.jenisLayanan == queueServiceType) {
                        binding.layoutAttachment.isVisible = false
                        binding.layoutComment.isVisible = true
                        binding.layoutCommentInput.isVisible = false
                        binding.layoutProcess.isVisible = false
                        binding.layoutQueue.cardQueue.isVisible = true
                        binding.layoutQueue.tvQueueCategory.text = queueTicket.category
                        binding.layoutQueue.tvQueueNumber.text = queueTicket.additionalCode

                        // Day name prefix for a "yyyy-MM-dd" queue date
                        val queueTanggal = queueTicket.queueTanggal
                        var message = ""
                        val dayName: String
                        // The day name is built only when queueTanggal is present. Any parse
                        // failure prints the error and leaves the prefix empty.
                        if (queueTanggal != null) {
                            dayName = try {
                                val parts = queueTanggal.split("-")
                                val calendar = Calendar.getInstance()
                                // A leading zero is dropped by keeping one character, so month 07
                                // becomes 7 and day 09 becomes 9. Calendar then gets month 7 minus
                                // 1, because its months start at 0.
                                var month = parts[1]
                                if (month.first().toString() == "0") {
                                    month = month.substring(1, 2)
                                }
                                val day = parts[2]
                                calendar.set(
                                    Calendar.DAY_OF_MONTH,
                                    Integer.parseInt(if (day.first().toString() == "0") day.substring(1, 2) else day)
                                )
                                calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1)
                                calendar.set(Calendar.YEAR, Integer.parseInt(parts[0]))
                                // DAY_OF_WEEK runs 1 to 7 starting at Sunday, so subtracting 1
                                // gives an index from 0 to 6 into DAY_NAMES. A comma is added so
                                // the name prefixes the formatted date.
                                val dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1
                                ApiEndpoints.DAY_NAMES[dayIndex] + ","
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                        } else {
                            dayName = ""
                        }
                        // The date is reformatted from yyyy-MM-dd to dd MMM yyyy and joined to the
                        // day prefix with no space. The time line joins start, end and zone.
                        val queueDate = DateUtils.convertDate(queueTicket.queueTanggal, "yyyy-MM-dd", "dd MMM yyyy")
                        binding.layoutQueue.tvQueueDate.text = dayName + queueDate
                        binding.layoutQueue.tvQueueTime.text =
                            "${queueTicket.queueJamMulai} - ${queueTicket.queueJamSelesai} ${queueTicket.queueZonaWaktu}"
                        binding.layoutQueue.ivQrCode.setImageBitmap(null)
                        binding.layoutQueue.ivQrCode.setImageResource(0)

                        // The image is cleared first, so a status change does not keep the
                        // previous QR bitmap or icon. Status 0 shows the Base64-decoded QR bitmap
                        // with the save button and the optional footer.
                        if (queueTicket.status == 0) {
                            binding.layoutQueue.btnSaveQr.isVisible = true
                            try {
                                // Base64.DEFAULT decoding followed by
                                // BitmapFactory.decodeByteArray turns the qrCode string into the
                                // displayed bitmap.
                                val decodedString: ByteArray =
                                    Base64.decode(queueTicket.qrCode, Base64.DEFAULT)
                                val bitmapRes: Bitmap =
                                    BitmapFactory.decodeByteArray(
                                        decodedString,
                                        0,
                                        decodedString.size
                                    )
                                binding.layoutQueue.ivQrCode.setImageBitmap(bitmapRes)
                            } catch (e: Exception) {
                                super.onBackPressed()
                            }

                            // Saving captures the whole card, not just the QR image; see
                            // saveQrCodeImage.
                            binding.layoutQueue.btnSaveQr.setOnClickListener {
                                saveQrCodeImage()
                            }
                            val queueFooterInfo = queueTicket.queueFooterInfo
                            if (queueFooterInfo != null) {
                                binding.layoutQueue.tvQueueFooter.text = queueFooterInfo
                            }
                        } else {
                            // For other statuses the QR slot shows a status icon and the footer
                            // shows a matching message: 5 and 1 a time icon, 6 and 3 a red close
                            // icon, 2 a check icon. Any other status shows no icon and an empty
                            // message.
                            binding.layoutQueue.btnSaveQr.isVisible = false
                            val statusIcon: Int
                            if (queueTicket.status == 5) {
                                message = getString(R.string.queue_do_checkin)
                                statusIcon = R.drawable.ic_time_circle
                            } else if (queueTicket.status == 1) {
                                message = getString(R.string.queue_do_process)
                                statusIcon = R.drawable.ic_time_circle
                            } else if (queueTicket.status == 6) {
                                message = getString(R.string.queue_do_cancel)
                                statusIcon = R.drawable.ic_close_circle_red
                            } else if (queueTicket.status == 3) {
                                message = getString(R.string.queue_do_reject)
                                statusIcon = R.drawable.ic_close_circle_red
                            } else if (queueTicket.status == 2) {
                                message = getString(R.string.service_finish)
                                statusIcon = R.drawable.ic_check_circle
                            } else {
                                statusIcon = 0
                            }
                            binding.layoutQueue.tvQueueFooter.text = message
                            binding.layoutQueue.ivQrCode.setImageResource(statusIcon)
                        }
                        binding.layoutQueue.layoutCancelQueue.isVisible = false
                        binding.layoutQueue.tvCancelInfo.isVisible = false
                        binding.layoutQueue.btnCancelQueue.isVisible = false

                        // Cancel controls exist only while the queue ticket is at status 0. The
                        // click listener gets this fragment so the confirmed cancel can reach
                        // cancelQueue.
                        if (queueTicket.status == 0) {
                            binding.layoutQueue.layoutCancelQueue.isVisible = true
                            binding.layoutQueue.btnCancelQueue.isVisible = true
                            binding.layoutQueue.tvCancelInfo.isVisible = true
                            binding.layoutQueue.btnCancelQueue.setOnClickListener(
                                app.garrodor.CancelQueueClickListener(binding.layoutQueue.btnCancelQueue, this)
                            )
                        }
                    }

                    // Officers see the chain history button only for chain-category tickets of
                    // jenisLayanan 0 with non-empty chainTicketHistory. It opens the same history
                    // sheet as the status chip.
                    if (hasOfficerAccess()) {
                        val chainTicket = mTicket
                        if (chainTicket != null &&
                            chainTicket.chainTicketHistory.isNotEmpty() &&
                            chainTicket.categoryType == AppConstants.CATEGORY_TYPE_CHAIN &&
                            mTicket!!.jenisLayanan == 0
                        ) {
                            binding.btnChainHistory.isVisible = true
                            binding.btnChainHistory.setOnClickListener { showHistoryDialog() }
                        }
                    }
                    showFinishedState()
                    onAfterLoad()
                }
            }
            is ErrorState -> {
                hideLoading()
                // An error whose message equals the user-or-pegawai text, ignoring case, is not
                // treated as a page error: comments are loaded and isError stays false. Any other
                // error sets isError and offers a retry of the detail load.
                val throwable = state.throwable
                if (throwable != null &&
                    ("" + throwable.message).equals("Failed to get data user or pegawai", ignoreCase = true)
                ) {
                    loadComments()
                } else {
                    isError = true
                    showError(state.throwable) {
                        loadTicketDetail()
                    }
                }
            }
            is EmptyState -> {
                hideLoading()
                isError = true
                showEmptyData {
                    loadTicketDetail()
                }
            }
        }
    }

    /**
     * Applies the createDraft result observed in submitFormResult.
     */
    private fun handleDraftResult(state: FragmentConstants?) {
        when (state) {
            is IdleState -> {
                showLoading()
            }
            is Success -> {
                hideLoading()
                super.onBackPressed()
                // On Success the page is closed first and the draft screen is then opened with the
                // returned id, which arrives as a Number and is widened to Long.
                val draftId = (state.value as Number).toLong()
                DraftFragment.open(this, draftId)
            }
            is ErrorState -> {
                hideLoading()
                showGenericError()
            }
        }
    }

    /**
     * Collects the changed file answers of the current form and saves them as a draft for
     * resubmission. It needs a stored SELECTED_AREA whose JSON parses into a LocalGovtDomainDao, a
     * loaded ticket and a form. A miss on any of them shows the generic error.
     */
    private fun submitFormResult() {
        // The kabupatenKotaId of the selected area is sent with the draft, not the ticket's own
        // region.
        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        val localModel: LocalGovtDomainDao?
        if (!TextUtils.isEmpty(selectedArea)) {
            localModel = try {
                ValdevelApp.gson.fromJson(selectedArea, LocalGovtDomainDao::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            localModel = null
        }

        // An unparsable SELECTED_AREA is printed and treated the same as an absent one.
        if (localModel != null) {
            val knsaId = localModel.kabupatenKotaId
            val ticket = mTicket
            if (ticket != null) {
                if (ticket.formBuilderResult == null) {
                    showGenericError()
                } else {
                    var attDao: FormBuilderResultDomainDao?
                    try {
                        val current = mTicket
                        if (current != null) {
                            val bindElements = current.formBuilderResult
                            if (bindElements != null) {
                                // Collects the current answers from the rendered views in
                                // llFormContainer. Any exception here makes attDao null, which
                                // leads to the generic error below.
                                attDao = FormResultCollector(
                                    requireContext(),
                                    bindElements,
                                    binding.llFormContainer,
                                    0,
                                    0.0,
                                    0.0,
                                    HashMap()
                                ).buildResult(false, true)
                                if (attDao != null) {
                                    // Only answers that are non-empty, contain no separator
                                    // semicolon and do not carry a null FilePath are kept.
                                    // attDao's element results are replaced by this filtered list,
                                    // which may be empty.
                                    val attachmentView = attDao.elementResults.filter { res1: ElementResultDomainDao ->
                                        !TextUtils.isEmpty(res1.rawValue) &&
                                                ("" + res1.rawValue) != "" &&
                                                !("" + res1.rawValue).contains("\"FilePath\":null") &&
                                                !("" + res1.rawValue).contains(";")
                                    }
                                    val q = ArrayList<ElementResultDomainDao>()
                                    if (attachmentView.size > 0) {
                                        q.addAll(attachmentView)
                                    }
                                    // The filtered results also become the draft's
                                    // formBuilderResultDao further down.
                                    attDao.elementResults = q
                                }
                            } else {
                                attDao = null
                            }
                        } else {
                            attDao = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        attDao = null
                    }

                    // p collects every form element that already has an elementResult, both
                    // top-level and inside groups, so each answer can be matched to its element.
                    if (attDao == null) {
                        showGenericError()
                    } else {
                        val attachmentView = ArrayList<FormElementResultDomainDao>()
                        val p = ArrayList<ElementDomainDao>()
                        // The top-level elements with a result are added first.
                        p.addAll(mTicket!!.formBuilderResult!!.elements.filter { it.elementResult != null })

                        val mItems = ArrayList<ElementDomainDao>()
                        // The map results are discarded, and the lambdas are used only to append
                        // each group's answered elements to mItems.
                        mTicket!!.formBuilderResult!!.elements.map { dao ->
                            dao.groupBuilderResult.map { groupDao ->
                                mItems.addAll(groupDao.elements.filter { it.elementResult != null })
                            }
                            mItems
                        }
                        p.addAll(mItems)

                        // Each kept answer is parsed as an AttachmentDomainDao for its FilePath
                        // and attachment id. A parse failure leaves the path null and the id 0.
                        for (res1 in attDao.elementResults) {
                            var filePath: String? = null
                            val attachmentId: Int = try {
                                val mData = ValdevelApp.gson.fromJson("" + res1.rawValue, AttachmentDomainDao::class.java)
                                filePath = mData.filePath
                                mData.attachmentId
                            } catch (e: Exception) {
                                e.printStackTrace()
                                0
                            }
                            // The last matching element wins. The element must share the answer's
                            // elementId and have a result. When the answer has both a path and a
                            // positive attachment id, the result's elementId must also equal that
                            // id. For example, an answer with id 12 matches only an element whose
                            // result elementId is 12.
                            val draftDao = p.lastOrNull { j ->
                                !("" + j.elementId).contains(";") &&
                                        j.elementId == res1.elementId &&
                                        j.elementResult != null &&
                                        (TextUtils.isEmpty(filePath) || attachmentId <= 0 ||
                                                j.elementResult!!.elementId == attachmentId)
                            }
                            // Only elements of type 16 whose answer holds a local path are sent:
                            // no http, at least one slash, no semicolon. A value still pointing at
                            // the server is skipped.
                            if (draftDao != null && draftDao.type == 16) {
                                try {
                                    // The new FormElementResultDomainDao takes its elementResultId
                                    // from the matched element's existing result, so the draft
                                    // points at the answer being replaced.
                                    if (!("" + res1.rawValue).contains("http") &&
                                        ("" + res1.rawValue).contains("/") &&
                                        !("" + res1.rawValue).contains(";")
                                    ) {
                                        val elementResult = FormElementResultDomainDao()
                                        elementResult.elementId = res1.elementId
                                        elementResult.label = res1.question
                                        elementResult.elementResultId = draftDao.elementResult!!.elementId
                                        elementResult.value = res1.rawValue
                                        attachmentView.add(elementResult)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // With no qualifying file answers the user is asked to change a file
                        // first, and no draft is created.
                        if (attachmentView.size > 0) {
                            val resultData = FormResultDataDomainDao()
                            resultData.formId = mTicket!!.formBuilderResult!!.formId
                            resultData.formResultId = mTicket!!.formBuilderResult!!.formResultId
                            resultData.formElementResult = attachmentView

                            val dataDao = CreateTicketDomainDao()
                            dataDao.ticketId = mTicket!!.ticketId
                            dataDao.QRCode = mTicket!!.qrCode
                            dataDao.formBuilderResultDao = attDao
                            dataDao.formResultData = resultData

                            // The draft result is handled by handleDraftResult, which leaves this
                            // page and opens the draft on success.
                            createViewModel.draftState.observe(this) { state ->
                                handleDraftResult(state)
                            }
                            createViewModel.createDraft(knsaId, dataDao)
                        } else {
                            showMessage(getString(R.string.please_change_file_before))
                        }
                    }
                }
            } else {
                showGenericError()
            }
        } else {
            showGenericError()
        }
    }

    /**
     * Leaves with onBackPressed after an error, otherwise with closePage.
     */
    open fun onBackAction() {
        if (isError) {
            onBackPressed()
        } else {
            closePage()
        }
    }

    /**
     * Asks for more external form data only when no load is running and the view model has both
     * selected and pending elements. This guard lets it be called on every scroll change from
     * setupViews.
     */
    fun fetchExternalData() {
        if (!externalDataViewModel.isLoading &&
            externalDataViewModel.selectedElements.size > 0 &&
            externalDataViewModel.pendingElements.size > 0
        ) {
            externalDataViewModel.externalDataState.observe(this) { state ->
                if (state is IdleState) showLoading() else hideLoading()
            }
            externalDataViewModel.loadExternalData()
        }
    }

    /**
     * Dismisses the activity's bottom sheet when the host is a BaseActivity, and clears the reply
     * preview, the comment text, the keyboard and the selected files. Both a sent comment and the
     * history sheet start from this clean state.
     */
    fun resetBottomSheet() {
        val activity = activity
        if (activity is BaseActivity) {
            activity.dismissBottomSheet()
        }
        binding.layoutReply.isVisible = false
        binding.tvReplyMessage.text = null
        binding.etComment.setText(null)
        ViewUtils.hideKeyboard(binding.etComment)
        ticketViewModel.selectedFiles.value = ArrayList()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail_myrequest
    }

    /**
     * Starts the history load that showHistoryDialog reads from ticketViewModel.histories. Its
     * observer only toggles the loading indicator.
     */
    fun loadHistory() {
        ticketViewModel.historyState.observe(this) { state ->
            if (state is IdleState) showLoading() else hideLoading()
        }
        ticketViewModel.getHistory(ticketId)
    }

    /**
     * On a Success the comment list and counter are refreshed through updateCommentList, which
     * uses commentAdapter. setupViews assigns that adapter right after this first call.
     */
    fun loadComments() {
        ticketViewModel.commentsState.observe(this) { state ->
            if (state is IdleState) {
                showLoading()
            } else {
                hideLoading()
                if (state is Success) {
                    updateCommentList()
                }
            }
        }
        ticketViewModel.getComments(ticketId)
    }

    /**
     * Sends the typed text together with the view model's selected files. A Success resets the
     * input and attachments through resetBottomSheet and reloads the comments.
     */
    fun submitComment() {
        ticketViewModel.postCommentState.observe(this) { state ->
            if (state is IdleState) {
                showLoading()
            } else {
                hideLoading()
                if (state is Success) {
                    resetBottomSheet()
                    refreshComments()
                }
            }
        }
        val comment = binding.etComment.text.toString()
        val fileList = ticketViewModel.getSelectedFiles()
        ticketViewModel.postComment(ticketId, comment, fileList)
    }

    /**
     * Stores the URL and a file name, then adds the Authorization header for the download. Called
     * with null, as after permission code 127, it reuses the URL and name from the previous call.
     */
    fun applyUserCredentials(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url
            // The name is the last path segment with its first letter upper-cased, so
            // files/report.pdf gives Report.pdf.
            val fileData = url!!.substring(url.lastIndexOf('/') + 1)
            fileName = fileData.take(1).uppercase(Locale.getDefault()) + fileData.drop(1)
        }
        val token = PreferenceStore.getString("USER_TOKEN")
        // An empty token yields an empty header value, and the header is added only when both a
        // URL and a file name are known.
        val authorization = if (!TextUtils.isEmpty(token)) "CTL-BEARER " + token else ""
        if (!TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(fileName)) {
            addDownloadHeader("Authorization", authorization)
        }
    }

    override fun initObservers() {}

    /**
     * Chooses how to open a file. An existing local file that is not previewable goes to an
     * external app. A non-previewable file on a non-generic ticket asks before downloading it.
     * Everything else goes to openFileByType with selectIndex.
     */
    fun openAttachment(url: String?, selectIndex: Int, fileDao: AttachmentDomainDao?) {
        if (!TextUtils.isEmpty(url)) {
            // Being previewable is decided by FileUtils.isPreviewable, and a local file is one
            // with no http in its path that exists on disk.
            if (!FileUtils.isPreviewable(url) && !url!!.contains("http") && File(url).exists()) {
                FileUtils.openWithExternalApp(requireContext(), url)
            } else if (!mTicket!!.isGenericType && !FileUtils.isPreviewable(url)) {
                if (url != null) {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(getString(R.string.you_must_download_for_view))
                    builder.setCancelable(false)
                    builder.setPositiveButton(getString(R.string.download)) { _, _ ->
                        applyUserCredentials(url)
                    }
                    builder.setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
                    val dialog: Dialog = builder.create()
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
            } else {
                openFileByType(url, selectIndex, fileDao)
            }
        }
    }

    /**
     * After an error the page saves and closes at once. A BaseAppActivity host asks for
     * confirmation before saving. Other hosts first close an open reply panel and only close the
     * page when no reply is shown.
     */
    open fun handleBackPressed() {
        if (isError) {
            saveAndClose()
        } else {
            val activity = activity
            if (activity is BaseAppActivity) {
                activity.confirmBack { saveAndClose() }
            } else {
                // An open reply panel is closed by the first back press, and a second one leaves.
                if (binding.layoutReply.visibility == View.VISIBLE) {
                    binding.layoutReply.isVisible = false
                    resetBottomSheet()
                } else {
                    resetBottomSheet()
                    saveAndClose()
                }
            }
        }
    }

    /**
     * Refreshes the file list and its heading. A non-empty adapter shows the attach string. An
     * empty one shows no_attachments, unless the form has a type 16 element among its elements or
     * officerElements, in which case the heading is cleared.
     */
    fun updateAttachmentLabel() {
        filesAdapter.notifyDataSetChanged()
        // Requires filesAdapter, which setupFilesList creates during setupViews.
        val text = if (filesAdapter.attachments.size == 0) {
            val ticket = mTicket
            if (ticket != null) {
                val formBuilderDomainDao = ticket.formBuilderResult
                val warning = if (formBuilderDomainDao != null) {
                    val otherAttachment =
                        formBuilderDomainDao.elements.findLast { x: ElementDomainDao -> x.type == 16 } != null
                    val officerAttachment =
                        formBuilderDomainDao.officerElements.findLast { x: ElementDomainDao -> x.type == 16 } != null
                    if (officerAttachment || otherAttachment) {
                        null
                    } else {
                        ValdevelApp.context.getString(R.string.no_attachments)
                    }
                } else {
                    ValdevelApp.context.getString(R.string.no_attachments)
                }
                // warning is null only when such a type 16 element exists, so a non-empty warning
                // turns into the no_attachments text.
                if (!TextUtils.isEmpty(warning)) {
                    ValdevelApp.context.getString(R.string.no_attachments)
                } else {
                    null
                }
            } else {
                ValdevelApp.context.getString(R.string.no_attachments)
            }
        } else {
            getString(R.string.attach)
        }
        binding.tvAttachmentLabel.text = text
    }

    override fun onErrorDismissed() {
        if (isError) {
            onBackPressed()
        }
    }

    open fun onAfterLoad() {}

    /**
     * The add-attachment area is hidden, and the files run in a horizontal list over att_ls.
     */
    fun setupFilesList() {
        binding.layoutAddAttachment.isVisible = false
        filesAdapter = AttachmentAdapter2(this, att_ls)
        val layoutManager2 = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvAttachments.layoutManager = layoutManager2
        binding.rvAttachments.adapter = filesAdapter
    }

    /**
     * Officers get the chain category button only for chain-type tickets of jenisLayanan 0 with a
     * non-empty categoryChain. Pressing it resubmits through submitFormResult.
     */
    open fun showChainButton() {
        if (hasOfficerAccess()) {
            val ticket = mTicket
            if (ticket != null && ticket.categoryChain.isNotEmpty() &&
                ticket.categoryType == AppConstants.CATEGORY_TYPE_CHAIN &&
                mTicket!!.jenisLayanan == 0
            ) {
                binding.btnChainCategory.isVisible = true
                binding.btnChainCategory.setOnClickListener { submitFormResult() }
            }
        }
    }

    /**
     * An empty comments list swaps the list for the chat empty state. The counter always shows the
     * size followed by the comment string, for example 3 followed by that string.
     */
    fun updateCommentList() {
        commentAdapter.notifyDataSetChanged()
        if (ticketViewModel.comments.size == 0) {
            binding.rvComments.isVisible = false
            binding.layoutEmptyComment.container.isVisible = true
            binding.layoutEmptyComment.ivIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_chat)
            )
            binding.layoutEmptyComment.tvTitle.text = getString(R.string.comment_is_empty)
            binding.layoutEmptyComment.tvDescription.text = getString(R.string.lets_be_first_for_comment)
        } else {
            binding.rvComments.isVisible = true
            binding.layoutEmptyComment.container.isVisible = false
        }
        val size = ticketViewModel.comments.size
        binding.tvCommentCount.text = "" + size + " " + ValdevelApp.context.getString(R.string.comment)
    }

    open fun setupToolbarTitle() {
        setToolbarTitle(getString(R.string.detail_request_service))
    }

    /**
     * For officers, the resend button is shown only when every hide condition fails. The hide
     * conditions are: the ticket has expired; its category is not the chain type; it is a queue
     * service; or its chain history is non-empty and its last entry belongs to another ticket.
     */
    open fun showActionButton() {
        if (hasOfficerAccess()) {
            val ticket = mTicket
            // && binds tighter than ||, so the chain history test is one condition. A chain ticket
            // that is not expired, not a queue service and whose last history entry has its own
            // ticketId shows the button.
            if (ticket != null && (ticket.isExpired ||
                        mTicket!!.categoryType != AppConstants.CATEGORY_TYPE_CHAIN ||
                        mTicket!!.jenisLayanan == AppConstants.SERVICE_TYPE_QUEUE ||
                        mTicket!!.chainTicketHistory.isNotEmpty() &&
                        mTicket!!.chainTicketHistory.last().ticketId != mTicket!!.ticketId)
            ) {
                binding.btnResend.isVisible = false
            } else {
                binding.btnResend.isVisible = true
                binding.btnResend.setOnClickListener { submitFormResult() }
            }
        }
    }

    /**
     * Marks the ticket read, clears its new-comment count and sets its attachmentCount before
     * sending it back as JSON under the pass_data key. A serialisation error is printed and the
     * page closes anyway.
     */
    fun saveAndClose() {
        val ticket = mTicket
        if (ticket != null) {
            ticket.isRead = AppConstants.READ_STATUS_READ
            ticket.newComment = 0
            ticket.attachmentCount = att_ls.size
            try {
                val key = getString(R.string.pass_data)
                setResultData(ValdevelApp.gson.toJson(mTicket), key)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // super.onBackPressed is called, not this class's override, because the override calls
        // handleBackPressed, which would call back here.
        super.onBackPressed()
    }

    /**
     * Removes any pending debounce, deferred and delayed runnables, then unregisters the receiver.
     * An IllegalArgumentException from unregistering a receiver that is no longer registered is
     * printed and ignored.
     */
    open fun releaseCallbacks() {
        val pendingDebounce = debounceTask
        if (pendingDebounce != null) {
            debounceHandler.removeCallbacks(pendingDebounce)
        }
        val pendingTask = task
        if (pendingTask != null) {
            taskHandler.removeCallbacks(pendingTask)
        }
        val pendingDelay = taskDelay
        if (pendingDelay != null) {
            delayHandler.removeCallbacks(pendingDelay)
        }
        // The receiver field stays set after this, so the next onResume tries the same
        // unregistration and reaches the same catch.
        try {
            if (receiver != null) requireContext().unregisterReceiver(receiver)
        } catch (iae: IllegalArgumentException) {
            iae.printStackTrace()
        }
    }

    /**
     * Passes the attachment element's file name, allowed types and image limits on to pickFile.
     */
    fun pickAttachmentFile(data: AttachmentDomainDao) {
        requireContext()
        pickFile(
            data.fileName, data.typeFiles,
            data.imageMaxSize, data.imageOrientationType,
            data.imageRatioType, data.imageCameraOnlyForMobile
        )
    }

    /**
     * Runs only once the storage permission check passes. Otherwise code 124 in
     * onRequestPermissionsResult calls this again after a grant.
     */
    open fun pickFileFromStorage() {
        if (FileUtils.checkStoragePermission(this, 124)) {
            // A stored GROUP_ELEMENT_KEY means the file is for a form element, picked with that
            // element's attachment settings. Without the key a general file pick is started for
            // the comment.
            val idGrupUpdate = PreferenceStore.getString(FormBuilderConstants.GROUP_ELEMENT_KEY)
            if (TextUtils.isEmpty(idGrupUpdate)) {
                requireContext()
                pickFiles(false)
            } else {
                try {
                    val attachData = ValdevelApp.gson.fromJson(idGrupUpdate, ElementDomainDao::class.java)
                    if (attachData != null) {
                        val f = attachData.attachmentDomainDao
                        if (f != null) {
                            pickAttachmentFile(f)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A ticket id of -1 closes the page and shows the not-found toast. Otherwise the read-status
     * update goes first, and any non-idle read state, success or not, starts the detail load.
     */
    fun setupViews() {
        if (ticketId == -1) {
            super.onBackPressed()
            Toast.makeText(requireContext(), getString(R.string.error_message_data_not_found), Toast.LENGTH_SHORT).show()
        } else {
            val activity = activity
            if (activity is BaseAppActivity) {
                activity.invalidateOptionsMenu()
            }
            // Comments start loading in parallel with the read update, without waiting for the
            // detail.
            ticketViewModel.readState.observe(this) { state ->
                if (state !is IdleState) loadTicketDetail()
            }
            ticketViewModel.updateReadStatus(ticketId)
            loadComments()
            setupFilesList()
            commentAdapter = CommentAdapter(this, ticketViewModel.comments, this)
            binding.rvComments.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rvComments.adapter = commentAdapter
            // Every scroll change calls fetchExternalData, whose own guard keeps repeated calls
            // from starting overlapping loads.
            binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                fetchExternalData()
            })
        }
    }

    /**
     * An approved ticket loses the comment input and gets the resubmit panel, whose button uses
     * submitFormResult.
     */
    open fun showFinishedState() {
        val ticket = mTicket
        if (ticket != null && ticket.status == 2) {
            binding.layoutCommentInput.isVisible = false
            try {
                binding.layoutResubmit.isVisible = true
                binding.btnResubmit.setOnClickListener { submitFormResult() }
            } catch (e: Exception) {
                binding.layoutResubmit.isVisible = false
                e.printStackTrace()
            }
        }
    }

    /**
     * Clears the local lists before reloading, so the adapter never shows old and new comments
     * together. It is used by the menu, notifications, the form's refresh and file-viewer results.
     */
    fun refreshComments() {
        formResultList.clear()
        ticketViewModel.comments.clear()
        loadComments()
    }

    /**
     * binding must be assigned here before setupViews, because setupViews touches views straight
     * away.
     */
    open fun initBinding() {
        binding = fragmentBinding
        setupViews()
    }

    /**
     * Routes a picked file path. Without a stored GROUP_ELEMENT_KEY it goes to the comment
     * attachments. Otherwise it goes into that form element, which is redrawn through formTicket.
     */
    open fun addAttachmentResult(path: String?) {
        if (!TextUtils.isEmpty(path)) {
            val idGrupUpdate = PreferenceStore.getString(FormBuilderConstants.GROUP_ELEMENT_KEY)
            if (TextUtils.isEmpty(idGrupUpdate)) {
                // A fileIndex that is null or at most 0 appends the path to selectedFiles. A
                // positive index, for example 2, replaces that file. The index is reset to -1
                // afterwards either way.
                val index = ticketViewModel.fileIndex.value
                if (index == null || index <= 0) {
                    if (path != null) {
                        ticketViewModel.selectedFiles.value!!.add(path)
                    }
                } else {
                    ticketViewModel.replaceFile(path!!)
                }
                ticketViewModel.mutableFileIndex.value = -1
                attachAdapter.notifyDataSetChanged()
            } else {
                try {
                    // The element's attachment takes the result's elementId as its attachmentId
                    // when that id is positive. It also gets the new path and a sendStatus of 0
                    // before the renderer updates it.
                    val dao = ValdevelApp.gson.fromJson(idGrupUpdate, ElementDomainDao::class.java)
                    val f = dao.attachmentDomainDao
                    if (f != null) {
                        val s = dao.elementResult
                        if (s != null && s.elementId > 0) {
                            f.attachmentId = s.elementId
                        }
                        f.filePath = path
                        f.sendStatus = 0
                    }
                    formTicket.updateElement(dao)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Debounces incoming notifications before reloading the comments
    override fun onDataUpdated(s: String) = onNotificationReceived(s)

    /**
     * Does nothing until a ticket has loaded. Otherwise every call cancels the pending refresh and
     * schedules a new one a second later, so three notifications 300 ms apart produce one comment
     * reload 1 s after the last.
     */
    fun onNotificationReceived(value: String?) {
        if (mTicket != null) {
            val pending = debounceTask
            if (pending != null) {
                debounceHandler.removeCallbacks(pending)
            }
            val runnable = Runnable { refreshComments() }
            debounceTask = runnable
            debounceHandler.postDelayed(runnable, 1000L)
        }
    }

    /**
     * Saves the queue card as a PNG once both storage permissions are held. Otherwise the result
     * for reqPermissions calls this again after a grant.
     */
    fun saveQrCodeImage() {
        val permission = PermissionHelper(requireContext())
        val permissions = ArrayList<String>()
        permissions.add("Read External Storage")
        permissions.add("Write External Storage")
        if (permission.checkPermissions(this, permissions, reqPermissions)) {
            // The save button is hidden while drawing so it does not appear in the saved image,
            // and it is shown again after success or an IOException.
            binding.layoutQueue.btnSaveQr.isVisible = false
            try {
                val card = binding.layoutQueue.cardQueue
                // The bitmap has the card's current size. The card background, or white when the
                // card has none, is drawn under the card itself.
                val bitmap = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val bg = card.background
                if (bg != null) {
                    bg.draw(canvas)
                } else {
                    canvas.drawColor(Color.WHITE)
                }
                card.draw(canvas)

                // From Android R onward the file goes in a folder named after the app under
                // Downloads; earlier versions use that folder at the root of external storage.
                val directoryPath: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + getString(R.string.app_name))
                } else {
                    File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name))
                }

                if (!directoryPath.exists()) {
                    directoryPath.mkdirs()
                }

                // The queue number text is the file name, so saving the same queue again writes
                // over the same PNG.
                val qrCodeName = binding.layoutQueue.tvQueueNumber.text.toString()
                val fileurl = directoryPath.absolutePath + "/" + qrCodeName + ".png"
                val fos = FileOutputStream(fileurl)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()
                Toast.makeText(requireContext(), getString(R.string.saved_to_folder, fileurl), Toast.LENGTH_SHORT).show()
            } catch (e: IOException) {
                e.printStackTrace()
                showErrorMessage(e.message)
            }
            binding.layoutQueue.btnSaveQr.isVisible = true
        }
    }

    override fun onAttachmentSelected(attachment: AttachmentDomainDao) = onAttachmentClick(attachment)

    /**
     * Officers opening a file whose verificationStatus is 1 pass 3 as the index. Every other case
     * passes 0, which openFileByType treats as the direct-open path.
     */
    fun onAttachmentClick(fileDao: AttachmentDomainDao) {
        if (hasOfficerAccess()) {
            if (fileDao.verificationStatus == 1) {
                openAttachment(fileDao.filePath, 3, fileDao)
            } else {
                openAttachment(fileDao.filePath, 0, fileDao)
            }
        } else {
            openAttachment(fileDao.filePath, 0, fileDao)
        }
    }

    /**
     * A single refresh item is added and always shown in the toolbar. handleMenuItem treats any
     * item other than home as this refresh.
     */
    open fun addRefreshMenu(menu: Menu) {
        menu.add(getString(R.string.refresh)).setTitle(getString(R.string.refresh))
            .setIcon(R.drawable.ic_refresh).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS
            )
    }

    /**
     * The home item goes back, and anything else reloads the comments.
     */
    open fun handleMenuItem(menuItem: MenuItem) {
        if (menuItem.itemId != android.R.id.home) {
            refreshComments()
        } else {
            onBackPressed()
        }
    }

    /**
     * Builds the history bottom sheet from ticketViewModel.histories as it stands when opened,
     * showing the empty layout when there is none. The previous sheet and reply state are reset
     * first.
     */
    fun showHistoryDialog() {
        resetBottomSheet()
        val view = LayoutInflater.from(context).inflate(R.layout.layout_history, null, true)
        val rvHistory: RecyclerView = view.findViewById<RecyclerView>(R.id.rv_disposition_history)!!
        val layoutEmptyDispositionHistory: LinearLayout =
            view.findViewById<LinearLayout>(R.id.ll_empty_disposition_history)!!
        if (ticketViewModel.histories.size == 0) {
            layoutEmptyDispositionHistory.isVisible = true
            rvHistory.isVisible = false
        } else {
            layoutEmptyDispositionHistory.isVisible = false
            rvHistory.isVisible = true

            val adapter = TicketHistoryAdapter(ticketViewModel.histories)
            rvHistory.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvHistory.adapter = adapter
        }

        showBottomSheet(view)
    }

    /**
     * isOwner is the index chosen in onAttachmentClick. Values other than 0 and 1 on a generic
     * ticket store the attachment as JSON for FileViewerFragment and navigate to its deep link
     * with that value.
     */
    open fun openFileByType(url: String?, isOwner: Int, fileDao: AttachmentDomainDao?) {
        // For example, an officer opening a verified file on a generic ticket passes 3 and lands
        // in the file viewer. A 0 always goes to openFile.
        if (isOwner != 1 && isOwner != 0 && mTicket!!.isGenericType) {
            if (fileDao != null) {
                PreferenceStore.putString(
                    FileViewerFragment.ATTACHMENT_DAO_KEY,
                    ValdevelApp.gson.toJson(fileDao)
                )
                val deepLink = Uri.parse(ValdevelApp.context.getString(R.string.feature_fileviewer, isOwner))
                navigateToUri(false, deepLink)
            }
        } else {
            // Direct opening uses the attachment's own filePath when present, falling back to url,
            // and sends the same CTL-BEARER authorization as downloads.
            val token = PreferenceStore.getString("USER_TOKEN")
            val authorization = if (!TextUtils.isEmpty(token)) "CTL-BEARER " + token else ""
            val fileDataPath = fileDao?.filePath ?: url

            openFile(url, fileDataPath, isOwner, {
                showLoading()
            }, {
                hideLoading()
            }, authorization)
        }
    }

    /**
     * A null path from the picker is dropped here, and empty paths are dropped again in
     * addAttachmentResult.
     */
    override fun onFilePicked(path: String?) {
        if (path != null) {
            addAttachmentResult(path)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        addRefreshMenu(menu)
    }

    /**
     * Callbacks and the receiver are released before the base class tears down the view, so no
     * pending runnable runs against a destroyed binding.
     */
    final override fun onDestroyView() {
        releaseCallbacks()
        super.onDestroyView()
    }

    /**
     * Returning false leaves the item to other handlers after handleMenuItem has acted.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        handleMenuItem(item)
        return false
    }

    /**
     * Each request code retries the action that asked for it once every result is granted: 124
     * picks a file, 127 repeats the download header step and reqPermissions saves the QR image.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 124) {
            // An empty grantResults array (an interrupted request) runs nothing.
            if (grantResults.isNotEmpty() && grantResults.filter { x: Int -> x != PackageManager.PERMISSION_GRANTED }
                    .size == 0) {
                pickFileFromStorage()
            }
        } else if (requestCode == 127) {
            if (grantResults.isNotEmpty() && grantResults.filter { x: Int -> x != PackageManager.PERMISSION_GRANTED }
                    .size == 0) {
                applyUserCredentials(null)
            }
        } else if (requestCode == reqPermissions) {
            if (grantResults.isNotEmpty() && grantResults.filter { x: Int -> x != PackageManager.PERMISSION_GRANTED }
                    .size == 0) {
                saveQrCodeImage()
            }
        }
    }

    /**
     * The registration happens before super.onResume.
     */
    final override fun onResume() {
        // A new receiver is created and registered on each resume, after any earlier one is
        // unregistered. The last one is unregistered in releaseCallbacks from onDestroyView.
        val previousReceiver = receiver
        if (previousReceiver != null) {
            try {
                requireContext().unregisterReceiver(previousReceiver)
            } catch (iae: IllegalArgumentException) {
                iae.printStackTrace()
            }
        }
        // The fragment listens through the receiver's listener, which reaches onDataUpdated and
        // from there the debounced refresh.
        val notificationReceiver = NotificationBroadcastReceiver()
        receiver = notificationReceiver
        notificationReceiver.listener = this

        // From Tiramisu onward registration goes through ReceiverCompat, and earlier versions call
        // registerReceiver directly. Both use the same action string resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerReceiver(
                requireContext(),
                receiver,
                IntentFilter(getString(R.string.notification_broadcast_receiver))
            )
        } else {
            requireContext().registerReceiver(receiver, IntentFilter(getString(R.string.notification_broadcast_receiver)))
        }
        super.onResume()
    }

    /**
     * The toolbar title is set on every start through the open setupToolbarTitle, so subclasses
     * can rename the screen.
     */
    override fun onStart() {
        super.onStart()
        setupToolbarTitle()
    }

    /**
     * File viewer results go to onFileViewerResult. The group file update result only reloads the
     * comments.
     */
    override fun initFragmentResultListeners() {
        super.initFragmentResultListeners()
        listenFragmentResult(FileViewerFragment.resultKey) { result -> onFileViewerResult(result) }
        // This result's payload is ignored.
        listenFragmentResult("GROUP_UPDATE_FILE_RESULT") {
            refreshComments()
        }
    }

    override fun onBackPressed() {
        handleBackPressed()
    }

    /**
     * A missing ticket id argument gives -1, which setupViews rejects.
     */
    override fun initArguments() {
        ticketId = requireArguments().getInt(getString(R.string.pass_ticket_id), -1)
    }

    /**
     * Two preference keys are written with their own names as values before the views are bound.
     */
    override fun initView() {
        PreferenceStore.putValue("DELETE_COMMENT_FUCTION", "DELETE_COMMENT_FUCTION")
        PreferenceStore.putValue("COMMENT_STATUS_ACTIVATION", "COMMENT_STATUS_ACTIVATION")
        initBinding()
    }

    /**
     * The toolbar action view goes through onBackPressed, and so through handleBackPressed and its
     * confirm step.
     */
    override fun initListeners() {
        binding.btnSendComment.setOnClickListener { submitComment() }
        val actionView = getToolbarActionView()
        actionView.setOnClickListener { onBackPressed() }
        binding.btnStatusHistory.setOnClickListener { showHistoryDialog() }
        binding.btnAttach.setOnClickListener { pickFileFromStorage() }
    }

    /**
     * The file viewer's answer (FileViewerResultDomainDao JSON): a revised file (action 3) replaces
     * its attachment at the back end (UpdateAttachmentLambda, status 2); anything else reloads the
     * comments.
     */
    fun onFileViewerResult(json: Any?) {
        // A payload that is not a String or is not valid JSON is printed and treated as null,
        // which falls through to a comment reload.
        val result = try {
            ValdevelApp.gson.fromJson(json as String?, FileViewerResultDomainDao::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val attachment = result?.attachmentDomainDao
        val path = result?.revisionPath
        // The attachment update needs action type 3 together with both an attachment and a
        // revision path. Otherwise the comments are reloaded.
        if (result != null && result.actionType == 3 && attachment != null && path != null) {
            ticketViewModel.validationError.observe(this) { state -> handleUpdateAttachmentState(state) }
            ticketViewModel.updateAttachment(ticketId, attachment, path, 2)
        } else {
            refreshComments()
        }
    }

    /** The state of a replaced attachment: the new one takes the old one's place in the list. */
    fun handleUpdateAttachmentState(state: FragmentConstants?) {
        when (state) {
            is IdleState -> showLoading()
            is Success -> {
                hideLoading()
                val updated = state.value as AttachmentDomainDao
                // The entry is found by attachmentId. When none matches, nothing in att_ls changes
                // and old stays null.
                val index = att_ls.indexOfFirst { it.attachmentId == updated.attachmentId }
                // ArrayList.set returns the entry it replaced, so old holds the previous
                // attachment whose typeName goes into the success text.
                val old = if (index >= 0) att_ls.set(index, updated) else null
                filesAdapter.notifyDataSetChanged()
                showSuccessSheet(
                    getString(R.string.congrats),
                    getString(R.string.revision) + " " + getString(R.string.file) + " '" + old?.typeName + "' " + getString(R.string.success)
                )
            }
            is ErrorState -> {
                hideLoading()
                showErrorToast(state.error)
            }
            is EmptyState -> {
                hideLoading()
                showNoInternetSheet(null)
            }
        }
    }

    /** Shows the state of a comment's cancel (CommentClickListener). */
    fun handleDeleteCommentState(state: FragmentConstants?) {
        when (state) {
            is IdleState -> showLoading()
            is Success -> {
                hideLoading()
                commentAdapter.notifyDataSetChanged()
            }
            is ErrorState -> {
                hideLoading()
                showErrorToast(state.error)
            }
            is EmptyState -> {
                hideLoading()
                showNoInternetSheet(null)
            }
        }
    }

    /** Cancels this request (the queue card's cancel, once confirmed) and shows it again. */
    fun cancelQueue() {
        ticketViewModel.booleanResult.observe(this) { state ->
            if (state is IdleState) showLoading() else hideLoading()
            if (state is Success) loadTicketDetail()
            if (state is ErrorState) showErrorMessage(state.error?.message)
        }
        ticketViewModel.cancelTicket(ticketId)
    }

    // The names the other version of this screen's pieces (app/garrodor: StateHandlerRef,
    // DetailRequestAction, DetailRequestCallback, OptionSelectCallback, the detail click listeners)
    // use for what this screen has under other names.

    /** The request's form as drawn, or null before it is drawn. */
    val formBuilderView: FormBuilderRenderer? get() = if (::form.isInitialized) form else null

    /** The drawn form whose attachment element is being picked. */
    var attachmentFormView: FormBuilderRenderer? = null

    /** The pending pending-element run (on [taskHandler]). */
    var deferredTask: Runnable?
        get() = task
        set(value) { task = value }

    /** The pending options run (on [delayHandler]). */
    var delayedTask: Runnable?
        get() = taskDelay
        set(value) { taskDelay = value }

    /** The request's files (the list [filesAdapter] shows). */
    val attachments get() = att_ls
    /**
     * selectedAttachments is the same att_ls list as attachments, not a filtered copy.
     */
    val selectedAttachments get() = att_ls

    /**
     * hasError reads and writes isError, so setting it changes the back and error-dismiss
     * behaviour.
     */
    var hasError: Boolean
        get() = isError
        set(value) { isError = value }

    @JvmField
    val attachmentAdapter = attachAdapter

    /** Loads the request again. */
    fun loadTicketData() = loadTicketDetail()

    /** Loads the comments again. */
    fun loadTicketStatus() = loadComments()

    /**
     * This is the same guarded external data load that scrolling triggers.
     */
    fun loadExternalData() = fetchExternalData()

    companion object {
        /** [handleTicketDetail] of [fragment] (StateHandlerRef kind 4). */
        @JvmStatic
        fun handleTicketState(fragment: DetailMyRequestFragment, state: FragmentConstants?) = fragment.handleTicketDetail(state)

        /** [handleDraftResult] of [fragment] (StateHandlerRef kind 9). */
        @JvmStatic
        fun handleDraftResult(fragment: DetailMyRequestFragment, state: FragmentConstants?) = fragment.handleDraftResult(state)

        // Lets callers outside the class start the private submitFormResult of the given fragment.
        @JvmStatic
        fun submitFormResult(fragment: DetailMyRequestFragment) = fragment.submitFormResult()

        /** The cancel confirmed in the queue card's dialog (DialogConfirmListener mode 0). */
        @JvmStatic
        fun loadTicketData(fragment: DetailMyRequestFragment) = fragment.cancelQueue()
    }
}
