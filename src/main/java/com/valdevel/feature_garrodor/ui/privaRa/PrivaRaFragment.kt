/*
 * Lists the forms behind one element's privaRa, lets the user search and check them, and returns
 * the choice as the element's result. onInitialize parses the element from PreferenceStore.
 * onViewReady wires a debounced search, Enter-to-search and pull-to-refresh, then calls loadData.
 * loadData fetches through the view model's useCase, fills all three lists and posts Success, and
 * handlesumberDataState answers with showData, which builds a DataSourceAdapter over filterList.
 * Taps go through setToggles2, which keeps checked flags in step across the lists. submitSelection
 * turns the checked dataList entries into a new result and sends the element back under
 * SUMBER_DATA_RESULT.
 */
package com.valdevel.feature_garrodor.ui.privaRa

import app.garrodor.adapter.DataSourceAdapter
import app.garrodor.adapter.PrivaRaHost
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import app.fragment.actions.FragmentConstants as ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_smartgov_lite.databinding.FragmentPrivaRaBinding
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty
import app.config.PreferenceStore
import textutil.normalized as normalize
import org.koin.android.ext.android.inject
import id.fendador.bitung.R.drawable as CommonDrawableRes
import app.resource.ids.LayoutIds
import app.resources.StringResources as GarrodorStrings
import coroutine.CoroutineLauncher
import app.privara.getPrivaRa
import kotlinx.coroutines.runBlocking

class PrivaRaFragment : BaseAppFragment(), PrivaRaHost {
    val binding: FragmentPrivaRaBinding by ViewBindingProperty(FragmentPrivaRaBinding::bind)
    /**
     * onViewReady, showData and submitSelection use !! on this element and on its privaRa, so both
     * must be non-null there.
     */
    private var elementDao: ElementDomainDao? = null
    private lateinit var dataAdapter: DataSourceAdapter
    val viewModel: PrivaRaViewModel by inject()

    companion object {}

    override fun getLayoutId(): Int = LayoutIds.fragment_sumber_data
    override fun onInitData() {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(getString(GarrodorStrings.refresh)).setTitle(getString(GarrodorStrings.refresh))
            .setIcon(CommonDrawableRes.ic_refresh_primary)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * Handler on the main looper for the pending search. onDestroyView removes the last posted
     * Runnable so it cannot filter after the view is gone.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Holds only the most recently posted search, so the next keystroke or onDestroyView can
     * cancel it.
     */
    @JvmField var searchRunnable: Runnable? = null

    override fun onDestroyView() {
        searchRunnable?.let { handler.removeCallbacks(it) }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateUp()
            else -> {
                // Every item other than home, which here means the refresh item, clears the search
                // and reloads.
                resetSearch()
            }
        }
        return false
    }
    override fun onStart() {
        super.onStart()
        val eDao = elementDao
        // Leaves when the element or its privaRa is missing.
        if(eDao==null) {
            super.navigateUp()
            return
        }
        if(eDao.privaRa==null) {
            super.navigateUp()
            return
        }
        val title = eDao.label
        showActionBar(title.normalize(), null, BaseActivity.toolbarType, 0f, true)
    }
    /**
     * Falls back to handleBackPress when SELECTED_AREA is empty or does not parse as
     * LocalGovtDomainDao. It uses the base navigateUp only when an area parses. onStart and
     * submitSelection call super.navigateUp directly and skip this check.
     */
    override fun navigateUp() {
        val selected = PreferenceStore.get("SELECTED_AREA")
        val govBean: LocalGovtDomainDao? = if(!selected.isNullOrEmpty()) {
            try {
                ValdevelApp.gson.fromJson(selected, LocalGovtDomainDao::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
        if(govBean==null) {
            handleBackPress()
        }
        else {
            super.navigateUp()
        }
    }
    override fun onInitialize() {
        val eDao = PreferenceStore.get("SUMBER_DATA_ELEMENTDOMAIN_DAO")
        if(eDao!=null) {
            elementDao = ValdevelApp.gson.fromJson(eDao, ElementDomainDao::class.java)
        }
    }

    /**
     * Only Success leads to showData. IdleState and every other state are ignored here.
     */
    private fun handlesumberDataState(state: ViewState) {
        if (state is Success) {
            showData()
        }
    }

    /**
     * The coroutine fills dataList, originalList and filterList with the same fetched items and
     * then posts Success, which reaches handlesumberDataState. showLoading is only forwarded to
     * getPrivaRa.
     */
    private fun loadData(showLoading: Boolean) {
        viewModel.stateLiveData.observe(this, ::handlesumberDataState)
        val model = viewModel
        val eDao = elementDao
        model.launchCoroutine {
            val items = model.useCase.getPrivaRa(eDao, showLoading)
            model.dataList.clear()
            model.dataList.addAll(items)
            model.originalList.clear()
            model.originalList.addAll(items)
            model.filterList.clear()
            model.filterList.addAll(items)
            model.stateLiveData.postValue(Success(model.filterList))
        }
    }

    override fun onViewReady() {
        // Each change cancels the pending search and, for non-null text, schedules filter 500 ms
        // later. Typing "a" then "b" quickly runs filter only once, with "ab".
        binding.searchEdit.addTextChangedListener {text->
            searchRunnable?.let { handler.removeCallbacks(it) }
            if(text!=null) {
                // filters after the user stops typing
                searchRunnable = Runnable {
                    viewModel.filter(text.toString())
                }
                handler.postDelayed(searchRunnable!!, 500)
            }
        }
        // Returns true only for the Enter key-down event, which is consumed after filtering at
        // once. Every other key goes on to the field.
        binding.searchEdit.setOnKeyListener { _, i, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                val text = binding.searchEdit.text
                CoroutineLauncher.hideKeyboard(binding.searchEdit)
                viewModel.filter(text.toString())
                true
            }
            else
                false
        }
        binding.swipeRefresh.setOnRefreshListener {
            resetSearch()
        }
        // The first load shows no loading indicator, while refresh and retry pass true.
        loadData(false)
        val eDao = elementDao
        val sbDao = eDao!!.privaRa
        // selectAll is shown only when multipleOption is exactly 1.
        if(sbDao!!.multipleOption==1) {
            binding.selectAll.visibility = View.VISIBLE
        }
        else {
            binding.selectAll.visibility = View.GONE
        }
    }

    /**
     * Does nothing while an overlay is visible. Clearing the text fires the text listener, which
     * schedules an unfiltered filter. Pull-to-refresh is switched off before the reload with
     * loading shown.
     */
    fun resetSearch() {
        if(!isOverlayVisible()) {
            binding.searchEdit.setText(null)
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = false
            loadData(true)
        }
    }

    /**
     * Needs at least one checked dataList entry; otherwise it shows a message and stays. The new
     * result first takes question, presence and type from the element, and an existing result then
     * overwrites its ids, question, presence, isGrup and nilai, so the old question wins.
     */
    private fun submitSelection() {
        val list = viewModel.dataList.filter {
            it.checked
        }
        if(list.isEmpty()) {
            showMessage(getString(GarrodorStrings.please_select_data_first))
        }
        else {
            val gson = ValdevelApp.gson
            val model = viewModel
            val eDao = elementDao!!
            val elemResult = ElementResultDomainDao()
            elemResult.question = eDao.label
            elemResult.presence = eDao.presence
            elemResult.type = eDao.type
            val poRes = eDao.elementResult
            poRes?.let { er->
                elemResult.elementResultId = er.elementResultId
                elemResult.elementId = er.elementId
                elemResult.question = er.question
                elemResult.presence = er.presence
                elemResult.isGrup = er.isGrup
                elemResult.nilai = er.nilai
            }
            elemResult.rawValue = null
            elemResult.value = null
            // stores the checked forms as the element's value
            runBlocking {
                elemResult.value = gson.toJson(model.dataList.filter { it.checked })
            }
            eDao.elementResult = elemResult
            val elResultDao = gson.toJson(eDao)
            setResult(elResultDao, "SUMBER_DATA_RESULT")
            super.navigateUp()
        }
    }


    /**
     * Runs on every Success and builds a new adapter over filterList each time. Multiple selection
     * follows multipleOption == 1. An empty list shows the empty layout with a retry button that
     * reloads with loading shown.
     */
    fun showData() {
        binding.swipeRefresh.isRefreshing = false
        CoroutineLauncher.hideKeyboard(binding.searchEdit)
        val listDataBuilder = viewModel.filterList
        dataAdapter = DataSourceAdapter(this@PrivaRaFragment,
            elementDao!!.privaRa!!.multipleOption==1, listDataBuilder
        )
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = dataAdapter
        dataAdapter.notifyDataSetChanged()
        if(listDataBuilder.isEmpty()) {
            binding.retryButton.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.emptyImage.setImageResource(CommonDrawableRes.img_action_not_found)
            binding.emptyTitle.text = getString(GarrodorStrings.error_message_data_not_found)
            binding.emptySubtitle.text = getString(GarrodorStrings.please_try_again)
            binding.retryButton.text = getString(GarrodorStrings.try_again)
            binding.retryButton.visibility = View.VISIBLE
            binding.retryButton.setOnClickListener {
                loadData(true)
            }
        }
        else {
            binding.emptyLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
        binding.searchEdit.requestFocus()
        binding.searchEdit.isFocusable = true

        // Puts the cursor at the end of any existing query after the list is rebuilt.
        val text = binding.searchEdit.text
        if (!TextUtils.isEmpty(text)) {
            binding.searchEdit.setSelection(text.length)
        }
    }
    /**
     * A click on selectAll submits the entries already checked. It does not change any checked
     * flag.
     */
    override fun setupListeners() {
        binding.selectAll.setOnClickListener {
            submitSelection()
        }
    }

    /**
     * Flips checked on the tapped item and copies the new value to the last entry with the same
     * formResultId in originalList and dataList. That way the check survives refiltering and
     * reaches submitSelection, which reads dataList. For example, tapping an unchecked id-7 form
     * sets true on it and on the last id-7 entry in each list. With showOtherAdapter only the row
     * is redrawn; otherwise the selection is submitted at once.
     */
    fun setToggles2(position: Int, daos: FormBuilderDomainDao, showOtherAdapter:Boolean) {
        val viewModel = this.viewModel
        if(!daos.checked) {
            daos.checked = true
        }
        else {
            daos.checked = false
        }
        viewModel.originalList.lastOrNull{
            it.formResultId==daos.formResultId
        }?.apply {
            checked = daos.checked
        }
        viewModel.dataList.lastOrNull{
            it.formResultId==daos.formResultId
        }?.apply {
            checked = daos.checked
        }
        if(showOtherAdapter) {
            dataAdapter.notifyItemChanged(position)
        }
        else {
            submitSelection()
        }
    }

}
