package com.valdevel.feature_garrodor.ui.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.api.ApiHolder
import app.config.PreferenceStore
import app.fragment.actions.IdleState
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
import payment.PaymentRepository
import app.profile.CalviTroRepository
import app.service.WelreTixRepository
import app.ticket.TicketApiConstants
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import ui.LoadingIndicator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancelChildren
import coroutines.defaultCoroutineContext

class CreateMyRequestViewModel(
    savedStateHandle: SavedStateHandle,
    val useCase: ApiHolder,
    val taxUtilsUseCase: CalviTroRepository,
    val welreTixUseCase: WelreTixRepository,
    val commonUseCase: PaymentRepository
) : BaseViewModel() {

    /**
     * allCategories is the source list; filteredCategories is cleared and refilled on each
     * filterCategories call.
     */
    val filteredCategories = ArrayList<CategoryDomainDao>()
    val allCategories = ArrayList<CategoryDomainDao>()
    val filteredCategoriesLive = SingleEventLiveData<Any>()
    val categoryLoadStateLive = SingleEventLiveData<Any>()
    val categoryErrorLive = SingleEventLiveData<Any>()
    val opdLive = SingleEventLiveData<Any>()
    val queueDaysLive = SingleEventLiveData<Any>()
    val queueSessionsLive = SingleEventLiveData<Any>()
    val submitResultLive = SingleEventLiveData<Any>()
    val selectedCategoryLive = savedStateHandle.getLiveData<CategoryDomainDao>("selectedCategoryDao")
    val selectedCategoryState = selectedCategoryLive
    val uploadStateLive = SingleEventLiveData<Any>()
    val uploadProgressLive = SingleEventLiveData<Any>()
    val uploadErrorLive = SingleEventLiveData<Any>()
    val fileCache = HashMap<String, Any>()
    val fileNameCache = HashMap<String, com.valdevel.domain_form_builder.data.LocationResultDomainDao>()
    val queueDays = ArrayList<QueueDaysDomainDao>()
    var selectedQueueDay: QueueDaysDomainDao? = null
    val queueDaysLiveState = SingleEventLiveData<Any>()
    var pageSize = 8
    val queueSessions = ArrayList<QueueSessionDomainDao>()
    var selectedQueueSession: QueueSessionDomainDao? = null
    val queueSessionsLiveState = SingleEventLiveData<Any>()
    val queueSessionsErrorLive = SingleEventLiveData<Any>()
    val formBuilderLive = savedStateHandle.getLiveData<String>("formBuilder")
    val formBuilderKey = formBuilderLive
    var taxAmount = 0.0
    val selectedFilePositionLive = savedStateHandle.getLiveData<Int>("selectedFilePosition")
    val selectedFilePositionState = selectedFilePositionLive
    val attachmentsLive = savedStateHandle.getLiveData<ArrayList<AttachmentDomainDao>>("attachments")
    val attachmentsState = attachmentsLive
    var serviceName: String? = null
    var serviceCode: String? = null
    var formType = 0
    var draftName: String? = null
    var requestStatus = 0
    var baseTaxRate = 0.0
    var surchargeRate = 0.0
    var discountRate = 0.0

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    companion object {
        const val DRAFT_OBJECT_KEY = "DRAFT_OBJECT"
        /** The draft list opens drafts of this type on the request form (DraftClickListener). */
        const val DRAFT_TYPE = 3
    }

    /**
     * Collects names of attachments with status 1 and no file path. The list is rebuilt on every
     * read and is empty when there are no attachments.
     */
    val attachmentNamesWithoutFile: ArrayList<String>
        get() = ArrayList<String>().apply {
            attachmentsState.value?.forEach { dao ->
                if (dao.status == 1 && dao.filePath.isNullOrEmpty()) {
                    dao.name?.let { add(it) }
                }
            }
        }

    /**
     * An empty list is created when the saved state holds none yet.
     */
    fun getAttachments(): ArrayList<AttachmentDomainDao>? {
        if (attachmentsState.value == null) {
            val list = ArrayList<AttachmentDomainDao>()
            attachmentsLive.setValue(list)
        }
        return attachmentsState.value
    }

    /**
     * The saved JSON is parsed on every call, so edits to the returned object are not stored back.
     * Returns null for missing or empty JSON and for a parse failure, after printing the stack
     * trace.
     */
    fun getFormBuilder(): FormBuilderDomainDao? {
        return if (formBuilderKey.value.isNullOrEmpty()) null else {
            try {
                ValdevelApp.jsonParser.fromJson(FormBuilderDomainDao::class.java, formBuilderKey.value) as? FormBuilderDomainDao
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    fun getSelectedCategory(): CategoryDomainDao? = selectedCategoryState.value

    /**
     * -1 means no attachment position is selected, including when the saved state holds nothing.
     */
    fun getSelectedFilePosition(): Int = selectedFilePositionState.value ?: -1

    /** The Bogor catalogue's third level (its services' agencies). */
    val levelTwoList = ArrayList<co.id.valdevel.domain_garrodor.data.OpdDomainDao>()

    /** Loads the area's service categories into [filteredCategories] (states on [filteredCategoriesLive]). */
    fun loadOpdCategory(
        refresh: Boolean, cityId: Int, opd: OpdDomainDao?, parentId: Int?, excludeLegacy: Boolean, allowPayment: Boolean,
        onlyShortcut: Boolean, includeChildren: Boolean, subsetIds: List<Any>, filterTaxType: String?, keyword: String?
    ) = launchCoroutine {
        createrequest.OpdCategoryLoader(this, refresh, cityId, opd, parentId, excludeLegacy, allowPayment, onlyShortcut,
            includeChildren, subsetIds.map { it as Int }, filterTaxType, keyword)()
    }

    /** Whether the area has a verified tax object (answer on [queueSessionsLive]). */
    fun checkVerifiedTaxObjects() = launchCoroutine { createrequest.CheckVerifiedTaxObjectsLambda(this).run() }

    /** The same check, answered on [queueDaysLive]. */
    fun countVerifiedTaxObjects() = launchCoroutine { createrequest.CountVerifiedTaxObjectsLambda(this).run() }

    fun clearDraft() {
        PreferenceStore.remove(DRAFT_OBJECT_KEY)
    }

    /**
     * An OPD keeps only categories whose dinasId equals its opdKabupatenKotaId. The query is a
     * case-insensitive substring of name, description or OPD name; a null or empty query keeps
     * all. IdleState is emitted before Success, and Success carries the same list instance that
     * the next call clears.
     */
    fun filterCategories(query: String?, opd: OpdDomainDao?) {
        filteredCategoriesLive.postValue(IdleState())
        filteredCategories.clear()

        val categoryList = if (opd == null) allCategories else {
            ArrayList(allCategories.filter { it.dinasId == opd.opdKabupatenKotaId })
        }

        if (!query.isNullOrEmpty()) {
            val filtered = categoryList.filter {
                LoadingIndicator.orEmpty(it.name).contains("$query", ignoreCase = true) ||
                LoadingIndicator.orEmpty(it.description).contains("$query", ignoreCase = true) ||
                LoadingIndicator.orEmpty(it.opdName).contains("$query", ignoreCase = true)
            }
            filteredCategories.addAll(filtered)
        } else {
            filteredCategories.addAll(categoryList)
        }
        filteredCategoriesLive.postValue(Success(filteredCategories))
    }

    /**
     * Only one day stays marked: the previous choice, found again by its fullDate text, is set
     * back to status 0 before the new day is marked. Null just clears the selection.
     */
    fun selectQueueDay(day: QueueDaysDomainDao?) {
        selectedQueueDay?.let { selected ->
            queueDays.find { LoadingIndicator.orEmpty(it.fullDate) == "${selected.fullDate}" }?.apply { status = 0 }
        }
        selectedQueueDay = null
        day?.apply {
            status = TicketApiConstants.TYPE_COMMENT
            selectedQueueDay = this
        }
    }

    /**
     * Only one session stays marked: the previous one, matched by id, returns to STATUS_PROCESS
     * and the new one gets STATUS_DONE. Null clears the selection.
     */
    fun selectQueueSession(session: QueueSessionDomainDao?) {
        selectedQueueSession?.let { selected ->
            queueSessions.find { it.id == selected.id }?.apply { statusAntrian = TicketApiConstants.STATUS_PROCESS }
        }
        selectedQueueSession = null
        session?.apply {
            statusAntrian = TicketApiConstants.STATUS_DONE
            selectedQueueSession = this
        }
    }

    /**
     * On success the path goes into the attachment at the selected position and the selection
     * resets to -1, so one pick fills one slot.
     */
    fun attachFilePath(path: String?): Boolean {
        val pos = getSelectedFilePosition()
        val success = pos != -1 && pos < getAttachments()!!.size
        if (success) {
            attachmentsLive.value!![pos].apply {
                filePath = path
            }
            selectedFilePositionLive.setValue(-1)
        }
        return success
    }

    /** The outcome of [createDraft]: Success with the new draft's id. */
    val draftState = SingleEventLiveData<app.fragment.actions.FragmentConstants>()

    /**
     * Keeps the form of request [ticket] (with the files replaced on it) as a draft of area
     * [kabKotaId] under the selected service, to send it again from the draft list.
     */
    fun createDraft(kabKotaId: Int, ticket: co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao) = launchCoroutine {
        LoadingIndicator.postLoading(draftState)
        val category = getSelectedCategory()
        val result = (useCase as app.api.ApiWrapper).repository.saveDraft(
            0L, kabKotaId, DRAFT_TYPE, serviceName ?: category?.name, category?.id ?: 0, null,
            category?.dinasId ?: 0, null, getFormBuilder(), ArrayList(), null, ticket.ticketId
        )
        draftState.postValue(
            if (result is result.ApiResult.Success<*>) Success(result.value)
            else app.fragment.actions.ErrorState(Throwable(ValdevelApp.context.getString(app.resources.StringResources.error_message_something_went_wrong_please_try_again)))
        )
    }

    // The request form's members (CreateMyRequestFragment): its states, position and loads.
    private val repository get() = (useCase as app.api.ApiWrapper).repository

    /** The device position of the location elements; 0.0 until the first fix. */
    var latitude = 0.0
    var longitude = 0.0

    /** The position a loaded form or draft carried (FormAttachmentLoader keeps it in discountRate/taxAmount). */
    val savedLatitude: Double get() = discountRate
    val savedLongitude: Double get() = taxAmount

    /** Picked places of the location elements, keyed by widget tag (FormResultCollector's locations). */
    val radioValues get() = fileNameCache
    /** The map elements' picked places by widget tag (MapLocationCallback); the same map as [radioValues]. */
    @JvmField val locationResults: HashMap<String, com.valdevel.domain_form_builder.data.LocationResultDomainDao> = fileNameCache

    /** The map elements drawn, keyed by widget tag. */
    val mapElements = HashMap<String, com.valdevel.domain_form_builder.data.ElementDomainDao>()

    val attachments get() = attachmentsLive
    val attachmentPicks get() = attachmentsLive
    val formCache get() = formBuilderLive
    /** The saved-state handles of a loaded draft's files and of the form JSON (LoadDraftTicketJob). */
    val attachmentsHandle = savedStateHandle.getLiveData<ArrayList<String>>("draftAttachments")
    val formBuilderHandle get() = formBuilderLive

    fun missingAttachments(): ArrayList<String> = attachmentNamesWithoutFile
    fun currentForm(): FormBuilderDomainDao? = getFormBuilder()
    fun selectedCategory(): CategoryDomainDao? = getSelectedCategory()
    fun selectedAttachmentIndex(): Int = getSelectedFilePosition()
    fun attachmentList(): ArrayList<AttachmentDomainDao> = getAttachments()!!
    fun updateAttachmentPath(path: String?): Boolean = attachFilePath(path)
    /** The attachment row being picked or cleared (the saved-state selectedFilePosition). */
    @JvmField val selectedIndex = selectedFilePositionLive
    /** Puts [path] (null clears it) into the selected attachment row; true when a row was selected. */
    fun validate(path: String?): Boolean = attachFilePath(path)

    val formResult = SingleEventLiveData<app.fragment.actions.FragmentConstants>()
    val attachmentResult = SingleEventLiveData<app.fragment.actions.FragmentConstants>()
    val draftResult = SingleEventLiveData<app.fragment.actions.FragmentConstants>()
    val createTicketResult = SingleEventLiveData<app.fragment.actions.FragmentConstants>()
    val resendResult = SingleEventLiveData<app.fragment.actions.FragmentConstants>()
    val queueDayResult get() = queueDaysLiveState
    val queueSessionResult get() = queueSessionsLiveState
    /** The saved state's selected category (SubmitCategoryLambda sets it). */
    val selectedCategoryHandle get() = selectedCategoryLive

    private fun failure(result: Any?): app.fragment.actions.FragmentConstants =
        if (result is result.ApiResult.Failure) app.fragment.actions.ErrorState(result.error.throwable)
        else app.fragment.actions.ErrorState(Throwable(ValdevelApp.context.getString(app.resources.StringResources.error_message_something_went_wrong_please_try_again)))

    /**
     * Loads the form and the attachment configuration of category [categoryId] (GET
     * ticket-categories/{id}/ticket-attachment-configuration-form-builder) and keeps them in the
     * saved state; [formResult] gets Success once they are there.
     */
    fun loadForm(regencyId: Int, serviceId: Int, isExisting: Boolean, categoryId: Int) {
        formResult.value = IdleState()
        launchCoroutine {
        // The screen's category (its queue registration) is found in the area's list first.
        if (getSelectedCategory()?.id != categoryId) createrequest.SubmitCategoryLambda(this, regencyId, serviceId, null, true, categoryId).run()
        val result = repository.fetchCategoryDetail(categoryId)
        val value = (result as? result.ApiResult.Success<*>)?.value
        val detail = (value as? List<*>)?.firstOrNull() ?: value
        if (detail is co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao) {
            pageSize = detail.numberOfDaysOpen
            detail.formBuilder?.let { formBuilderLive.postValue(ValdevelApp.gson.toJson(it)) }
            attachmentsLive.postValue(ArrayList(detail.ticketFileAttachment))
            formResult.postValue(Success(detail))
        } else formResult.postValue(failure(result))
        }
    }

    /** The attachments are loaded with the form ([loadForm]); this reports them as they stand. */
    fun loadAttachments(categoryId: Int) {
        getAttachments()
        attachmentResult.setValue(Success(attachmentsLive.value))
    }

    /** Reads draft [draftId] (its form with the answers, its files) back into the saved state. */
    fun loadDraft(draftId: Long) {
        draftResult.value = IdleState()
        launchCoroutine {
        val result = repository.submitDraft(draftId)
        val draft = (result as? result.ApiResult.Success<*>)?.value as? co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
        val form = draft?.formResult
        if (form != null) {
            draft.draftDomainDao?.let { draftService = it.serviceId; draftArea = it.kabKotaId }
            formBuilderLive.postValue(ValdevelApp.gson.toJson(form))
            draftResult.postValue(Success(draft))
        } else draftResult.postValue(failure(result))
        }
    }

    /** The service (category) and area of the draft [loadDraft] read. */
    private var draftService = 0
    private var draftArea = 0

    fun deleteDraft(draftId: Long) = launchCoroutine {
        org.koin.java.KoinJavaComponent.get<app.draft.DraftDao>(app.draft.DraftDao::class.java).deleteById(draftId)
    }

    /** The queue days of category [categoryId] (its holidays; the first open day is chosen), on [queueDayResult]. */
    fun loadQueueDays(categoryId: Int) = launchCoroutine { createrequest.LoadQueueDaysLambda(this, categoryId).run() }

    /** The sessions of the chosen day in area [regencyId] for category [categoryId], on [queueSessionResult]. */
    fun loadQueueSessions(regencyId: Int, categoryId: Int) =
        launchCoroutine { createrequest.LoadQueueSessionsLambda(this, regencyId, categoryId).run() }

    /**
     * Creates the request (POST tickets/create with the attachment files, then the form answers to
     * formbuilder/form-results, both in the repository) for category [categoryId] of area
     * [regencyId]; [createTicketResult] gets Success(CreateTicketDomainDao).
     */
    fun createTicket(
        subtitle: String?, serviceName: String?, categoryId: Int, draftId: Long, regencyId: Int, serviceId: Int,
        formResults: com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao?, chainTrxId: Int?
    ) {
        createTicketResult.value = IdleState()
        launchCoroutine {
        val files = ArrayList<String>()
        getAttachments()?.forEach { dao -> dao.filePath?.let { files.add(it) } }
        // A draft opened from the draft list carries its service and area (the screen's link has none).
        val result = repository.createTicket(
            draftId, if (regencyId > 0) regencyId else draftArea, if (categoryId > 0) categoryId else draftService, ArrayList(), null, formResults, files,
            selectedQueueDay?.fullDate, selectedQueueSession?.id, chainTrxId
        )
        createTicketResult.postValue(
            if (result is result.ApiResult.Success<*>) Success(result.value) else failure(result)
        )
        }
    }

    /** Sends the files again for [ticket], created without them. */
    fun resendAttachments(regencyId: Int, ticket: co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao?) {
        resendResult.value = IdleState()
        launchCoroutine {
        var result: Any? = null
        getAttachments()?.forEach { dao ->
            if (ticket != null && !dao.filePath.isNullOrEmpty()) {
                val upload = repository.uploadAttachment(ticket.ticketId, dao, dao.filePath, 0)
                if (result !is result.ApiResult.Failure) result = upload
            }
        }
        resendResult.postValue(if (result is result.ApiResult.Failure) failure(result) else Success(ticket))
        }
    }

    /**
     * Keeps [form] as draft [draftId] (0 = new) of service [serviceName] (category [categoryId],
     * agency [serviceId]) in area [regencyId], with the attachment files; [draftState] gets the outcome.
     */
    fun saveDraft(draftId: Long, regencyId: Int, serviceName: String?, categoryId: Int, serviceId: Int,
        form: FormBuilderDomainDao?, chainTrxId: Int?) {
        draftState.value = IdleState()
        launchCoroutine {
        val files = ArrayList<String>()
        getAttachments()?.forEach { dao -> dao.filePath?.let { files.add(it) } }
        val result = repository.saveDraft(
            draftId, regencyId, DRAFT_TYPE, serviceName, categoryId, null, serviceId, null,
            form, files, selectedQueueSession?.id, chainTrxId
        )
        draftState.postValue(if (result is result.ApiResult.Success<*>) Success(result.value) else failure(result))
        }
    }

    /** Stops the loads still running (the screen is gone). */
    fun cancelJobs() = coroutineContext.cancelChildren()
}
