/*
 * Lets the user pick a local government from a searchable list and returns the choice to the
 * previous screen. onInitialize reads the filter code from the arguments, and onViewReady wires
 * the search field and asks the view model for the list. The view model's state is observed, and
 * updateList redraws the screen from its allDomains and filteredDomains. Typing or pressing Enter
 * filters the loaded list without a new request, while pull-to-refresh and the refresh menu item
 * clear the search and force a reload. Picking a real item returns it as JSON under the pass_data
 * key and navigates up.
 */
package com.valdevel.feature_utils.ui.localGovt

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import home.adapter.LocalGovtAdapter
import home.adapter.LocalGovtSelectListener
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_utils.R
import app.velsator.databinding.SearchListBinding as FragmentLocalGovtBinding
import app.fragment.actions.ViewBindingProperty
import app.fragment.actions.Success
import app.constants2.ApiEndpoints
import calvitro.CalviTroViewModelLazy

open class CalviTroFragment : BaseAppFragment(), LocalGovtSelectListener {

    /**
     * Any callback stored here is removed from handler in onDestroyView, so it cannot run after
     * the view is gone.
     */
    @JvmField var pendingRunnable: Runnable? = null
    /**
     * A new adapter replaces this one on every updateList call.
     */
    private lateinit var adapter: LocalGovtAdapter
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * Created once on first access by CalviTroViewModelLazy, with creation guarded by a lock.
     */
    val viewModel: CalviTroViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        CalviTroViewModelLazy(this, null, null)
    )

    /**
     * Filter code passed to every loadDomains call; it falls back to ApiEndpoints.allFilterCode
     * when the arguments give none.
     */
    @JvmField var searchQuery: String? = ApiEndpoints.allFilterCode

    val binding by ViewBindingProperty(FragmentLocalGovtBinding::bind)

    override fun getLayoutId(): Int {
        return R.layout.fragment_local_govt
    }

    /**
     * The observer is tied to the fragment's lifecycle rather than the view's.
     */
    override fun onInitData() {
        // Idle shows the overlay; Success, error and empty re-enable pull-to-refresh, refresh the
        // list and hide the overlay (CalviTroStateObserver).
        viewModel.stateLiveData.observe(this, calvitro.CalviTroStateObserver(this))
    }

    /**
     * An item with both id and kabupatenKotaId equal to -1 is a placeholder: it only opens a
     * dialog whose two buttons both dismiss it. Any other item is returned as JSON.
     */
    override fun onItemSelected(home: LocalGovtDomainDao) = when {
        home.id == -1 && home.kabupatenKotaId == -1 -> AlertDialog
            .Builder(requireContext()).apply {
                setTitle(getString(R.string.local_gov_not_found))
                setMessage(getString(R.string.local_gov_not_found_desc))
                setCancelable(true)
                setNegativeButton(getString(R.string.close)) { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton(getString(R.string.submit)) { dialog, _ ->
                    dialog.dismiss()
                }
            }.create().run {
                // Touches outside the dialog do not close it, while setCancelable(true) still lets
                // the back key close it.
                setCanceledOnTouchOutside(false)
                show()
            }

        else -> {
            val key = getString(R.string.pass_data)
            // The item goes back as JSON text, keyed by the pass_data string.
            setResult(ValdevelApp.jsonConverter.toJson(home), key)
        }
    }.run {
        // navigateUp runs only after a result is set, not when the placeholder dialog is shown.
        if (home.id != -1 || home.kabupatenKotaId != -1) navigateUp()
    }

    /**
     * The item is added without an ID, so its itemId is 0 and onOptionsItemSelected sends it to
     * the else branch.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = run {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(getString(R.string.refresh))
            .setTitle(getString(R.string.refresh))
            .setIcon(R.drawable.ic_refresh_primary)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onDestroyView() {
        pendingRunnable?.let { handler.removeCallbacks(it) }
        super.onDestroyView()
    }

    /**
     * Home navigates up, and any other item clears the search and reloads; false is returned in
     * both cases, so normal menu handling continues.
     */
    override fun onOptionsItemSelected(item: MenuItem) = run {
        when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
            }
            else -> resetSearch()
        }
        false
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(R.string.local_gov), null, BaseActivity.homeAsUpIcon)
    }

    override fun onInitialize() {
        // An empty or missing pass_data argument selects ApiEndpoints.allFilterCode.
        val data = requireArguments().getString(getString(R.string.pass_data))
        searchQuery = if (TextUtils.isEmpty(data)) ApiEndpoints.allFilterCode else data
    }

    override fun onViewReady() {
        // Each keystroke filters the list already loaded; no new request is made.
        binding.searchEdit.doOnTextChanged { text, _, _, _ ->
            viewModel.filterDomains(text?.toString())
        }
        // Enter is handled only on key release, so one press filters once, and that event is
        // consumed.
        binding.searchEdit.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                viewModel.filterDomains(binding.searchEdit.text.toString())
                true
            } else {
                false
            }
        }
        // The first load does not force a refresh.
        viewModel.loadDomains(false, searchQuery)
        binding.refreshLayout.setOnRefreshListener { resetSearch() }
    }

    /**
     * Redraws the screen from the view model's lists: it makes a new adapter on filteredDomains,
     * sets the empty state and restores focus to the search field.
     */
    fun updateList() {
        binding.run {
            // The pull-to-refresh spinner stops whenever the list is redrawn.
            refreshLayout.isRefreshing = false
            hideKeyboard()

            val allData = viewModel.allDomains
            val filterData = viewModel.filteredDomains

            // The count is taken over all loaded domains, not the filtered ones: 11 shows the
            // search field and 10 hides it.
            if (viewModel.allDomains.size > 10) {
                searchEdit.visibility = View.VISIBLE
            } else {
                searchEdit.visibility = View.GONE
            }

            // A new adapter is made on every call, with this fragment as its selection listener.
            adapter = LocalGovtAdapter(this@CalviTroFragment, filterData)

            calviTroList.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            calviTroList.adapter = adapter
            adapter.notifyDataSetChanged()

            // With nothing to show, the list is hidden and a not-found message with a retry button
            // appears by default.
            if (filterData.size == 0) {
                emptyReloadButton.visibility = View.GONE
                emptyLayout.visibility = View.VISIBLE
                calviTroList.visibility = View.GONE

                emptyImage.setImageResource(R.drawable.img_action_not_found)
                emptyTitleText.text = getString(R.string.error_message_data_not_found)
                emptyDetailText.text = getString(R.string.please_try_again)
                emptyReloadButton.run {
                    text = getString(R.string.try_again)
                    visibility = View.VISIBLE
                    setOnClickListener(calvitro.CalviTroSubmitClickListener(this, this@CalviTroFragment))
                }
                // If data was loaded but the search text matched nothing, for example 20 domains
                // and an unmatched query, the retry view is replaced by a submit prompt with its
                // own click listener.
                if (allData.size > 0 && !TextUtils.isEmpty(searchEdit.text)) {
                    emptyImage.setImageResource(R.drawable.img_action_find_location)
                    emptyTitleText.text = getString(R.string.local_gov_not_found)
                    emptyDetailText.text = getString(R.string.local_gov_not_found_desc)
                    emptyReloadButton.run {
                        text = getString(R.string.submit_now)
                        visibility = View.VISIBLE
                        setOnClickListener(calvitro.CalviTroFormClickListener(this, this@CalviTroFragment))
                    }
                }
            } else {
                emptyLayout.visibility = View.GONE
                calviTroList.visibility = View.VISIBLE
            }
            // Focus returns to the search field with the cursor at the end, so typing carries on
            // after the redraw.
            searchEdit.requestFocus()
            searchEdit.isFocusable = true
            if (!TextUtils.isEmpty(searchEdit.text)) {
                searchEdit.setSelection(searchEdit.text!!.length)
            }
        }
    }

    /**
     * Skipped while isOverlayVisible() is true. Otherwise, clearing the text also runs
     * filterDomains through the text listener, and pull-to-refresh is stopped and disabled before
     * the forced reload with the same filter code.
     */
    private fun resetSearch() {
        if (!isOverlayVisible()) {
            binding.searchEdit.setText(null)
            binding.refreshLayout.run {
                isRefreshing = false
                isEnabled = false
            }
            viewModel.loadDomains(true, searchQuery)
        }
    }

    override fun setupListeners() {}

    companion object {
        /** The fragment's delegated properties (the binding), as its listeners read them. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(CalviTroFragment::binding)
    }
}
