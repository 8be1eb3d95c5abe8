/*
 * Shows a searchable, paged list of service-request drafts from DraftViewModel. Scrolling,
 * pull-to-refresh, Enter, the menu, a typed search and each return to the screen all end in
 * loadDrafts, whose posted states reach the observer from onInitData and, through it, updateList.
 * The adapter shares the view model's drafts list, so updateList only has to redraw. A waiting
 * debounced search is cancelled by any load and when the view is destroyed.
 */
package com.valdevel.feature_common.ui.draft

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
import app.draft3.DraftBindingFactory
import app.draft3.loadDraftsContinuation
import app.fragment.actions.ViewBindingProperty
import app.scroll.InfiniteScrollListener
import com.valdevel.feature_common.R
import com.valdevel.feature_common.databinding.FragmentDraftBinding
import com.valdevel.domain_common.data.DraftDomainDao
import valdevel.ui.list.DraftListAdapter as DraftAdapter
import valdevel.ui.list.DraftListCallback as DraftAdapterListener
import org.koin.android.ext.android.inject

class DraftFragment: BaseAppFragment(), DraftAdapterListener {

    private lateinit var adapter: DraftAdapter
    private var progressController: InfiniteScrollListener? = null
    private var pendingSearch: Runnable? = null
    /**
     * Renames the delegated property's JVM getter, which would otherwise be getViewModel() and
     * clash with the public function of that name below.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel: DraftViewModel by inject()
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val binding: FragmentDraftBinding by ViewBindingProperty(DraftBindingFactory)

    /** Set while a load runs (DraftStateObserver): from its loading state until its result. */
    @JvmField
    var isLoading = false

    /** The list's view model, which DraftStateObserver reads the held drafts from. */
    fun getViewModel(): DraftViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_draft

    override fun onInitData() {
        // Registered with the fragment as lifecycle owner; every posted state gets a fresh
        // DraftStateObserver wrapping this fragment.
        viewModel.draftsLiveData.observe(this) {
            app.draft3.DraftStateObserver(this).onChanged(it)
        }
    }

    override fun onInitialize() {

    }

    override fun onViewReady() {
        // The cast hands the adapter the view model's own list object, not a copy, so changes that
        // loads make to drafts show after notifyDataSetChanged in updateList.
        @Suppress("UNCHECKED_CAST")
        adapter = DraftAdapter(this, viewModel.drafts as List<DraftDomainDao>)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Scrolling calls loadDrafts with its default, so paging appends rather than starting
        // over.
        progressController = InfiniteScrollListener(layoutManager) { loadDrafts() }
        binding.recyclerView.addOnScrollListener(progressController!!)
        binding.searchInput.requestFocus()
        loadDrafts()

        binding.refreshLayout.setOnRefreshListener { reload() }
        binding.searchInput.hint = getString(R.string.search_by_nop_nopd_category)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Each change cancels the waiting search and posts a new one 1000 ms later, so typing
            // a, b, c within a second of each other gives a single reload one second after c.
            override fun afterTextChanged(s: Editable) {
                // Debounce the search while typing
                pendingSearch?.let { handler.removeCallbacks(it) }
                pendingSearch = Runnable { reload() }
                handler.postDelayed(pendingSearch!!, 1000)
            }
        })
        // Enter acts on key up only, since a press also delivers a key-down; returning true
        // consumes it, and every other key passes on.
        binding.searchInput.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                reload()
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun reload() {
        // While the base class's overlay is visible the whole reload is skipped, including
        // clearing the refresh spinner.
        if (!overlayVisible) {
            progressController?.reset()
            binding.refreshLayout.isRefreshing = false
            loadDrafts(true)
        }
    }

    fun loadDrafts(loadOnScroll: Boolean = false) {
        // A direct load makes a waiting debounced search redundant, so it is cancelled to avoid a
        // second reload.
        pendingSearch?.let { handler.removeCallbacks(it) }
        val model = viewModel
        val keyword = binding.searchInput.text
        // loadDraftsContinuation appends the next page (or starts over when loadOnScroll is set)
        // and posts its state, which wakes the observer from onInitData, which calls updateList.
        model.launchCoroutine {
            loadDraftsContinuation(keyword, model, loadOnScroll)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The item gets no id, so its itemId is 0 and onOptionsItemSelected treats it as a
        // refresh.
        menu.add(getString(R.string.refresh))
            .setTitle(getString(R.string.refresh))
            .setIcon(R.drawable.ic_refresh)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than Up, including the refresh item, reloads; false is returned either
        // way.
        if (item.itemId == android.R.id.home) navigateUp()
        else reload()
        return false
    }

    override fun onDestroyView() {
        // The posted search would call reload, which reads the binding, so it is removed before
        // the view goes.
        pendingSearch?.let { handler.removeCallbacks(it) }
        super.onDestroyView()
    }

    fun updateList() {
        binding.refreshLayout.isRefreshing = false
        if (viewModel.drafts.size == 0) {
            binding.recyclerView.visibility = View.GONE
            binding.requestNotFound.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.requestNotFound.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        // The first start loads the list in onViewReady; a return (from a draft's form, where it
        // may have been deleted) starts it over, to show the drafts as they now are.
        val returning = ::adapter.isInitialized
        super.onStart()
        navigate(getString(R.string.draft), null, 0)
        if (returning) reload()
    }

    companion object {
        /** Opens the service-request draft [id] in the request form (the feature_garrodor_draft link). */
        @JvmStatic
        fun open(fragment: androidx.fragment.app.Fragment, id: Long) {
            // Formats the draft link string with id into a URI and navigates to it with the
            // NavController of the given fragment's host.
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                .navigate(android.net.Uri.parse(fragment.getString(R.string.feature_garrodor_draft, id)))
        }
    }
}
