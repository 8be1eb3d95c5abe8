/*
 * Holds the data of one ticket as a flat set of mutable properties. Plain ticket fields sit beside
 * nested lists of officer signatures, dispositions, attachments, responsible parties, chain
 * categories and chain history, plus an optional form builder result. Queue, chain and flow
 * builder values are kept as prefixed scalar fields on the same object, not as nested objects.
 * Every property has a default, so an instance can be built with no arguments and then filled in
 * field by field.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

@Keep
data class TicketDomainDao(
    var ticketId: Int = 0,
    var ticketNumber: String? = null,
    var smartgovLayananId: Int = 0,
    var smartgovKey: String? = null,
    var divisiOpdKabupatenKotaId: Int? = null,
    var isGenericType: Boolean = true,
    var code: String? = null,
    var isAssigned: Boolean = false,
    var categoryType: Int = 0,
    var kabupatenKotaName: String? = null,
    var category: String? = null,
    var ticketCategoryId: Int = 0,
    var descriptionOnDetail: String? = null,
    var descriptionOnList: String? = null,
    var countQueue: Int = 0,
    var tipeAntrian: Int = 0,
    var officerSignatures: List<OfficerSignaturesDomainDao> = arrayListOf(),
    var creatorName: String? = null,
    var opdCreatorName: String? = null,
    var status: Int = 0,
    var respondedBy: String? = null,
    var attachmentCount: Int = 0,
    var comments: Int = 0,
    var isRead: Int = 0,
    var createdById: Int = 0,
    var createdByEmail: String? = null,
    var createdAt: Long = 0L,
    var updatedBy: String? = null,
    var updatedAt: Long = 0L,
    var isApproval: Int = 0,
    var opdApprovalId: Int = 0,
    var printNumber: String? = null,
    var isContainTemplate: Boolean = false,

    // Disposition
    var dispositionBy: List<DispositionByDomainDao> = arrayListOf(),

    // Files
    var files: ArrayList<AttachmentDomainDao> = arrayListOf(),

    // Penanggung Jawab
    var responsibility: List<PenanggungJawabDomainDao> = arrayListOf(),

    // Form Builder Result
    var formBuilderResult: FormBuilderDomainDao? = null,

    // Approve By Garrodor
    var approvedByGarrodor: Int = 0,

    var isExpired: Boolean = false,

    var withCommunication: Int = 0,
    var opdId: Int = 0,

    var externalUrl: String? = null,

    // Estimation
    var estimation: Int = 0,

    // integrasi
    var integrasi: Int = 0,
    var userEmailReference: String? = null,
    var jenisLayanan: Int = 0,

    // QueueTicket
    var additionalCode: String? = null,
    var qrCode: String? = null,
    var queueId: Int = 0,
    var queueScheduleId: Int = 0,
    var queueKabupatenKotaId: Int = 0,
    var queueUserId: Int = 0,
    var queueNama: String? = null,
    var queueTicketCategoryId: Int = 0,
    var queueTicketId: Int = 0,
    var queueNoAntrian: Int = 0,
    var queueSystemOrderNo: Int = 0,
    var queueTanggal: String? = null,
    var queueJamMulai: String? = null,
    var queueJamSelesai: String? = null,
    var queueStatus: Int = 0,
    var queueZonaWaktu: String? = null,
    var queueCatatan: String? = null,
    var queueFooterInfo: String? = null,

    // Officer Disposisi
    var officerOpdDisposisi: Int = 0,

    // Chain
    var chainTrxId: Int = 0,
    var categoryChain: List<ChainCategoryDomainDao> = arrayListOf(),
    var chainTicketHistory: List<ChainTicketHistoryDomainDao> = arrayListOf(),

    // Type Alur Layanan
    var alurLayanan: String = "1",

    // Flow Builder Additional
    var flowBuilderTanggungJawabIds: String? = null,
    var flowBuilderCurrentPosition: Int = 0,
    var flowBuilderNameCurrentStep: String? = null,
    var flowBuilderCurrentFlowDetailId: Int = 0,
    var flowBuilderIsLastFlow: Boolean = false,
    var flowBuilderIsFirstFlow: Boolean = false,
    var flowBuilderCanRevisi: Boolean = false,
    var flowBuilderCanReject: Boolean = false,
    var flowBuilderCanApprove: Boolean = false,
    var flowBuilderCanSign: Boolean = false,
    var statusLabel: String? = null,
    var statusLabels: List<String> = arrayListOf(),
    var newComment: Int = 0,
)
