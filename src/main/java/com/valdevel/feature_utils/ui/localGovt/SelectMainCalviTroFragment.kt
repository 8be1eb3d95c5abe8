/*
 * Lets the user pick a local government area from a searchable list, then saves it as JSON under
 * "SELECTED_AREA" in PreferenceStore and deep-links to the home feature. onViewReady wires up the
 * search field, pull-to-refresh and the first load. loadLocalGovts observes vm.stateLiveData and
 * starts a CalviTroLoader coroutine. renderCalviTroList builds the list from vm.allDomains and
 * vm.filteredDomains. When isCalviTroSelectable is false, the refresh layout is hidden and
 * renderCalviTroList returns before building the list: it saves the area matching singleKabKotId
 * or sends the user to login. Typed search text is delayed through mainHandler and
 * pendingRunnable, and onDestroyView cancels whatever is still pending.
 */
package com.valdevel.feature_utils.ui.localGovt

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import home.adapter.LocalGovtAdapter
import home.adapter.LocalGovtSelectListener
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import app.resources.StringResources as AppResourceKeys
import app.fragment.actions.DialogDismissListener
import app.fragment.actions.ViewBindingProperty
import app.constants2.ApiEndpoints
import app.velsator.databinding.SearchListBinding as FragmentLocalGovtBinding
import calvitro.CalviTroBinderAlt
import calvitro.CalviTroEventHandler
import calvitro.CalviTroLoader
import calvitro.CalviTroViewModelLazyAlt
import calvitro.SelectMainFormClickListener
import calvitro.SelectMainCalviTroClickListener
import app.config.PreferenceStore
import res.R.drawable as DrawableRes
import app.ui.layout.LayoutIds as LayoutRes
import app.resources.StringResources as StringRes

class SelectMainCalviTroFragment : BaseAppFragment(), LocalGovtSelectListener {
    /**
     * Holds the most recently scheduled filter task, so a newer keystroke, the Enter key or
     * onDestroyView can cancel it before it runs.
     */
    @JvmField var pendingRunnable: Runnable? = null
    var adapter: LocalGovtAdapter? = null
    /**
     * onStart refreshes this from the stored JSON. A null value means no area is saved yet, and
     * onViewReady then shows headerLayout.
     */
    var selectedArea: LocalGovtDomainDao? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    val viewModel: CalviTroViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        CalviTroViewModelLazyAlt(this, null, null)
    )
    /**
     * Passed to CalviTroLoader on every load.
     */
    @JvmField
    val tag: String = ApiEndpoints.allFilterCode
    val bindingDelegate = ViewBindingProperty(CalviTroBinderAlt)

    /**
     * Each read goes through bindingDelegate.bind(this), so every binding access in this class
     * depends on the fragment's current view.
     */
    val binding: FragmentLocalGovtBinding
        get() = bindingDelegate.bind(this)

    override fun getLayoutId(): Int =
        LayoutRes.fragment_local_govt

    override fun onInitialize() {
    }

    override fun onInitData() {
    }

    override fun onViewReady() {
        // In non-selectable mode the area is picked automatically in renderCalviTroList, so the
        // list area stays invisible.
        if (!isCalviTroSelectable) {
            binding.refreshLayout.visibility = View.INVISIBLE
        }
        if (selectedArea == null) {
            binding.headerLayout.visibility = View.VISIBLE
        } else {
            binding.headerLayout.visibility = View.GONE
        }

        // Filters after the user stops typing; empty text shows the whole list.
        binding.searchEdit.addTextChangedListener { text ->
            pendingRunnable?.let { mainHandler.removeCallbacks(it) }
            // For example, typing "ba" and then "ban" within 500 ms cancels the first task.
            // filterDomains then runs once with "ban", 500 ms after the last change. Cleared text
            // passes null, which shows the whole list.
            pendingRunnable = Runnable {
                vm.filterDomains(if (TextUtils.isEmpty(text)) null else text.toString())
            }
            mainHandler.postDelayed(pendingRunnable!!, 500)
        }
        // Enter filters at once with the current text.
        binding.searchEdit.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
                return@setOnKeyListener false
            }
            pendingRunnable?.let { mainHandler.removeCallbacks(it) }
            val text = binding.searchEdit.text
            vm.filterDomains(if (TextUtils.isEmpty(text)) null else text.toString())
            true
        }
        // Pull-to-refresh clears the search and forces a reload instead of using existing data.
        binding.refreshLayout.setOnRefreshListener { resetSearchAndReload() }
        // The first load passes forceReload false; only resetSearchAndReload forces one.
        loadLocalGovts(false)
    }

    override fun setupListeners() {
    }

    val vm: CalviTroViewModel get() = viewModel

    override fun onStart() {
        // A blank value and JSON that fails to parse both leave selectedArea null. A parse failure
        // is only printed.
        val strSelectedCalviTro = PreferenceStore.getString("SELECTED_AREA")
        selectedArea = if (TextUtils.isEmpty(strSelectedCalviTro)) {
            null
        } else {
            try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, strSelectedCalviTro)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        super.onStart()
        // A title appears only when the list is selectable and an area was already saved, that is,
        // when the user is changing an earlier choice.
        val title = if (isCalviTroSelectable && selectedArea != null) {
            getString(StringRes.change_local_gov)
        } else {
            null
        }
        showActionBar(title, null, BaseActivity.actionBarStyle, 0.0f, true)
    }

    override fun navigateUp() {
        // Re-reads the preference instead of trusting selectedArea, so an area saved since onStart
        // still allows normal up navigation. With no usable area, handleBackPress runs instead.
        val strSelectedCalviTro = PreferenceStore.getString("SELECTED_AREA")
        val area = if (TextUtils.isEmpty(strSelectedCalviTro)) {
            null
        } else {
            try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, strSelectedCalviTro)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        if (area == null) {
            handleBackPress()
        } else {
            super.navigateUp()
        }
    }

    fun loadLocalGovts(forceReload: Boolean) {
        // Each call registers this observer with the fragment as lifecycle owner. Results arrive
        // through handleCalviTroState.
        val handler = CalviTroEventHandler(this)
        vm.stateLiveData.observe(this) { handler(it) }
        vm.launchCoroutine { CalviTroLoader(vm, forceReload, tag)() }
    }

    fun renderCalviTroList() {
        binding.refreshLayout.isRefreshing = false

        // Without a selectable list, the area is chosen from the configured kabupaten/kota id
        if (!isCalviTroSelectable) {
            // findLast means that when several entries share singleKabKotId, the last one in
            // allDomains is saved.
            val targetKabKotId = vm.allDomains.findLast {
                it.kabupatenKotaId == singleKabKotId
            }
            // No entry matches the configured id, so the user sees a toast and the app reloads
            // with the login deep link.
            if (targetKabKotId == null) {
                val messageContent =
                    getString(StringRes.sorry_cant_access_this_app)
                Toast.makeText(ValdevelApp.application, messageContent, Toast.LENGTH_SHORT).show()
                reloadWithUri(getString(AppResourceKeys.feature_user_login))
            } else {
                saveSelectedArea(targetKabKotId)
            }
            return
        }

        hideKeyboard()

        val allDomains = vm.allDomains
        val filteredDomains = vm.filteredDomains

        // Each render builds a new adapter over filteredDomains, with this fragment receiving
        // selections through onItemSelected.
        adapter = LocalGovtAdapter(
            this,
            filteredDomains
        )

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.calviTroList.layoutManager = layoutManager
        binding.calviTroList.adapter = adapter
        adapter?.notifyDataSetChanged()

        // The default empty state offers a retry through SelectMainCalviTroClickListener.
        if (filteredDomains.size == 0) {
            binding.emptyReloadButton.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
            binding.calviTroList.visibility = View.GONE
            binding.emptyImage.setImageResource(DrawableRes.img_action_not_found)
            binding.emptyTitleText.text =
                (getString(StringRes.error_message_data_not_found))
            binding.emptyDetailText.text =
                (getString(StringRes.please_try_again))
            binding.emptyReloadButton.text =
                (getString(StringRes.try_again))
            binding.emptyReloadButton.visibility = View.VISIBLE
            binding.emptyReloadButton.setOnClickListener(
                SelectMainCalviTroClickListener(binding.emptyReloadButton, this)
            )

            // When data was loaded but the search matched nothing, the empty state switches to
            // offering the request form. For example, 30 loaded areas and the text "xyz" show the
            // find-location image and a submit button. With allDomains empty, the retry state
            // stays.
            if (allDomains.size > 0 && !TextUtils.isEmpty(binding.searchEdit.getText())) {
                binding.emptyImage.setImageResource(DrawableRes.img_action_find_location)
                binding.emptyTitleText.text = (getString(StringRes.local_gov_not_found))
                binding.emptyDetailText.text = (getString(StringRes.local_gov_not_found_desc))
                binding.emptyReloadButton.text = getString(StringRes.submit_now)
                binding.emptyReloadButton.visibility = View.VISIBLE
                binding.emptyReloadButton.setOnClickListener(
                    SelectMainFormClickListener(binding.emptyReloadButton, this)
                )
            }
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.calviTroList.visibility = View.VISIBLE
        }

        // Focus returns to the search field and the cursor moves to the end of any existing text,
        // so typing can continue after a re-render.
        binding.searchEdit.requestFocus()
        binding.searchEdit.isFocusable = true
        if (binding.searchEdit.getText()?.isNotEmpty() == true) {
            binding.searchEdit.setSelection(binding.searchEdit.getText()!!.length)
        }
    }

    override fun onItemSelected(area: LocalGovtDomainDao) {
        // An id of -1 for both fields marks the "not found" entry
        if (area.id == -1 && area.kabupatenKotaId == -1) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(getString(StringRes.local_gov_not_found))
            val message = getString(StringRes.local_gov_not_found_desc)
            builder.setMessage(message)
            builder.setCancelable(true)
            builder.setNegativeButton(
                getString(StringRes.close),
                DialogDismissListener(builder, 18)
            )
            builder.setPositiveButton(getString(StringRes.submit)) { _, _ ->
                builder.create().dismiss()
                startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://forms.example/request-form")))
            }
            val alert = builder.create()
            // Taps outside the dialog do not close it. The back key still can, because the builder
            // is cancelable.
            alert.setCanceledOnTouchOutside(false)
            alert.show()
        } else {
            saveSelectedArea(area)
        }
    }

    fun resetSearchAndReload() {
        // Does nothing while isOverlayVisible() is true. Clearing the text also fires the text
        // listener, which schedules filterDomains(null) after 500 ms.
        if (isOverlayVisible()) {
            return
        }
        binding.searchEdit.setText(null)
        binding.refreshLayout.isRefreshing = false
        // The refresh layout stays disabled after this method; nothing in this method turns it
        // back on.
        binding.refreshLayout.isEnabled = false
        loadLocalGovts(true)
    }

    fun saveSelectedArea(area: LocalGovtDomainDao) {
        // The stored "/ticket-categories" entry is dropped each time an area is saved. Navigation
        // happens only while the view exists, so a late save stores the area without navigating.
        PreferenceStore.remove("/ticket-categories")
        PreferenceStore.putString("SELECTED_AREA", ValdevelApp.jsonConverter.toJson(area))
        val deepLink = Uri.parse(getString(StringRes.feature_home))
        if (view != null) {
            navigateToUri(true, deepLink)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // A single refresh action, always shown in the action bar.
        menu.add(getString(StringRes.refresh))
            .setTitle(getString(StringRes.refresh))
            .setIcon(DrawableRes.ic_refresh_primary)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * Any item other than home counts as refresh. The method returns false in both cases.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateUp()
        } else {
            resetSearchAndReload()
        }
        return false
    }

    override fun onDestroyView() {
        // Cancels any pending filter so it cannot run after the view is gone.
        pendingRunnable?.let { runnable ->
            mainHandler.removeCallbacks(runnable)
        }
        super.onDestroyView()
    }

    companion object {
        /** The binding property (read by EnterKeyListener). */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SelectMainCalviTroFragment::binding)
    }
}
