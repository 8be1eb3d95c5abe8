/*
 * Extends the create-request services screen for a chain flow keyed by a pass id taken from the
 * fragment arguments. onInitialize reads the id. onViewReady then either leaves at once when the
 * id is missing, or sets up the views and loads the ticket detail through
 * DetailMyRequestViewModel. Category taps go either straight to the service or through a login
 * check, depending on the category's tipeLayanan.
 */
package com.valdevel.feature_garrodor.ui.create.services

import app.callback.CategoryLoginCallback
import app.garrodor.FetchTicketLambda
import app.garrodor.ui.ChainClickListener
import app.garrodor.ui.CategoryActionHelper
import app.garrodor.ui.DetailMyRequestViewModelProvider
import app.garrodor.ui.NoOpCallback
import app.garrodor.ui.ViewStateHandler
import app.resources.StringResources as GarrodorStrings
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlin.LazyThreadSafetyMode

open class ChainServicesFragment : CreateRequestServicesFragment() {

    private val detailViewModel: DetailMyRequestViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        DetailMyRequestViewModelProvider(this, null, null, null)
    )

    var passId = -1

    var ticketDao: TicketDomainDao? = null

    var isEditable = false

    override fun onInitialize() {
        // A missing argument falls back to -1, which onViewReady treats as having no ticket, and
        // the screen leaves.
        passId = requireArguments().getInt(getString(GarrodorStrings.pass_id), -1)
    }

    override fun onViewReady() {
        if (passId < 0) super.navigateUp()
        else {
            // The list and its search are set up as on the catalogue before the chain is loaded.
            setupViews()
            loadDetail()
        }
    }

    override fun showRequestTypeOptions() {
        navigate(getString(GarrodorStrings.create_chain_service), null, 0)
    }

    override fun setupListeners() {
        // Keeps the parent's listeners and then adds one for the filter image.
        super.setupListeners()
        val view = binding.filterServiceImage
        view.setOnClickListener(
            ChainClickListener(
                view,
                this
            )
        )
    }

    override fun openCategoryRequest(
        fragment: BaseAppFragment,
        dao: CategoryDomainDao,
    ) {
        val tipeLayanan = dao.tipeLayanan
        // Types above 1 other than 8 open directly, while 1 or lower and 8 go through the login
        // check. For example, 3 opens at once and 8 requires login.
        if (tipeLayanan > 1 && tipeLayanan != 8) {
            CreateRequestServicesFragment.openService(
                fragment, dao, NoOpCallback.noOpSecond
            )
        } else {
            CategoryActionHelper.requireLogin(
                fragment, CategoryLoginCallback(
                    fragment, dao, this, 1
                )
            )
        }
    }

    fun loadDetail() {
        // The handler with code 2 is attached before FetchTicketLambda starts, so it receives the
        // loading state of this fetch.
        detailViewModel.isLoading.observeOnce(this, ViewStateHandler(this, 2))
        detailViewModel.launchCoroutine(
            FetchTicketLambda(detailViewModel, passId)
        )
    }

    override fun navigateUp() {
        if (isEditable) super.navigateUp()
        else super.navigateUp()
    }

    override fun onFragmentReady() {
        // Leaves the screen once it is ready only when isEditable has been set. The flag starts
        // out false.
        if (isEditable) navigateUp()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
