package app.garrodor.listeners

import androidx.lifecycle.Observer
import app.config.PreferenceStore
import app.fragment.actions.FragmentConstants
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

/** Starts a request again from an earlier one (the request detail's "recreate" action). */
object CreateFormLauncher {
    /**
     * Keeps [ticket]'s service ([category], [ticketCategoryId], OPD [opdId]) and its [form] with the
     * answers as a draft of the selected area; the draft's state goes to [observer] (which opens the
     * draft). Without a selected area nothing is saved. [isDraft], [draftId] and [position] name
     * the draft being continued, if any (none here).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun launch(
        fragment: DetailMyRequestFragment, observer: Observer<FragmentConstants?>, viewModel: CreateMyRequestViewModel,
        isDraft: Boolean, ticket: TicketDomainDao, draftId: Long, category: String?, ticketCategoryId: Int, opdId: Int,
        form: FormBuilderDomainDao?, position: Int
    ) {
        val area = try {
            ValdevelApp.gson.fromJson(PreferenceStore.getString("SELECTED_AREA"), LocalGovtDomainDao::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return fragment.showGenericError()
        viewModel.selectedCategoryLive.value = CategoryDomainDao(id = ticketCategoryId, dinasId = opdId, name = category ?: "")
        viewModel.serviceName = category
        viewModel.formBuilderLive.value = form?.let { ValdevelApp.gson.toJson(it) }
        viewModel.draftState.observe(fragment, observer)
        viewModel.createDraft(area.kabupatenKotaId, CreateTicketDomainDao(ticketId = ticket.ticketId, QRCode = ticket.qrCode))
    }
}
