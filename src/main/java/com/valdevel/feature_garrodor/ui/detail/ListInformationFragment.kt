/*
 * Shows a service's information form read-only. onInitialize reads the service id and parent title
 * from the arguments, and onViewReady calls loadData, which saves the form URL for that id,
 * subscribes handleFormBuilder to the view model's load state and starts the loader job. On
 * success handleFormBuilder draws the form. On an error or no connection it offers a retry and
 * sets needsRefresh, which makes onFragmentReady leave the screen. openForm titles a form and
 * opens it in GroupDetailFragment, and subclasses can override it.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentServiceInformationBinding
import app.fragment.actions.ViewBindingProperty
import app.config.PreferenceStore
import createrequest.FormAttachmentLoader
import app.garrodor.ListInformationDaoCallback
import app.garrodor.ToggleInfoClickListener
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import app.ticket.TicketApiConstants

open class ListInformationFragment : BaseAppFragment() {


    val viewModel: CreateMyRequestViewModel by stateViewModel()
    private val fragmentBinding by ViewBindingProperty(FragmentServiceInformationBinding::bind)
    val formBuilderBinding get() = fragmentBinding
    /**
     * Stays -1 when the arguments carry no id; loadData still builds its URL from it.
     */
    var passData = -1
    private var parentTitle: String? = null
    /**
     * Set when loading failed; onFragmentReady then navigates up instead of staying on an empty
     * form.
     */
    var needsRefresh = false

    override fun getLayoutId() = R.layout.fragment_service_information

    override fun onInitData() {

    }

    override fun onFragmentReady() {
        if (needsRefresh) navigateUp()
    }

    override fun onViewReady() {
        loadData()
    }

    override fun setupListeners() {
        val view = getContentView()
        view.setOnClickListener(ToggleInfoClickListener(view, this))
    }

    override fun onInitialize() {
        passData = requireArguments().getInt(getString(R.string.pass_data), -1)
        parentTitle = requireArguments().getString(getString(R.string.pass_parent))
        // Underscores in the passed title become spaces, so "Tax_Service" shows as "Tax Service";
        // a missing or empty title falls back to the default string.
        if (TextUtils.isEmpty(parentTitle)) parentTitle = getString(R.string.detail_request_service)
        else parentTitle = parentTitle!!.replace("_", " ")
    }

    override fun onStart() {
        super.onStart()
        // Passes the title to the base fragment on every start, not only the first.
        navigate(parentTitle, null, 0)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The refresh item is added without an id, so onOptionsItemSelected reaches it through its
        // else branch.
        menu.add(getString(R.string.refresh))
            .setTitle(getString(R.string.refresh))
            .setIcon(R.drawable.ic_refresh)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateUp()
            else -> loadData()
        }
        // Returns false for both branches, so the selection is not reported as consumed.
        return false
    }

    fun loadData() {
        val url = TicketApiConstants.getTicketAttachmentFormUrl(passData)
        PreferenceStore.save(url)
        // handleFormBuilder is subscribed before the loader job starts, so the states the job
        // posts find an observer.
        viewModel.categoryErrorLive.observeOnce(
            this,
            ::handleFormBuilder
        )
        viewModel.launchCoroutine(
            FormAttachmentLoader(viewModel, passData, null)
        )
    }

    /**
     * The form's load state (StateHandlerRef kind 12 = this handleFormBuilder): the information
     * form is drawn read-only; an error or no connection offers a reload and marks the screen to
     * close on its toolbar back.
     */
    fun handleFormBuilder(state: Any?) {
        if (state is app.fragment.actions.IdleState) {
            showOverlay()
        } else if (state is app.fragment.actions.Success) {
            hideOverlay()
            // Cleared on success so a later onFragmentReady keeps the screen open.
            needsRefresh = false
            // Render failures are printed and swallowed; the form is then left empty.
            try {
                val formBuilder = viewModel.getFormBuilder()
                if (formBuilder != null) {
                    app.form.FormBuilderFragment(
                        requireContext(), this, fragmentBinding.formBuilder, formBuilder, 0, 0, true, false, null,
                        null, null, null, null,
                        ListInformationDaoCallback(this, 0),
                        null, null, null,
                        ListInformationDaoCallback(this, 1),
                        app.garrodor.ui.FragmentDispatchLambda(this, 2),
                        null
                    ).render()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (state is app.fragment.actions.ErrorState) {
            hideOverlay()
            needsRefresh = true
            showErrorWithRetry(state.error, app.garrodor.ListInformationRefreshLambda(this, 0))
        } else if (state is app.fragment.actions.EmptyState) {
            hideOverlay()
            needsRefresh = true
            showNoInternetSheet(app.garrodor.ListInformationRefreshLambda(this, 1))
        }
    }

    open fun openForm(dao: FormBuilderDomainDao) {
        dao.title = getString(R.string.detail_service)
        GroupDetailFragment.openGroupDetail(this, null, dao, 0, -1)
    }

}
