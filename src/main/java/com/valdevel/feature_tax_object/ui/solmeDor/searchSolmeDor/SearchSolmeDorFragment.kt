/*
 * Searches tax objects by keyword and handles the one the user picks. Typing restarts a one-second
 * delay before searching, while choosing a suggestion searches at once, and every search passes
 * the page number and passData from the arguments. What a picked object leads to depends on
 * passData. For a bill search the object goes back to the caller as JSON. For report or management
 * searches the object is kept in selectedDao and its verification is started, with results flowing
 * through the view model's LiveData into SearchSolmeDorStateHandler.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import app.download.AutoCompleteHistory
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.databinding.FragmentSearchSolmedorBinding
import app.fragment.actions.ViewBindingProperty
import androidx.core.widget.addTextChangedListener
import com.valdevel.feature_tax_object.R.layout as LayoutResources
import app.resources5.StringResources
import search.solmedor.ui.checkVerifSolmeDorCoroutine
import search.solmedor.ui.SearchSolmeDorActionLambda
import search.solmedor.ui.SearchSolmeDorBinder
import search.solmedor.ui.searchSolmeDorCoroutine
import search.solmedor.ui.SearchSolmeDorStateHandler
import search.solmedor.ui.SearchSolmeDorViewModelLazy
import talberel.TaxUrls
import app.report.WelreTixAdapter
import app.report.WelreTixListener

import kotlin.LazyThreadSafetyMode

class SearchSolmeDorFragment : BaseAppFragment(), WelreTixListener {
    /**
     * Stays -1 when the pass_id argument is missing or empty.
     */
    var page: Int = -1
    /**
     * The delayed search still waiting on the handler, if any; it is cancelled when a newer one is
     * posted, a search runs or the view is destroyed.
     */
    var pendingRunnable: Runnable? = null
    var adapter: WelreTixAdapter? = null
    var passData: String? = null
    val handler = Handler(Looper.getMainLooper())
    val viewModel: SearchSolmeDorViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        SearchSolmeDorViewModelLazy(this, null, null)
    )
    val binding: FragmentSearchSolmedorBinding by ViewBindingProperty(SearchSolmeDorBinder)
    override fun getLayoutId(): Int =
        LayoutResources.fragment_search_solmedor

    override fun onInitialize() {
        val pageId = requireArguments().getString(getString(StringResources.pass_id))
        if (!TextUtils.isEmpty(pageId)) {
            page = pageId!!.toInt()
        }
        passData = requireArguments().getString(getString(StringResources.pass_data))
    }

    override fun onViewReady() {

        // Typing searches again once no key came for a second.
        binding.etSearch.addTextChangedListener(afterTextChanged = {
            pendingRunnable?.let { handler.removeCallbacks(it) }
            pendingRunnable = Runnable { search() }.also { handler.postDelayed(it, 1000L) }
        })

        // Picking a suggestion searches at once, without the typing delay.
        binding.etSearch.setOnItemClickListener { _, _, _, _ -> search() }

        AutoCompleteHistory().setupAutoComplete(binding.etSearch, SearchSolmeDorActionLambda(this, 4))

    }

    /**
     * Starts verification of selectedDao. It does nothing if no object is selected or the object
     * has no identitasObjekPajak.
     */
    fun loadWelreTix() {
        val dao = selectedDao
        if (dao != null) {
            val identitasObjekPajak = dao.identitasObjekPajak
            if (identitasObjekPajak != null) {
                viewModel.verificationLiveData.observe(
                    this,
                    SearchSolmeDorStateHandler(this, 0)
                )
                viewModel.launchCoroutine { checkVerifSolmeDorCoroutine(viewModel, identitasObjekPajak) }
            }
        }
    }


    override fun onStart() {
        super.onStart()
        var title = getString(StringResources.search_op)
        // Management searches show the add-object title; every other passData keeps the search
        // title.
        if (passData == TaxUrls.SEARCH_NON_PBB_MANAGEMENT_KEY) title =
            getString(StringResources.add_tax_object)
        navigate(title, null, BaseActivity.NAVIGATION_BACK)
    }

    override fun onDestroyView() {
        // Cancelling here stops a delayed search from running after the view and its binding are
        // gone.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        // Resolves the lazily created view model
        viewModel
        super.onDestroyView()
    }

    override fun onInitData() {
    }

    override fun setupListeners() {
    }

    var selectedDao: WelreTixDomainDao? = null

    /**
     * Any passData other than the three keys makes a selection do nothing. For report and
     * management searches an object without identitasObjekPajak is ignored.
     */
    override fun onObjectSelected(item: WelreTixDomainDao) {
        if (passData == TaxUrls.SEARCH_NON_PBB_TAX_BILL_KEY) {
            val key = getString(StringResources.pass_data)
            setResult(ValdevelApp.jsonConverter.toJson(item), key)
            navigateUp()
        } else if (passData == TaxUrls.SEARCH_NON_PBB_SPTPD_REPORT_KEY) {
            if (item.identitasObjekPajak != null) {
                selectedDao = item
                loadWelreTix()
            }
        } else if (passData == TaxUrls.SEARCH_NON_PBB_MANAGEMENT_KEY) {
            if (item.identitasObjekPajak != null) {
                selectedDao = item
                loadWelreTix()
            }
        }
    }

    /** The search an item click runs (the first design's name for it). */
    fun onCreditCardClick() = search()

    fun search() {
        // Dropping the pending delayed search keeps a direct search from being followed by a
        // second one.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        viewModel.searchLiveData.observe(this, SearchSolmeDorStateHandler(this, 1))
        // An empty field still searches, with an empty keyword; a null passData is sent as an
        // empty string.
        if (TextUtils.isEmpty(binding.etSearch.text)) {
            viewModel.launchCoroutine { searchSolmeDorCoroutine(viewModel, "", page, passData ?: "") }
        } else {
            val keyword = binding.etSearch.text.toString()
            viewModel.launchCoroutine { searchSolmeDorCoroutine(viewModel, keyword, page, passData ?: "") }
        }

    }

}
