/*
 * Lists EFD merchants from the shared EFDViewModel and filters them by the search text. A full
 * load (the first view, pull-to-refresh, Enter, the menu or a tap on the empty view) refetches
 * merchants from the repository, refilters them and posts the result; typing only refilters the
 * merchants already loaded, a second after the last change. Posted states go to
 * MerchantStateHandler, whose observer is registered anew on each load. The adapter shows
 * filteredMerchants itself, so updateList just redraws and swaps in the empty view when nothing
 * matches.
 */
package com.valdevel.feature_efd.ui.merchant

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_efd.R
import com.valdevel.feature_efd.ui.EFDViewModel
import com.valdevel.feature_smartgov_lite.databinding.FragmentMyrequestBinding
import app.fragment.actions.FragmentConstants
import app.fragment.actions.ViewBindingProperty
import merchant.ui.MerchantAdapter
import merchant.ui.MerchantSelectListener
import org.koin.android.ext.android.inject

class MerchantFragment: BaseAppFragment(), MerchantSelectListener {

    private lateinit var adapter: MerchantAdapter
    private var pendingSearch: Runnable? = null
    private val viewModel: EFDViewModel by inject()
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val binding: FragmentMyrequestBinding by ViewBindingProperty(FragmentMyrequestBinding::bind)

    /** Set while a load runs (MerchantStateHandler): from its loading state until its result. */
    var isLoading = false

    /** The list's adapter, whose merchants MerchantStateHandler checks before showing the loading overlay. */
    fun merchantAdapter(): MerchantAdapter = adapter

    /** Run when a load has ended: the list (or its empty view) is redrawn. */
    fun onLoadingFinished() = updateList()

    override fun getLayoutId(): Int = R.layout.fragment_myrequest

    override fun onInitData() {
    }

    override fun onInitialize() {

    }

    override fun onViewReady() {
        binding.container.image.setImageResource(R.drawable.img_action_empty)
        binding.container.message.text = getString(R.string.error_message_data_not_found)
        binding.container.title.text = getString(R.string.request_service_is_empty)
        // The adapter receives filteredMerchants itself, which loads and filters clear and refill
        // in place.
        adapter = MerchantAdapter(this, viewModel.filteredMerchants)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.searchInput.requestFocus()
        loadRequests()

        binding.refreshLayout.setOnRefreshListener { reload() }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Debounce the search while typing
                pendingSearch?.let { handler.removeCallbacks(it) }
                // Typing refilters without fetching; filteredMerchants is cleared first because
                // filterMerchants appends to it. Typing a, b, c within a second of each other
                // filters once, by abc.
                pendingSearch = Runnable { viewModel.filteredMerchants.clear(); EFDViewModel.filterMerchants(viewModel, s) }
                handler.postDelayed(pendingSearch!!, 1000)
            }
        })
        binding.searchInput.setOnKeyListener { _, keyCode, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                reload()
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun reload() {
        // Skipped entirely while the base class's overlay is visible, including clearing the
        // spinner.
        if (!overlayVisible) {
            binding.refreshLayout.isRefreshing = false
            loadRequests(true)
        }
    }

    fun loadRequests(reload: Boolean = false) {
        // A full load also filters by the current text, so a waiting typed filter is cancelled as
        // redundant.
        pendingSearch?.let { handler.removeCallbacks(it) }
        // Each call passes a new ::handleListState reference, which LiveData would add as another
        // observer; removing first keeps one per load.
        viewModel.merchantsLiveData.removeObservers(this)
        viewModel.merchantsLiveData.observe(this, ::handleListState)
        val model = viewModel
        val keyword = binding.searchInput.text
        // Both lists are cleared before refilling, so a repeated load replaces rather than
        // duplicates; the reload flag goes to getMerchants as given, false on the first load and
        // true from reload.
        model.launchCoroutine {
            model.merchants.clear()
            model.merchants.addAll(model.welreTixUseCase.getMerchants(reload))
            model.filteredMerchants.clear()
            EFDViewModel.filterMerchants(model, keyword)
        }
    }

    /** The list's states (the filtered merchants posted by filterMerchants) go to MerchantStateHandler. */
    private fun handleListState(state: FragmentConstants) {
        // A new handler is made for every state.
        app.merchant.MerchantStateHandler(this)(state)
    }

    override fun setupListeners() {
        // Tapping the empty-state view retries with a full reload.
        binding.container.root.setOnClickListener { reload() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(getString(R.string.refresh))
            .setTitle(getString(R.string.refresh))
            .setIcon(R.drawable.ic_refresh)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * The refresh item was added without an id, so any item other than Up reloads; false is
     * returned either way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) navigateUp()
        else reload()
        return false
    }

    override fun onDestroyView() {
        // A waiting typed filter is dropped so it cannot post a new state after the view is gone.
        pendingSearch?.let { handler.removeCallbacks(it) }
        super.onDestroyView()
    }

    fun updateList() {
        binding.refreshLayout.isRefreshing = false
        adapter.notifyDataSetChanged()
        // When no merchant matches, the list is hidden and the container's empty view, set up in
        // onViewReady, is shown.
        if (viewModel.filteredMerchants.size == 0) {
            binding.recyclerView.visibility = View.GONE
            binding.container.root.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.container.root.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(R.string.merchant), null, 0)
    }

    companion object {
        /** The binding property (EnterKeyListener's search key reads it as the screen's delegate). */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(MerchantFragment::binding)
    }
}
