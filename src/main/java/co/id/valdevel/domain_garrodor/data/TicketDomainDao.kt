package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

@Keep
data class TicketDomainDao(
    var TicketId: Int = 0,
    var TicketNumber: String? = null,
    var SmartgovLayananId: Int = 0,
    var SmartgovKey: String? = null,
    var DivisiOpdKabupatenKotaId: Int? = null,
    var isGenericType: Boolean = true,
    var Code: String? = null,
    var IsAssigned: Boolean = false,
    var CategoryType: Int = 0,
    var KabupatenKotaName: String? = null,
    var Category: String? = null,
    var TicketCategoryId: Int = 0,
    var DescriptionOnDetail: String? = null,
    var DescriptionOnList: String? = null,
    var CountQueue: Int = 0,
    var TipeAntrian: Int = 0,
    var OfficerSignatures: List<OfficerSignaturesDomainDao> = arrayListOf(),
    var CreatorName: String? = null,
    var OpdCreatorName: String? = null,
    var Status: Int = 0,
    var RespondedBy: String? = null,
    var AttachmentCount: Int = 0,
    var Comments: Int = 0,
    var IsRead: Int = 0,
    var CreatedById: Int = 0,
    var CreatedByEmail: String? = null,
    var CreatedAt: Long = 0L,
    var UpdatedBy: String? = null,
    var UpdatedAt: Long = 0L,
    var IsApproval: Int = 0,
    var OpdApprovalId: Int = 0,
    var PrintNumber: String? = null,
    var IsContainTemplate: Boolean = false,

    // Disposition
    var DispositionBy: List<DispositionByDomainDao> = arrayListOf(),

    // Files
    var Files: ArrayList<AttachmentDomainDao> = arrayListOf(),

    // Penanggung Jawab
    var Responsibility: List<PenanggungJawabDomainDao> = arrayListOf(),

    // Form Builder Result
    var FormBuilderResult: FormBuilderDomainDao? = null,

    // Approve By Garrodor
    var approvedByGarrodor: Int = 0,

    var isExpired: Boolean = false,

    var withCommunication: Int = 0,
    var OpdId: Int = 0,

    var ExternalUrl: String? = null,

    // Estimation
    var Estimation: Int = 0,

    // integrasi
    var Integrasi: Int = 0,
    var UserEmailReference: String? = null,
    var JenisLayanan: Int = 0,

    // QueueTicket
    var AdditionalCode: String? = null,
    var QrCode: String? = null,
    var QueueId: Int = 0,
    var QueueScheduleId: Int = 0,
    var QueueKabupatenKotaId: Int = 0,
    var QueueUserId: Int = 0,
    var QueueNama: String? = null,
    var QueueTicketCategoryId: Int = 0,
    var QueueTicketId: Int = 0,
    var QueueNoAntrian: Int = 0,
    var QueueSystemOrderNo: Int = 0,
    var QueueTanggal: String? = null,
    var QueueJamMulai: String? = null,
    var QueueJamSelesai: String? = null,
    var QueueStatus: Int = 0,
    var QueueZonaWaktu: String? = null,
    var QueueCatatan: String? = null,
    var QueueFooterInfo: String? = null,

    // Officer Disposisi
    var OfficerOpdDisposisi: Int = 0,

    // Chain
    var ChainTrxId: Int = 0,
    var CategoryChain: List<ChainCategoryDomainDao> = arrayListOf(),
    var ChainTicketHistory: List<ChainTicketHistoryDomainDao> = arrayListOf(),

    // Type Alur Layanan
    var AlurLayanan: String = "1",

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
    var StatusLabel: String? = null,
    var StatusLabels: List<String> = arrayListOf(),
    var NewComment: Int = 0,
)
