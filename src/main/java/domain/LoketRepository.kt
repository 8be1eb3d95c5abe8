package domain

import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import result.ApiResult

/**
 * The service-request (loket) repository that [app.api.ApiWrapper] holds; GarrodorRemoteRepository
 * implements it over TicketApi.
 */
interface LoketRepository {

    /** The ticket categories (services) of the area [cityId], narrowed by the given filters. */
    suspend fun fetchTicketList(
        cityId: Int,
        opdId: Int?,
        isCitizen: Boolean,
        serviceType: Int?,
        allOpd: Boolean,
        keyword: String?,
        includeSubcategory: Boolean
    ): ApiResult<*>

    /** One page of the citizen's (or officer's) notifications: [cityId] is the offset, [opdId] the page size (NotificationFragment pages by 30). */
    suspend fun fetchCachedItems(cityId: Int, opdId: Int, isCitizen: Boolean): ApiResult<*>

    /** The ticket with number [ticketNumber], found without login (PublicSearchTicketDomainDao). */
    suspend fun searchPublicTicket(ticketNumber: String): ApiResult<*>

    suspend fun sendComment(ticketId: Int, comment: String?, fileList: List<String>?, type: Int): ApiResult<*>

    suspend fun createTicket(
        draftId: Long, cityId: Int, category: Int, employeeIds: ArrayList<Int>, description: String?,
        formData: FormBuilderResultDomainDao?, attachments: ArrayList<String>?, queueDate: String?,
        scheduleId: Int?, chainTrxId: Int?
    ): ApiResult<*>

    suspend fun fetchUserProfile(id: Int): ApiResult<*>

    suspend fun submitDraft(id: Long): ApiResult<*>

    suspend fun fetchCategoryDetail(id: Int): ApiResult<*>

    suspend fun fetchTicketCategories(
        cityId: Int, opdId: Int?, opdType: Int, offset: Int, limit: Int, keyword: String?, forceRefresh: Boolean
    ): ApiResult<*>

    suspend fun fetchOfficerQueue(cityId: Int, opdId: Int, category: Int, isCitizen: Boolean): ApiResult<*>

    suspend fun fetchDashboardTotals(id: Int, opdId: Int?): ApiResult<*>

    suspend fun uploadTicketForm(cityId: Int, domainResult: CreateTicketDomainDao): ApiResult<*>

    suspend fun postFormData(url: String, param: String, value: String): ApiResult<*>

    suspend fun fetchFormBuilderForm(isForceRefresh: Boolean, formId: Int): ApiResult<*>

    suspend fun fetchFormResults(page: Int, limit: Int): ApiResult<*>

    suspend fun uploadAttachment(id: Int, attachment: AttachmentDomainDao, filePath: String?, status: Int): ApiResult<*>

    suspend fun fetchFormElements(formId: Int): ApiResult<*>

    suspend fun postComment(commentDomainDao: CommentDomainDao): ApiResult<*>

    suspend fun uploadFile(fileUri: String): ApiResult<*>

    suspend fun fetchTicketDetail(id: Int): ApiResult<*>

    suspend fun fetchOfficerTickets(id: Int): ApiResult<*>

    suspend fun saveDraft(
        inputId: Long, officerId: Int, cityId: Int, title: String?, category: Int, dateRange: String?, dinasId: Int,
        description: String?, formData: FormBuilderDomainDao?, elementList: ArrayList<String>, scheduleId: Int?,
        chainTrxId: Int?
    ): Any
}
