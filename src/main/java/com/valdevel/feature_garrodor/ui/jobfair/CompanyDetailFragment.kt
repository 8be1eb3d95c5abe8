/*
 * Lists categories loaded for a parent id taken from the fragment arguments, scoped to the current
 * local-government region, using CreateMyRequestViewModel. onInitialize reads the parent name and
 * id. onStart leaves when either is missing and takes the region id and city name from AreaUtils.
 * onViewReady then wires the adapter, search watcher, Enter key and pull-to-refresh, and starts
 * the first load. loadData calls loadCategories and observeAndSearch calls filterCategories; both
 * send categoriesState into handleUiState, which toggles the overlay and swaps the list for the
 * empty panel. A tapped category, or the non-refresh menu action, goes through requireLogin to
 * CategoryActionHelper.
 */
package com.valdevel.feature_garrodor.ui.jobfair

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.area.AreaUtils
import coroutine.CoroutineLauncher as KoinHolder
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty
import app.garrodor.adapter.CategoryAdapter
import app.garrodor.adapter.CategorySelectListener
import app.garrodor.ui.CategoryActionHelper
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentCreateRequestServicesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.valdevel.component_base_feature.R as CommonR

/**
 * Implements CategorySelectListener so the adapter, which is given this fragment, reports taps to
 * onCategorySelected.
 */
class CompanyDetailFragment : BaseAppFragment(), CategorySelectListener {

    companion object {
        /** The binding property (read by EnterKeyListener). */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(CompanyDetailFragment::binding)

        /** The list's answer to [state] (CategoryStateHandler's entry). */
        @JvmStatic
        fun handleCategoryState(fragment: CompanyDetailFragment, state: FragmentConstants) = fragment.handleUiState(state)

        /** The search box's Enter (EnterKeyListener's entry): a queued search is dropped and the search runs now. */
        @JvmStatic
        fun searchNow(fragment: CompanyDetailFragment) {
            fragment.refreshRunnable?.let { fragment.mainHandler.removeCallbacks(it) }
            fragment.observeAndSearch()
        }
    }

    /**
     * Its categories list is what the adapter reads and what showEmptyState checks for emptiness.
     */
    private val viewModel: CreateMyRequestViewModel by viewModel()
    private lateinit var adapter: CategoryAdapter
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The search queued by the last text change, kept so that a newer change, searchNow or
     * onDestroyView can remove it first; it is null until the first edit.
     */
    @JvmField var refreshRunnable: Runnable? = null
    private val binding by ViewBindingProperty(FragmentCreateRequestServicesBinding::bind)
    /**
     * Stays -1 until onStart finds a local government; it is then sent to loadCategories.
     */
    private var regionId: Int = -1
    private var cityName: String? = null
    /**
     * parentName stays null and parentId -1 until onInitialize reads the arguments; onStart treats
     * an empty name or an id below 1 as missing.
     */
    private var parentName: String? = null
    private var parentId: Int = -1

    override fun getLayoutId(): Int =
        R.layout.fragment_create_request_services

    override fun onInitData() {

    }

    /**
     * A tap goes through CreateRequestServicesFragment.requireLogin, whose block hands the tapped
     * item to CategoryActionHelper.openForm.
     */
    override fun onCategorySelected(item: CategoryDomainDao) {
        CreateRequestServicesFragment.requireLogin(this) {
            CategoryActionHelper.openForm(it, item)
        }
    }

    /**
     * Adds a refresh action with no id; onOptionsItemSelected recognises it by comparing its title
     * with the refresh string.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val refreshItem = menu.add(getString(R.string.refresh))
        refreshItem.title = getString(R.string.refresh)
        refreshItem.setIcon(R.drawable.ic_refresh)
        refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onDestroyView() {
        // Removes the queued search first, because its runnable reads the binding, and then calls
        // the view model's onViewDestroyed.
        refreshRunnable?.let { mainHandler.removeCallbacks(it) }
        viewModel.onViewDestroyed()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
            }

            else -> {
                // Items are told apart by title. The refresh title reloads with progress unless
                // the overlay is showing. Any other title goes through requireLogin to
                // CategoryActionHelper.addFilterFragment.
                if (item.title.toString() == getString(R.string.refresh)) {
                    if (!overlayVisible) {
                        binding.refreshLayout.isRefreshing = false
                        loadData(true)
                    }
                } else {
                    CreateRequestServicesFragment.requireLogin(this) {
                        CategoryActionHelper.addFilterFragment(it)
                    }
                }
            }
        }
        // Every branch returns false, so the event is never reported as consumed.
        return false
    }

    override fun onStart() {
        // A missing parent name or a parentId below 1 (for example 0, or the -1 default) navigates
        // up; the method continues either way.
        if (TextUtils.isEmpty(this.parentName) || parentId < 1) {
            navigateUp()
        }
        // With no local government the fragment also navigates up, and regionId stays -1 and
        // cityName null for the rest of onStart.
        AreaUtils.getLocalGovt()?.let {
            this.regionId = it.kabupatenKotaId
            this.cityName = it.name
        } ?: navigateUp()

        super.onStart()
        // The title is the parent name with underscores already turned into spaces by
        // onInitialize.
        setToolbar(this.parentName, this.cityName)

        val selectedId = AreaUtils.getSelectedId()
        // A selected id above -1, after toInt(), hides the empty panel; null or -1 leaves its
        // visibility unchanged.
        if (selectedId != null && selectedId.toInt() > -1) {
            binding.emptyLayout.visibility = View.GONE
        }
    }

    override fun onInitialize() {
        // The argument keys are string resources, so the caller must put its values under
        // getString(R.string.pass_parent) and getString(R.string.pass_id).
        parentName = requireArguments().getString(getString(R.string.pass_parent))
        if (!TextUtils.isEmpty(this.parentName)) {
            // Replaces every underscore with a space, for example 'Career_Expo' → 'Career Expo'; a
            // null or empty name is left as it is.
            this.parentName = this.parentName?.replace("_", " ", false)
        }
        // An absent id reads as -1, which onStart rejects.
        parentId = requireArguments().getInt(getString(R.string.pass_id), -1)
    }

    override fun onViewReady() {
        binding.filterLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.filterServiceImage.visibility = View.GONE
        binding.searchEdit.hint = getString(R.string.search)

        // The adapter is given viewModel.categories, which showEmptyState checks before calling
        // notifyDataSetChanged.
        adapter = CategoryAdapter(this, viewModel.categories, false)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.servicesList.layoutManager = layoutManager
        binding.servicesList.adapter = adapter

        // Searches again after the text has changed
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit removes the previously queued search and posts a new one, so edits made
            // before the looper reaches the queue lead to a single observeAndSearch.
            override fun afterTextChanged(s: Editable?) {
                refreshRunnable?.let { mainHandler.removeCallbacks(it) }
                val runnable = Runnable { observeAndSearch() }
                refreshRunnable = runnable
                mainHandler.post(runnable)
            }
        })
        // Enter on key down searches at once and consumes the event; the Enter key-up and all
        // other keys return false.
        binding.searchEdit.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                observeAndSearch()
                true
            } else {
                false
            }
        }
        // The first fetch runs without progress; pull-to-refresh below asks for a progress load.
        loadData(false)

        binding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
    }

    /**
     * No scroll listener exists here, so nothing is reset before a progress load. showProgress,
     * regionId, parentId and the constant 7 are passed as they stand.
     */
    fun loadData(showProgress: Boolean) {
        viewModel.categoriesState.observe(this) { handleUiState(it) }
        // Empty search text becomes null ('' → null, 'abc' → 'abc').
        val search = if (TextUtils.isEmpty(binding.searchEdit.text)) null else binding.searchEdit.text.toString()
        viewModel.loadCategories(showProgress, this.regionId, this.parentId, 7, search)
    }

    fun observeAndSearch() {
        // Observes with this fragment as owner before filtering, so the states the filter emits
        // reach handleUiState.
        viewModel.categoriesState.observe(this) { handleUiState(it) }
        val text = binding.searchEdit.text
        // The second filterCategories argument is always null from this screen.
        viewModel.filterCategories(if (TextUtils.isEmpty(text)) null else text.toString(), null)
    }

    /**
     * IdleState shows the overlay. Success, ErrorState and EmptyState all update the list panel
     * and hide the overlay. EmptyState passes true like ErrorState, so an empty result shows the
     * something-went-wrong texts. Any other state is ignored.
     */
    private fun handleUiState(state: FragmentConstants) {
        when (state) {
            is IdleState -> {
                showOverlay()
            }

            is Success -> {
                showEmptyState(false)
                hideOverlay()
            }

            is ErrorState -> {
                showEmptyState(true)
                hideOverlay()
            }

            is EmptyState -> {
                showEmptyState(true)
                hideOverlay()
            }

            else -> {
            }
        }
    }

    /**
     * Runs after every result. It stops the refresh spinner, focuses the search box with the caret
     * at the end and shows the keyboard; it shows the empty panel only when categories is empty.
     */
    private fun showEmptyState(isError: Boolean) {
        binding.apply {
            refreshLayout.isRefreshing = false

            searchEdit.requestFocus()
            searchEdit.isFocusable = true
            if (!TextUtils.isEmpty(searchEdit.text)) searchEdit.setSelection(searchEdit.text.length)
            KoinHolder.showKeyboard(searchEdit)
        }

        // With no categories, the reload button, filterList and messages appear and the list is
        // hidden. isError selects the error texts; otherwise AreaUtils.isComingSoon() chooses
        // between the coming-soon and not-found texts. With categories, the list shows and
        // filterList hides.
        if (viewModel.categories.size == 0) {
            binding.reloadButton.visibility = View.VISIBLE
            binding.reloadButton.setOnClickListener {
                loadData(true)
            }
            binding.filterList.visibility = View.VISIBLE
            binding.servicesList.visibility = View.GONE

            if (isError) {
                binding.emptyImage.setImageResource(CommonR.drawable.img_action_not_found)
                binding.emptyTitleText.text = getString(
                    CommonR.string.error_message_something_went_wrong
                )
                binding.emptyDetailText.text = getString(CommonR.string.please_try_again)
            } else {
                if (AreaUtils.isComingSoon()) {
                    binding.emptyTitleText.text = getString(R.string.coming_soon)
                    binding.emptyDetailText.text = getString(R.string.please_wait_for_the_services)
                    binding.emptyImage.setImageResource(CommonR.drawable.img_action_waiting)
                } else {
                    binding.emptyImage.setImageResource(CommonR.drawable.img_action_not_found)
                    binding.emptyTitleText.text = getString(
                        CommonR.string.error_message_data_not_found
                    )
                    binding.emptyDetailText.text = getString(CommonR.string.please_try_again)
                }
            }
        } else {
            binding.filterList.visibility = View.GONE
            binding.servicesList.visibility = View.VISIBLE
        }
        // Called whichever panel is shown, so the adapter re-reads categories after each result.
        adapter.notifyDataSetChanged()
    }

}
