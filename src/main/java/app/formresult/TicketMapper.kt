/*
 * Turns a TicketDao from the data layer into a TicketDomainDao. Most fields are copied directly,
 * while others are derived: list and detail description text, fallbacks for creator name and
 * email, flow-builder state, the status label, attachments and the form result. Disposition, chain
 * and detail helpers each run inside runBlocking, which holds the calling thread until the block
 * completes. Attachments go through AttachmentMappingLambda and the form through FormResultMapper.
 * describeContent swaps raw text that holds a link, location or file reference for a short
 * localized label.
 */
package app.formresult

import android.text.TextUtils
import ui.LoadingIndicator
import app.constants2.ApiEndpoints
import app.resources4.StringResources
import app.ticket.TicketApiConstants
import co.id.valdevel.data_garrodor.data.TicketDao
import co.id.valdevel.domain_garrodor.data.ChainTicketHistoryDomainDao
import co.id.valdevel.domain_garrodor.data.ChainCategoryDomainDao
import co.id.valdevel.domain_garrodor.data.DispositionByDomainDao
import co.id.valdevel.domain_garrodor.data.OfficerSignaturesDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.RawResultDomainDao
import java.util.Locale
import kotlinx.coroutines.runBlocking

/**
 * Mapper for TicketDao -> TicketDomainDao.
 */
object TicketMapper {

    /**
     * A null ticketDao yields a TicketDomainDao holding only its default values. Otherwise fields
     * are set in the order below, and collectTicketDetail is called last, receiving a result on
     * which every other field has already been set.
     */
    fun toDomain(ticketDao: TicketDao?): TicketDomainDao {
        val result = TicketDomainDao()
        if (ticketDao != null) {
            result.estimation = ticketDao.estimation
            result.externalUrl = ticketDao.externalUrl
            result.ticketId = ticketDao.ticketId
            result.ticketNumber = ticketDao.ticketNumber
            result.smartgovLayananId = ticketDao.smartgovLayananId
            result.smartgovKey = ticketDao.smartgovKey
            result.opdId = ticketDao.opdId
            result.isRead = ticketDao.isRead
            result.divisiOpdKabupatenKotaId = ticketDao.divisiOpdKabupatenKotaId
            result.newComment = ticketDao.newComment
            result.code = ticketDao.code
            // Only the value 1 counts as assigned. For channel-flow tickets this value is
            // overwritten further down.
            result.isAssigned = ticketDao.isAssigned == 1
            // A ticket is generic when it has no code, or when its code, after
            // LoadingIndicator.orEmpty, equals ApiEndpoints.taxCodeSpecialC.
            result.isGenericType = TextUtils.isEmpty(ticketDao.code) || LoadingIndicator.orEmpty(ticketDao.code) == ApiEndpoints.taxCodeSpecialC
            result.categoryType = ticketDao.type
            result.kabupatenKotaName = ticketDao.kabupatenKotaName
            result.category = ticketDao.category
            result.ticketCategoryId = ticketDao.ticketCategoryId
            result.approvedByGarrodor = ticketDao.approvedByGarrodor
            result.isExpired = ticketDao.isExpired
            result.withCommunication = ticketDao.komunikasi
            result.integrasi = ticketDao.integrasi

            // Description handling
            val description = ticketDao.description
            // A null description leaves both description fields at their defaults, whereas the
            // branches below set them to null explicitly.
            if (description != null) {
                // Text that holds both brackets and both the "answer": and "question": keys is
                // treated as a JSON array of question and answer pairs, for example
                // [{"question":"Color","answer":"Blue"}].
                if (description.contains("[", false) && description.contains("]", false) &&
                    description.contains("\"answer\":", false) && description.contains("\"question\":", false)
                ) {
                    try {
                        // Gson needs the full generic Type to build a List<RawResultDomainDao>,
                        // not just a raw List.
                        val listType = TicketListType().type
                        val rawResultDomainDaos = ValdevelApp.gson.fromJson<List<RawResultDomainDao>>(description, listType)
                        // An empty array clears both description fields, the same result as a
                        // parse failure.
                        if (rawResultDomainDaos.size > 0) {
                            val descriptionOnList = ArrayList<String>()
                            val descriptionOnDetailList = ArrayList<String>()
                            for (rawResult in rawResultDomainDaos) {
                                var question = rawResult.question
                                if (!question.isNullOrEmpty()) {
                                    // An empty question has no last character and is kept
                                    // as is.
                                    val lastChar = question.last().toString()
                                    // A question that already ends in "?" or ":" keeps its
                                    // punctuation. Any other question gets " :" appended, so
                                    // "Color" becomes "Color :" and the line reads "Color : Blue".
                                    if (lastChar != "?" && lastChar != ":") {
                                        question += " :"
                                    }
                                }
                                // The answer goes through describeContent, so an answer holding a
                                // link shows the localized "available" text instead of the link
                                // itself.
                                val description2 = describeContent(rawResult.answer)
                                val desc = "$question $description2"
                                descriptionOnDetailList.add(desc)
                                // The list view keeps at most the first two pairs whose shortened
                                // answer is non-blank, while the detail view keeps every pair.
                                // With answers "", "A", "B" and "C", the list shows A and B.
                                if (descriptionOnList.size < 2 && description2 != null && !description2.isBlank()) {
                                    descriptionOnList.add(desc)
                                }
                            }
                            result.descriptionOnList = descriptionOnList.joinToString("\n")
                            result.descriptionOnDetail = descriptionOnDetailList.joinToString("\n")
                        } else {
                            result.descriptionOnDetail = null
                            result.descriptionOnList = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result.descriptionOnDetail = null
                        result.descriptionOnList = null
                    }
                } else if (!description.isBlank() && description.length != 0 && description != "-") {
                    result.descriptionOnList = describeContent(description)
                    result.descriptionOnDetail = description
                } else {
                    result.descriptionOnDetail = null
                    result.descriptionOnList = null
                }
            }

            result.countQueue = ticketDao.antrian
            result.tipeAntrian = ticketDao.tipeAntrian
            // When tipeDisposisi is 0 the result is simply 0; any other value is replaced by the
            // ticket's opdId.
            result.officerOpdDisposisi = if (ticketDao.tipeDisposisi == 0) {
                ticketDao.tipeDisposisi
            } else {
                ticketDao.opdId
            }

            val pegawaiSignatures = ticketDao.pegawaiSignatures
            val newPegawaiSignatures = ArrayList<OfficerSignaturesDomainDao>()
            // Each signature is copied into a new domain object, keeping the source order.
            for (signaturesDao in pegawaiSignatures) {
                newPegawaiSignatures.add(OfficerSignaturesDomainDao(
                    signaturesDao.id, signaturesDao.name, signaturesDao.status, signaturesDao.dateTime))
            }
            result.officerSignatures = newPegawaiSignatures

            // When namaPembuat is empty, namaPemohon is shown as the creator.
            result.creatorName = if (TextUtils.isEmpty(ticketDao.namaPembuat)) {
                ticketDao.namaPemohon
            } else {
                ticketDao.namaPembuat
            }
            result.opdCreatorName = ticketDao.namaOpdKabupatenPembuat
            result.status = ticketDao.status
            result.respondedBy = ticketDao.respondedBy
            result.attachmentCount = ticketDao.lampiran
            result.comments = ticketDao.komentar
            result.createdById = ticketDao.createdBy
            result.createdByEmail = ticketDao.createdByUmum
            // createdByUmum takes precedence, and createdByEmail is used only when createdByUmum
            // is empty.
            if (TextUtils.isEmpty(ticketDao.createdByUmum)) {
                result.createdByEmail = ticketDao.createdByEmail
            }
            result.createdAt = ticketDao.createdAt
            result.updatedBy = ticketDao.updatedBy
            result.updatedAt = ticketDao.updatedAt
            result.isApproval = ticketDao.isOwner
            result.opdApprovalId = ticketDao.isOwnerOpdId
            result.printNumber = ticketDao.printNumber
            result.isContainTemplate = ticketDao.template
            result.userEmailReference = ticketDao.userEmailReference

            // Disposition by
            val dispositionBy = ArrayList<DispositionByDomainDao>()
            // dispositionBy starts empty and is handed to collectDispositions. The domain field is
            // assigned only after the blocking call returns.
            runBlocking { collectDispositions(ticketDao, dispositionBy) }
            result.dispositionBy = dispositionBy

            result.jenisLayanan = ticketDao.jenisLayanan
            result.additionalCode = ticketDao.additionalCode
            result.qrCode = ticketDao.qrCode

            // Without detailAntrian, every queue field keeps its default value.
            val queueDetailDao = ticketDao.detailAntrian
            if (queueDetailDao != null) {
                result.queueId = queueDetailDao.id
                result.queueScheduleId = queueDetailDao.scheduleId
                result.queueKabupatenKotaId = queueDetailDao.kabupatenKotaId
                result.queueUserId = queueDetailDao.userId
                result.queueNama = queueDetailDao.nama
                result.queueTicketCategoryId = queueDetailDao.ticketCategoryId
                result.queueTicketId = queueDetailDao.ticketId
                result.queueNoAntrian = queueDetailDao.noAntrian
                result.queueSystemOrderNo = queueDetailDao.systemOrderNo
                result.queueTanggal = queueDetailDao.tanggal
                result.queueJamMulai = queueDetailDao.jamMulai
                result.queueJamSelesai = queueDetailDao.jamSelesai
                result.queueStatus = queueDetailDao.status
                result.queueZonaWaktu = queueDetailDao.zonaWaktu
                result.queueCatatan = queueDetailDao.catatan
                result.queueFooterInfo = queueDetailDao.footerInfo
            }

            val chainTicketDao = ticketDao.chainTicket
            if (chainTicketDao != null) {
                result.chainTrxId = chainTicketDao.chainTrxId
                val categoryChain = ArrayList<ChainCategoryDomainDao>()
                runBlocking { collectChainCategories(chainTicketDao, categoryChain) }
                result.categoryChain = categoryChain
                val chainTicketHistoryArrayList = ArrayList<ChainTicketHistoryDomainDao>()
                runBlocking { collectChainHistory(chainTicketDao, chainTicketHistoryArrayList) }
                // sortedWith returns a new list ordered by ChainHistoryComparator, so
                // chainTicketHistoryArrayList itself stays in its collected order.
                result.chainTicketHistory = chainTicketHistoryArrayList.sortedWith(ChainHistoryComparator())
            }

            // For channel-flow tickets, the isAssigned value set earlier is reset to false. It
            // becomes true only when detailFlow is present, and then the flow-builder permissions
            // are copied as well.
            if (ticketDao.alurLayanan == TicketApiConstants.CHANNEL_ID) {
                result.isAssigned = false
                result.alurLayanan = ticketDao.alurLayanan
                val detailFlowCommon = ticketDao.detailFlow
                if (detailFlowCommon != null) {
                    result.isAssigned = true
                    result.flowBuilderTanggungJawabIds = detailFlowCommon.tanggungJawabIds
                    result.flowBuilderCurrentPosition = detailFlowCommon.currentPosition
                    result.flowBuilderNameCurrentStep = detailFlowCommon.nameCurrentStep
                    result.flowBuilderCurrentFlowDetailId = detailFlowCommon.currentFlowDetailId
                    result.flowBuilderIsLastFlow = detailFlowCommon.isLastFlow
                    result.flowBuilderIsFirstFlow = detailFlowCommon.isFirstFlow
                    result.flowBuilderCanRevisi = detailFlowCommon.canRevisi
                    result.flowBuilderCanReject = detailFlowCommon.canReject
                    result.flowBuilderCanApprove = detailFlowCommon.canApprove
                    result.flowBuilderCanSign = detailFlowCommon.canSign
                }
                result.statusLabels = ticketDao.statusLabels
                // A single label is shown as is. With more than one, for example three, the
                // in_process string is formatted with the count 3. Nothing is set when statusLabel
                // is null.
                if (ticketDao.statusLabel != null) {
                    result.statusLabel = ticketDao.statusLabel
                    if (ticketDao.statusLabels.size > 1) {
                        result.statusLabel = ValdevelApp.context.getString(
                            StringResources.in_process, ticketDao.statusLabels.size)
                    }
                }
            }

            // Files and form builder
            val attachments = ticketDao.files
            // Mapped attachments are first collected in filesOfficerNote and then copied into
            // filesPdf. Null files therefore yield an empty, non-null list.
            val filesPdf = ArrayList<AttachmentDomainDao>()
            val filesOfficerNote = ArrayList<AttachmentDomainDao>()
            if (attachments != null) {
                // run appends one AttachmentDomainDao per source attachment, in source order.
                runBlocking { AttachmentMappingLambda(attachments, filesOfficerNote).run() }
            }
            filesPdf.addAll(filesOfficerNote)

            val formBuilderResult = ticketDao.formBuilderResult
            if (formBuilderResult != null) {
                val form = formBuilderResult.form
                if (form != null) {
                    val detailFlowMine = ticketDao.detailFlowMine
                    if (detailFlowMine != null) {
                        val authFormEditableDaList = detailFlowMine.authFormEditable
                        val authId = ArrayList<Int>()
                        // The elementDetailId of each editable element is collected.
                        for (authFormEditableDao in authFormEditableDaList) {
                            authId.add(authFormEditableDao.elementDetailId)
                        }
                        // The editable ids and the action value must be set on form before
                        // mapFormToDomain is called, so that the mapping sees them. The action is
                        // 2 when onlyViewElementEditable is true and 0 otherwise.
                        form.nodeEditableElementIds = ArrayList(authId)
                        form.nodeUnauthElementAction = if (detailFlowMine.onlyViewElementEditable) 2 else 0
                    }
                    val formResultDomainDao = FormResultMapper.mapFormToDomain(form)
                    // The mapped form does not carry the wrapper's formResultId, so it is copied
                    // in afterwards.
                    formResultDomainDao.formResultId = formBuilderResult.formResultId
                    result.formBuilderResult = formResultDomainDao
                }
            }
            result.files = filesPdf

            // Runs after every other field has been set, so collectTicketDetail receives the fully
            // built result.
            runBlocking { collectTicketDetail(ticketDao, result) }
        }
        return result
    }

    fun describeContent(description: String?): String? {
        var result = description
        if (!TextUtils.isEmpty(description)) {
            // Lowercasing with Locale.ROOT keeps the matching independent of the device language.
            val lowerCase = description!!.lowercase(Locale.ROOT)
            result = if (lowerCase.contains("http://", false) || lowerCase.contains("https://", false)) {
                ValdevelApp.context.getString(StringResources.available)
            } else if (lowerCase.contains("\"lat\"", false)) {
                ValdevelApp.context.getString(StringResources.contains_location)
            } else if (lowerCase.contains("filepath", true) || lowerCase.contains(".pdf", true) ||
                lowerCase.contains(".xls", true) || lowerCase.contains(".jpg", true) ||
                lowerCase.contains(".png", true) || lowerCase.contains(".webp", true)
            ) {
                ValdevelApp.context.getString(StringResources.contains_file)
            } else {
                description
            }
        }
        return result
    }
}
