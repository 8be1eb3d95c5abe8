package id.fendador.feature_installer_sg

import android.net.Uri
import androidx.lifecycle.LiveData
import app.config.PreferenceStore
import app.config.ServerConfig
import app.ticket.TicketApiConstants
import app.viewmodel.ViewModelResolver
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import com.valdevel.feature_smartgov_lite.databinding.FragmentDetailMyrequestBinding
import com.valdevel.feature_smartgov_lite.databinding.FragmentDetailMyrequestBinding.EmptyComment
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import coroutine.CoroutineLauncher
import text.StringUtils
import ui.LoadingIndicator

// The names the SG detail (CustomMyDetailFragment, mydetail/*) uses for what the built request detail, its binding and
// the report view model have under other names.

val DetailMyRequestFragment.ticket: TicketDomainDao? get() = mTicket

/** Loads the ticket again (the detail's observer shows it). */
fun DetailMyRequestFragment.loadUserData() = ticketViewModel.getTicketDetail(ticketId)

val FragmentDetailMyrequestBinding.requestNotFound: EmptyComment get() = layoutEmptyComment
val FragmentDetailMyrequestBinding.documentList get() = rvAttachments
val FragmentDetailMyrequestBinding.btnUpdateAttachment get() = btnResend
val FragmentDetailMyrequestBinding.attachmentText get() = tvAttachmentLabel
val EmptyComment.layout get() = container
val EmptyComment.imageView get() = ivIcon
val EmptyComment.messageText get() = tvTitle
val EmptyComment.actionText get() = tvDescription

val SolmeDorReportViewModel.kabupatenLiveData: LiveData<ArrayList<TaxAttachmentDomainDao>> get() = attachmentsData
val SolmeDorReportViewModel.attachmentsLiveData get() = attachmentsData
val SolmeDorReportViewModel.attachmentsHolder get() = attachmentsData
fun SolmeDorReportViewModel.getAttachmentNames() = attachmentNames
fun SolmeDorReportViewModel.getAttachments() = attachments
fun SolmeDorReportViewModel.getSelectedFilePosition() = selectedFilePosition

/** Reloads the attachment list of the area the current list belongs to. */
fun SolmeDorReportViewModel.fetchData(force: Boolean) = loadAttachments(attachments.firstOrNull()?.kabupatenKotaId ?: 0)

/** Looks a stored JSON value up as [type] (e.g. SELECTED_AREA as LocalGovtDomainDao). */
object JsonRegistry {
    operator fun <T> get(type: Class<T>, json: String?): T? = ValdevelApp.jsonConverter.fromJson(type, json)
}

val ValdevelApp.Companion.dataRegistry get() = JsonRegistry

/** A non-PBB report attachment's template file: configurations/kode-jenis-lampiran/{code}/{file} of the area. */
fun ViewModelResolver.buildUrl(kabupatenKotaId: Int, code: String, fileName: String): String =
    "${ServerConfig.getBaseUrl()}api/v2/revenue/tax/kabupaten-kota/$kabupatenKotaId/pelaporan-non-pbb/configurations/kode-jenis-lampiran/$code/$fileName"

/** The cached ticket detail responses. */
fun ViewModelResolver.cacheKey(): String = TicketApiConstants.TICKET_DETAIL_URL

fun LoadingIndicator.encode(text: String?): String = Uri.encode(orEmpty(text))
fun LoadingIndicator.startsWith(text: String?, prefix: String) = startsWith(text, prefix, false)
fun LoadingIndicator.fileNameOf(path: String?) = extractName(path)
fun StringUtils.prefixWith(prefix: String, text: String?) = concat(prefix, text)
fun PreferenceStore.invalidate(key: String) = markCached(key)
fun CoroutineLauncher.runCoroutine(block: () -> Unit) = block()
