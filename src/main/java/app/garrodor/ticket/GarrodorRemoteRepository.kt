/*
 * Implements LoketRepository for ticket services over TicketApi. Each method builds a URL, a token
 * header map from the stored USER_TOKEN, and query, form or multipart fields, then runs the call
 * through the inherited request or submitRequestWithCache. Cached reads build their cache key from
 * the URL plus the request's arguments, and fetchTicketList and fetchTicketCategories also mark
 * their URL when the stored app version differs from the installed one. Drafts live in the
 * injected DraftDao: saveDraft writes a DraftEntity whose data column holds a DraftGarrodorDao as
 * JSON, submitDraft reads it back, and createTicket deletes it once the ticket is created.
 * createTicket then calls uploadTicketForm when the server opened a form result, so a ticket must
 * exist before its form answers are posted.
 */
package app.garrodor.ticket

import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import app.ticket.TicketApiConstants
import app.api.ApiUrls
import app.config.ServerConfig
import base.RemoteRepositorySupport
import app.api2.GovtFormApi
import co.id.valdevel.data_garrodor.data.DraftGarrodorDao
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import co.id.valdevel.domain_garrodor.data.TicketCategoryDomainDao
import co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_common.data.DraftDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderCategoryDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.google.gson.reflect.TypeToken
import com.google.android.play.core.assetpacks.MapConverter
import domain.LoketRepository
import app.draft.DraftDao
import com.valdevel.data_common.database.model.DraftEntity
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import network.api.TicketApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.inject
import app.config.AnalyticsUtils
import app.config.PreferenceStore
import result.ApiResult
import result.ApiResult.Failure
import result.ApiResult.Success
import messages.ErrorMessages

/**
 * Garrodor repository backed by TicketApi. Requests go through request or submitRequestWithCache from
 * RemoteRepositorySupport, and drafts are kept in the Koin-injected DraftDao.
 */
class GarrodorRemoteRepository (
    val localStore: TicketApi,
    private val httpClient: GovtFormApi
) : RemoteRepositorySupport(), LoketRepository {

    /**
     * Koin resolves this lazily on first access. createTicket deletes from it, submitDraft reads
     * from it and saveDraft inserts into it, always by the draft id.
     */
    private val draftStore: DraftDao by inject()

    /** The form builder's data sources (area levels such as "Provinsi"), as Koin gives them. */
    val dataSourceStore: app.wrapper.DataSourceHolder by inject()

    /**
     * Loads the city's ticket categories for the given filters through the cache, under a key that
     * keeps each filter combination apart.
     */
    override suspend fun fetchTicketList(
        cityId: Int,
        opdId: Int?,
        isCitizen: Boolean,
        serviceType: Int?,
        allOpd: Boolean,
        keyword: String?,
        includeSubcategory: Boolean
    ): ApiResult<*> {
        // When the caller passes no opdId, the SELECTED_OPD preference is used in its place. An
        // opdId from the caller always takes priority.
        var cachedOpd = opdId
        val citizenParam = if (isCitizen) 1 else null
        if (cachedOpd == null) {
            val raw = PreferenceStore.getString("SELECTED_OPD")
            val storedOpd: Int? = if (!TextUtils.isEmpty(raw)) {
                try {
                    // A stored value that is not a number, such as "abc", is printed and ignored,
                    // which leaves the OPD unset.
                    Integer.parseInt(raw)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            // Negative stored values are ignored, so "-1" means no OPD, while "0" is used as OPD
            // 0.
            if (storedOpd != null && storedOpd > -1) {
                cachedOpd = storedOpd
            }
        }
        val url = TicketApiConstants.getCityTicketCategoriesUrl(cityId)

        // Cached data is refreshed once the app version changes
        val previousVersion = PreferenceStore.getVersion("LAST_APP_VERSION")
        // A missing package only logs and yields null. Null never equals a non-empty stored
        // version, so the cache mark below then runs.
        val currentVersion: String? = try {
            val packageManager = ValdevelApp.context.packageManager
            packageManager.getPackageInfo(ValdevelApp.context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("VersionUtil", "Error getting version name", e)
            null
        }
        // The mark also runs on a first start, when no version is stored yet. The comparison is
        // case sensitive because ignoreCase is false.
        if (TextUtils.isEmpty(previousVersion) || !currentVersion.equals(previousVersion, false)) {
            PreferenceStore.markCached(url)
        }

        val params = HashMap<String, String>()
        if (cachedOpd != null) {
            params["opd_id"] = "$cachedOpd"
        }
        // A false isCitizen leaves citizenParam null, so the template sends the text "null" rather
        // than leaving out the key.
        params["citizen"] = "$citizenParam"
        // null.toString() yields the literal text "null", and that is what the server receives
        // here and for filter_buat_permohonan.
        params["filter_pemda"] = null.toString()
        params["is_non_expired"] = "true"

        serviceType?.let {
            params["jenis_pendaftaran_layanan"] = "$it"
        }

        params["filter_buat_permohonan"] = null.toString()

        // all_opd is always sent, as "1" or "0".
        val allOpdValue = if (allOpd) "1" else "0"
        params["all_opd"] = allOpdValue

        keyword?.let {
            params["keyword"] = it
        }

        // include_subcategory is only added when true; false sends no key at all.
        if (includeSubcategory) {
            params["include_subcategory"] = "1"
        }

        // Example: url U, OPD 5, citizen, no serviceType, allOpd false, no keyword and no
        // subcategory give "U_5_1_null_null_null_false_null_false". The two literal nulls hold the
        // places of the two fixed "null" filters.
        val cacheKey = "${url}_$cachedOpd" +
                "_$citizenParam" +
                "_${null}" +
                "_$serviceType" +
                "_${null}" +
                "_$allOpd" +
                "_$keyword" +
                "_$includeSubcategory"

        // An empty stored token is replaced by ApiUrls.getDefaultToken(), so the call still
        // carries a token header.
        var token = PreferenceStore.getString("USER_TOKEN")
        if (TextUtils.isEmpty(token)) {
            token = ApiUrls.getDefaultToken()
        }

        // A TypeToken keeps the generic list type, so the cached JSON deserializes as
        // ArrayList<CategoryDomainDao> despite erasure.
        val type = object : TypeToken<ArrayList<CategoryDomainDao>>() {}.type
        // submitRequestWithCache receives cacheKey and the TypeToken type. The lambda only makes
        // the network call, with the full url, the token map and params.
        return submitRequestWithCache(cacheKey, type) {
            localStore.fetchCategories(url, MapConverter.toHashMap(token), params)
        }
    }

    /**
     * Posts a comment with optional files as multipart form data to the comment create endpoint.
     */
    override suspend fun sendComment(
        ticketId: Int,
        comment: String?,
        fileList: List<String>?,
        type: Int
    ): ApiResult<*> {
        val fields = hashMapOf<String, RequestBody>(
            "ticket_id" to TicketApiConstants.toTextRequestBody(ticketId),
            "comment" to TicketApiConstants.toRequestBody(comment),
            "type" to TicketApiConstants.toTextRequestBody(type)
        )

        // Part names use the count of parts already added, so a path that createFilePart returns
        // null for leaves no gap. For example, paths A, B and C with B rejected become files[0]
        // and files[1].
        val parts = ArrayList<MultipartBody.Part>()
        fileList?.let { files ->
            files.forEach { filePath ->
                TicketApiConstants.createFilePart("files[${parts.size}]", filePath)?.let {
                    parts.add(it)
                }
            }
        }

        // Unlike the cached reads, this call uses the stored token without the default-token
        // fallback.
        return request { localStore.updateTicketFiles(TicketApiConstants.COMMENT_CREATE_URL, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), fields, parts) }
    }

    /**
     * Creates a ticket as multipart form data and deletes its draft on success. When the server
     * also opened a form result, it uploads the form answers and returns that second result
     * instead.
     */
    override suspend fun createTicket(
        draftId: Long,
        cityId: Int,
        category: Int,
        employeeIds: ArrayList<Int>,
        description: String?,
        formData: FormBuilderResultDomainDao?,
        attachments: ArrayList<String>?,
        queueDate: String?,
        scheduleId: Int?,
        chainTrxId: Int?
    ): ApiResult<*> {
        val fields = HashMap<String, RequestBody>()

        // Each target employee gets its own indexed key, pegawai_id_tujuan[0], [1] and so on; an
        // empty list sends none.
        if (employeeIds.size > 0) {
            for (i in employeeIds.indices) {
                fields["pegawai_id_tujuan[$i]"] = TicketApiConstants.toTextRequestBody(employeeIds[i])
            }
        }

        fields["ticket_category_id"] = TicketApiConstants.toTextRequestBody(category)
        fields["kabupaten_kota_id_pemohon"] = TicketApiConstants.toTextRequestBody(cityId)

        var resultData = ""
        // The element results are gathered into one list and serialized with Gson into a JSON
        // array string. With no form, or a form with no results, resultData stays empty.
        if (formData != null) {
            val formValues: ArrayList<Any> = arrayListOf()
            fields["form_id"] = TicketApiConstants.toTextRequestBody(formData.formId)

            runBlocking {
                formData.elementResults.forEach { element ->
                    formValues.add(element)
                }
            }
            if (formValues.size > 0) {
                resultData = ValdevelApp.gson.toJson(formValues)
            }
        }

        // The form result is only sent as description when no description was given
        fields["description"] = TicketApiConstants.toRequestBody(if (description.isNullOrEmpty()) resultData else description)

        if (queueDate != null) {
            fields["tanggal_antrian"] = TicketApiConstants.toRequestBody(queueDate)
        }

        if (scheduleId != null) {
            fields["schedule_id"] = TicketApiConstants.toTextRequestBody(scheduleId)
        }

        if (chainTrxId != null) {
            fields["chain_trx_id"] = TicketApiConstants.toTextRequestBody(chainTrxId)
        }

        // Attachments are numbered the same way as in sendComment: only paths that yield a part
        // take an index.
        val fileParts = ArrayList<MultipartBody.Part>()
        if (attachments != null) {
            runBlocking {
                attachments.forEach { filePath: String? ->
                    TicketApiConstants.createFilePart("files[${fileParts.size}]", filePath)?.let {
                        fileParts.add(it)
                    }
                }
            }
        }

        var domainResult: CreateTicketDomainDao? = null
        val response = request { localStore.createTicket(TicketApiConstants.TICKET_CREATE_URL, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), fields, fileParts) }

        // The draft is removed as soon as the ticket itself is created, before the form upload
        // below and whatever its result. A failed ticket keeps its draft.
        if (response is Success) {
            val data = response.data as CreateTicketDomainDao
            draftStore.deleteById(draftId)
            // Only a response that carries formResultData gets the local form answers attached,
            // and uploadTicketForm then sends them.
            if (data.formResultData != null) {
                domainResult = data
                data.formBuilderResultDao = formData
            }
        }

        // Without a form, with a failed ticket, or with no server form result, the ticket response
        // is returned unchanged.
        if (formData == null || domainResult == null) {
            return response
        }

        var formDomainResult: CreateTicketDomainDao? = null
        val formResponse = uploadTicketForm(cityId, domainResult!!)
        if (formResponse is Success) {
            formDomainResult = formResponse.data as CreateTicketDomainDao
        }
        // A failed form upload returns its failure, so the caller can tell that the answers were
        // not saved.
        return if (formDomainResult == null) {
            withContext(dispatcherProvider.main()) {
                formResponse
            }
        } else {
            // On success the caller receives the form upload's data in place of the ticket
            // response.
            withContext(dispatcherProvider.main()) {
                Success(formDomainResult)
            }
        }
    }

    /**
     * Refreshes the session, then requests TICKET_DETAIL_URL with id appended, but only if a
     * current user or officer exists. Otherwise it fails with the default message and sends no
     * request.
     */
    override suspend fun fetchUserProfile(id: Int): ApiResult<*> {
        // runBlocking holds the current thread until refreshSession completes, so the user check
        // below runs only after it.
        runBlocking {
            refreshSession()
        }

        val user: UserDomainDao? = currentUser()
        val officer: OfficerDomainDao? = currentUser()?.officerDomainDao

        return if (user == null && officer == null) {
            Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        } else {
            request { localStore.fetchTicket(TicketApiConstants.TICKET_DETAIL_URL + id, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))) }
        }
    }

    /**
     * Rebuilds a DraftGarrodorDomainDao from the stored DraftEntity. The entity columns go into
     * draftDomainDao, and the JSON in data supplies the form result, dinas, description and
     * attachments.
     */
    override suspend fun submitDraft(id: Long): ApiResult<*> {
        val draft = draftStore.getById(id)

        if (draft != null) {
            val garrodorDomain = DraftGarrodorDomainDao()
            try {
                // Any failure while parsing or copying is only printed, and the partly filled
                // object is still returned as Success.
                val garrodorDraft = ValdevelApp.gson.fromJson(draft.data, DraftGarrodorDao::class.java)
                garrodorDomain.draftDomainDao = DraftDomainDao(
                    draft.id,
                    draft.kabKotaId,
                    draft.type,
                    draft.serviceName,
                    draft.serviceId,
                    draft.identity,
                    draft.data,
                    draft.updatedAt,
                    garrodorDraft.emailReference
                )
                garrodorDomain.formResult = garrodorDraft.formResult
                garrodorDomain.dinasId = garrodorDraft.dinasId
                garrodorDomain.description = garrodorDraft.description
                garrodorDomain.attachments = garrodorDraft.attachments
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A draft id with no stored row yields a Failure with the default message instead.
            return withContext(dispatcherProvider.main()) { Success(garrodorDomain) }
        } else {
            return withContext(dispatcherProvider.main()) {
                Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
            }
        }
    }

    /**
     * Loads the attachment forms of category id after a session refresh. The result is cached
     * under the bare URL, since id is already part of it.
     */
    override suspend fun fetchCategoryDetail(id: Int): ApiResult<*> {
        runBlocking {
            refreshSession()
        }
        val url = TicketApiConstants.getTicketAttachmentFormUrl(id)
        val type = object : TypeToken<ArrayList<FormBuilderCategoryDomainDao>>() {}.type
        return submitRequestWithCache(url, type) {
            localStore.fetchFormBuilderAttachments(url, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")))
        }
    }

    /**
     * Pages through the city's ticket categories on the Smartgov-Lite host, with status 0,
     * descending sort and the expiry check fixed for every call.
     */
    override suspend fun fetchTicketCategories(
        cityId: Int,
        opdId: Int?,
        opdType: Int,
        offset: Int,
        limit: Int,
        keyword: String?,
        forceRefresh: Boolean
    ): ApiResult<*> {
        val baseUrl = TicketApiConstants.TICKET_CREATE_URL
        // The stored URL_TARGET_SMARTGOV_LITE is used as the host when it is not empty, and the
        // endpoint path is appended either way.
        val url = PreferenceStore.getString("URL_TARGET_SMARTGOV_LITE").let {
            if (TextUtils.isEmpty(it)) {
                // Build flavour of this app
                when ("prod") {
                    "dev" -> "https://test-ticket-api.cityportal.example/"
                    "demo" -> "https://demo.api.lite.govlab.example/"
                    else -> "https://ticket-api.cityportal.example/"
                }
            } else it
        } + "ticket-categories/get-all"

        // Cached data is refreshed once the app version changes or on request
        val previousVersion = PreferenceStore.getVersion("LAST_APP_VERSION")
        val currentVersion: String? = try {
            val packageManager = ValdevelApp.context.packageManager
            packageManager.getPackageInfo(ValdevelApp.context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("VersionUtil", "Error getting version name", e)
            null
        }
        // forceRefresh marks the URL as well, but it is not part of the cache key.
        if (TextUtils.isEmpty(previousVersion) || !currentVersion.equals(previousVersion, false) || forceRefresh) {
            PreferenceStore.markCached(url)
        }

        val params = hashMapOf<String, String>(
            "kabupaten_kota_id" to "$cityId",
            "opd_type" to "$opdType",
            "status" to "0",
            "offset" to "$offset",
            "limit" to "$limit",
            "sort" to "desc",
            "check_expired" to "1"
        )

        keyword?.let {
            params["keyword"] = it
        }

        opdId?.let {
            params["opd_id"] = "$it"
        }

        // Example: city 12, no OPD, type 2, offset 0, limit 20 and no keyword give
        // "<url>_12_null_2_0_20_null", so each page is cached apart.
        val cacheKey = "${url}_$cityId" +
                "_$opdId" +
                "_$opdType" +
                "_$offset" +
                "_$limit" +
                "_$keyword"

        // This uses the same default-token fallback as fetchTicketList.
        var token = PreferenceStore.getString("USER_TOKEN")
        if (TextUtils.isEmpty(token)) {
            token = ApiUrls.getDefaultToken()
        }

        val type = object : TypeToken<ArrayList<TicketCategoryDomainDao>>() {}.type
        return submitRequestWithCache(cacheKey, type) {
            localStore.fetchCategoriesByKabKota(url, MapConverter.toHashMap(token), params)
        }
    }

    override suspend fun fetchOfficerQueue(
        cityId: Int,
        opdId: Int,
        category: Int,
        isCitizen: Boolean
    ): ApiResult<*> {
        // A true isCitizen sends 1; false passes null for that argument.
        val citizenParam = if (isCitizen) 1 else null
        // The comments of ticket [category], paged by offset [cityId] and limit [opdId] (LoadCommentsLambda).
        return request { localStore.fetchComments(ServerConfig.getBaseUrl() + "comments/ticket/$category", MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), cityId, opdId, citizenParam) }
    }

    /**
     * Loads the notifications for either the citizen or the employee role, cached per role, city
     * and OPD.
     */
    override suspend fun fetchCachedItems(
        cityId: Int,
        opdId: Int,
        isCitizen: Boolean
    ): ApiResult<*> {
        val url = if (isCitizen) {
            TicketApiConstants.CITIZEN_NOTIFICATIONS_URL
        } else {
            TicketApiConstants.EMPLOYEE_NOTIFICATIONS_URL
        }
        // Example: city 3 and OPD 7 give "<role url>_3_7".
        val requestUrl = "${url}_$cityId" + "_$opdId"
        // This mark depends on the version stored by AnalyticsUtils being above 0, not on the app
        // version check used by the category methods.
        if (AnalyticsUtils.getStoredVersion() > 0) {
            PreferenceStore.markCached(url)
        }
        val type = object : TypeToken<ArrayList<NotificationDomainDao>>() {}.type
        return submitRequestWithCache(requestUrl, type) {
            localStore.fetchNotifications(url, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), cityId, opdId)
        }
    }

    /**
     * Loads the service totals for the dashboard for the current year, cached per endpoint and
     * year.
     */
    override suspend fun fetchDashboardTotals(
        id: Int,
        opdId: Int?
    ): ApiResult<*> {
        // The current year goes into both the request and the cache key, so a new calendar year
        // starts a new cache entry.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val baseUrl = TicketApiConstants.TICKET_CREATE_URL
        // With no opdId, id is used as the OPD in the per-OPD path. Otherwise id is the city and
        // opdId the OPD.
        val endpoint = if (opdId == null) {
            val url = PreferenceStore.getString("URL_TARGET_SMARTGOV_LITE").let {
                if (TextUtils.isEmpty(it)) {
                    when ("prod") {
                        "dev" -> "https://test-ticket-api.cityportal.example/"
                        "demo" -> "https://demo.api.lite.govlab.example/"
                        else -> "https://ticket-api.cityportal.example/"
                    }
                } else it
            }
            "${url}admin/dashboard/total-pelayanan/opd/$id"
        } else {
            val url = PreferenceStore.getString("URL_TARGET_SMARTGOV_LITE").let {
                if (TextUtils.isEmpty(it)) {
                    when ("prod") {
                        "dev" -> "https://test-ticket-api.cityportal.example/"
                        "demo" -> "https://demo.api.lite.govlab.example/"
                        else -> "https://ticket-api.cityportal.example/"
                    }
                } else it
            }
            "${url}admin/dashboard/total-pelayanan/kabupaten-kota/$id/opd/$opdId"
        }

        // The key has the form "<endpoint>_<year>".
        val cacheUrl = "${endpoint}_$currentYear"

        var token = PreferenceStore.getString("USER_TOKEN")
        if (TextUtils.isEmpty(token)) {
            token = ApiUrls.getDefaultToken()
        }

        val type = object : TypeToken<ArrayList<OpdDomainDao>>() {}.type
        return submitRequestWithCache(cacheUrl, type) {
            localStore.fetchOpd(endpoint, MapConverter.toHashMap(token), currentYear, 1)
        }
    }

    /**
     * Posts the form answers of a newly created ticket to formbuilder/form-results on the main
     * base URL. It reuses the createTicket multipart call with no file parts.
     */
    override suspend fun uploadTicketForm(
        cityId: Int,
        domainResult: CreateTicketDomainDao
    ): ApiResult<*> {
        // The answers of the new ticket's form go to the form result the server created with it
        // (formResultData): element_id[i], value[i], presence[i] per answer, dates, times and files in the
        // server's formats (FormResultParamsSuspend).
        val fields = hashMapOf(
            "form_result_id" to TicketApiConstants.toTextRequestBody(domainResult.formResultData?.formResultId ?: 0),
            "ticket_id" to TicketApiConstants.toTextRequestBody(domainResult.ticketId),
            "kabupaten_kota_id" to TicketApiConstants.toTextRequestBody(cityId)
        )
        // Without attached answers, only the three id fields are sent. A missing formResultData
        // sends form_result_id 0.
        domainResult.formBuilderResultDao?.let { app.garrodor.ticket.FormResultParamsSuspend(it, fields, ArrayList())() }
        return request { localStore.createTicket(ServerConfig.getBaseUrl() + "formbuilder/form-results", MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), fields, ArrayList()) }
    }

    /**
     * Sends one field, param set to value, to whatever url the caller gives, with the token
     * header.
     */
    override suspend fun postFormData(
        url: String,
        param: String,
        value: String
    ): ApiResult<*> {
        return request { localStore.postFormData(url, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), mapOf(param to value)) }
    }

    /**
     * Loads one form builder form by formId from the host stored in URL_TARGET_FENDADOR_API, or
     * from the built-in host when that is empty.
     */
    override suspend fun fetchFormBuilderForm(
        isForceRefresh: Boolean,
        formId: Int
    ): ApiResult<*> {
        val baseUrl = PreferenceStore.getString("URL_TARGET_FENDADOR_API").let {
            if (TextUtils.isEmpty(it)) {
                when ("prod") {
                    "dev" -> "https://testapi.cityportal.example/"
                    "demo" -> "https://demo.api.cityportal.example/"
                    else -> "https://api.cityportal.example/"
                }
            } else it
        } + "formbuilder/forms/$formId"

        // Appending the current milliseconds gives calls made in different milliseconds different
        // cache keys, while the request itself always goes to baseUrl.
        val url = baseUrl + "_${System.currentTimeMillis()}"

        if (isForceRefresh) {
            PreferenceStore.markCached(url)
        }

        val type = object : TypeToken<ArrayList<FormBuilderDomainDao>>() {}.type
        return submitRequestWithCache(url, type) {
            // The four trailing strings are passed unchanged to fetchDataSources together with the
            // form URL.
            localStore.fetchDataSources(baseUrl, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), "form.results", "form.elements", "form.elements.options", "form.elements.authorizations")
        }
    }

    /**
     * Pages the ticket history. The cache key carries page and limit, so page 2 with limit 10
     * gives "<url>_2_10", though only page is sent.
     */
    override suspend fun fetchFormResults(page: Int, limit: Int): ApiResult<*> {
        val dinasName = TicketApiConstants.TICKET_HISTORIES_URL
        val url = dinasName + "_${page}_${limit}"

        val type = object : TypeToken<ArrayList<TicketHistoryDomainDao>>() {}.type
        return submitRequestWithCache(url, type) {
            localStore.fetchTicketHistory(dinasName, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), page)
        }
    }

    /**
     * Sends one attachment update as index 0 of the array-style fields. The file is included when
     * createFilePart returns a part for filePath; otherwise the fields go alone.
     */
    override suspend fun uploadAttachment(
        id: Int,
        attachment: AttachmentDomainDao,
        filePath: String?,
        status: Int
    ): ApiResult<*> {
        val fields = hashMapOf<String, RequestBody>(
            "attachment_id[0]" to TicketApiConstants.toTextRequestBody(attachment.attachmentId),
            "category_attachment_id[0]" to TicketApiConstants.toTextRequestBody(attachment.categoryAttachmentId),
            "status[0]" to TicketApiConstants.toTextRequestBody(status)
        )

        val parts = ArrayList<MultipartBody.Part>()
        TicketApiConstants.createFilePart("files[0]", filePath)?.let {
            parts.add(it)
        }

        // id is appended directly to the update URL.
        return request { localStore.submitTicketFiles(TicketApiConstants.TICKET_UPDATE_ATTACHMENT_URL + id, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), fields, parts) }
    }

    /**
     * Sends formId to TICKET_CANCEL_URL through closeTicket.
     */
    override suspend fun fetchFormElements(formId: Int): ApiResult<*> {
        return request { localStore.closeTicket(TicketApiConstants.TICKET_CANCEL_URL, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), formId) }
    }

    override suspend fun postComment(commentDomainDao: CommentDomainDao): ApiResult<*> {
        // Cancels the comment: PATCH <Smartgov-Lite>comments/{id}/cancel with {"status":0}.
        val liteBase = PreferenceStore.getString("URL_TARGET_SMARTGOV_LITE").takeUnless { TextUtils.isEmpty(it) }
            ?: "https://ticket-api.cityportal.example/"
        val body = "{\"status\":0}".toRequestBody("application/json".toMediaTypeOrNull())
        return request {
            localStore.updateTicket("${liteBase}comments/${commentDomainDao.id}/cancel", MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), body)
        }
    }

    /**
     * Treats fileUri as a file system path and uploads that file as a single part named file,
     * keeping its file name, to the image transform endpoint. No token header is sent.
     */
    override suspend fun uploadFile(fileUri: String): ApiResult<*> {
        val file = File(fileUri)
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        return request { localStore.scanReceiptOcr(TicketApiConstants.IMAGE_TRANSFORM_URL, part) }
    }

    /**
     * Sends id to NOTIFICATION_READ_URL through markNotificationRead.
     */
    override suspend fun fetchTicketDetail(id: Int): ApiResult<*> {
        return request { localStore.markNotificationRead(TicketApiConstants.NOTIFICATION_READ_URL, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), id) }
    }

    /**
     * Sends id to NOTIFICATION_READ_BY_ID_URL through markTicketAction.
     */
    override suspend fun fetchOfficerTickets(id: Int): ApiResult<*> {
        return request { localStore.markTicketAction(TicketApiConstants.NOTIFICATION_READ_BY_ID_URL, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), id) }
    }

    /**
     * Stores the ticket form as a DraftEntity whose data column holds a DraftGarrodorDao as JSON,
     * and returns whatever the insert returns, wrapped in Success.
     */
    override suspend fun saveDraft(
        inputId: Long,
        officerId: Int,
        cityId: Int,
        title: String?,
        category: Int,
        dateRange: String?,
        dinasId: Int,
        description: String?,
        formData: FormBuilderDomainDao?,
        elementList: ArrayList<String>,
        scheduleId: Int?,
        chainTrxId: Int?
    ): Any {
        // Elements and officer elements are copied into new lists, and a null list becomes an
        // empty one, so the saved form always holds arrays for both. This replaces the lists on
        // the caller's formData object itself.
        formData?.let {
            val elementDomains = ArrayList<ElementDomainDao>()
            runBlocking {
                it.elements?.let { elements -> elementDomains.addAll(elements) }
            }
            it.elements = elementDomains

            val myElements = ArrayList<ElementDomainDao>()
            runBlocking {
                it.officerElements?.let { elements -> myElements.addAll(elements) }
            }
            it.officerElements = myElements
        }

        val draft = DraftGarrodorDao(description, dinasId, formData, elementList, null, scheduleId, chainTrxId)
        val timestamp = System.currentTimeMillis()
        val entity = DraftEntity()

        // A positive inputId overwrites that draft. Otherwise the current time becomes the new id.
        // updatedAt is reset to now in both cases.
        if (inputId > 0L) {
            entity.id = inputId
        } else {
            entity.id = timestamp
        }

        // officerId is stored in kabKotaId and cityId in type. submitDraft copies these columns
        // back in the same order into DraftDomainDao.
        entity.kabKotaId = officerId
        entity.type = cityId
        entity.serviceName = title
        entity.serviceId = category
        entity.identity = dateRange
        entity.data = ValdevelApp.gson.toJson(draft)
        entity.updatedAt = timestamp

        val result = draftStore.insert(entity)

        return withContext(dispatcherProvider.main()) {
            Success(result)
        }
    }

    /**
     * Looks up a ticket by its number at the tracking URL, sending the stored token.
     */
    override suspend fun searchPublicTicket(ticketNumber: String): ApiResult<*> {
        return request {
            localStore.searchPublicTicket(TicketApiConstants.TRACKING_URL, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), ticketNumber)
        }
    }

    companion object
}
