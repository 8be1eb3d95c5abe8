/*
 * Shows one property-tax object's detail. onInitialize reads passId and a numeric dataId from the
 * arguments, and onViewReady either leaves or launches PbbListFetchCoroutine through the view
 * model. Results come back on the view model's detailResult and errorResult, which onInitData
 * observes through observer objects that each receive this fragment. handleState turns
 * FragmentConstants states into the overlay, sheets and a bound card. Once a load ends empty, in
 * error or offline, needsReload makes every later exit immediate. fetchTagihan retries either the
 * full detail load or a narrower fetch for the object already loaded.
 */
package com.valdevel.feature_tax_object.ui.pbb.detail

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentWelreTixBinding
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty
import org.koin.android.ext.android.inject
import app.ui.observers.PbbFetchCoroutine
import app.ui.observers.PbbListFetchCoroutine
import app.ui.observers.PbbResultObserver
import app.ui.observers.PbbStateObserver
import app.report.SolmeDorReportListener
import app.report.WelreTixViewBinder

class PbbFragment : BaseAppFragment(), SolmeDorReportListener {

    private val viewModel: PbbViewModel by inject()

    /**
     * Stays null until onInitialize, and onViewReady refuses to load unless it is non-empty.
     */
    private var passId: String? = null
    private lateinit var welreTixDao: WelreTixDomainDao
    /**
     * -1 means no usable id: a pass_data value of "42" becomes 42, while "abc" throws, is logged
     * and leaves -1, so onViewReady navigates up.
     */
    var dataId = -1
    /**
     * Only ever set to true, by the empty, error and no-internet branches of handleState; after
     * that both onFragmentReady and navigateUp skip the connectivity wait.
     */
    private var needsReload = false

    private val binding by ViewBindingProperty(FragmentWelreTixBinding::bind)


    override fun getLayoutId(): Int {
        return R.layout.fragment_tax_object
    }

    override fun setupListeners() {

    }

    override fun onInitData() {
        viewModel.detailResult.observe(this, PbbResultObserver(this))
        viewModel.errorResult.observe(this, PbbStateObserver(this))
    }

    /**
     * Calls the base navigateUp directly, bypassing this class's override and its runWhenConnected
     * gate.
     */
    fun callSuperNavigateUp() {
        super.navigateUp()
    }

    override fun onFragmentReady() {
        if (needsReload) {
            callSuperNavigateUp()
        }
    }

    /**
     * With a failed or empty load behind it, the fragment leaves at once; otherwise the exit is
     * handed to runWhenConnected.
     */
    override fun navigateUp() {
        if (needsReload) {
            callSuperNavigateUp()
        } else {
            runWhenConnected {
                callSuperNavigateUp()
            }
        }
    }


    override fun onInitialize() {
        // Argument keys are looked up from string resources, so the caller must use the same
        // resource strings.
        passId = requireArguments().getString(getString(R.string.pass_id))
        val stringData = requireArguments().getString(getString(R.string.pass_data))
        if (!TextUtils.isEmpty(stringData)) {
            try {
                dataId = Integer.parseInt(stringData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (requireArguments().containsKey(getString(R.string.pass_action))) {
            val pass_data = requireArguments().getString(getString(R.string.pass_action))
        }
    }

    override fun onViewReady() {
        // This guard is what keeps the passId!! in loadPbbDetail from throwing on the first load.
        if (TextUtils.isEmpty(passId) || dataId == -1) {
            callSuperNavigateUp()
        } else {
            loadPbbDetail()
        }
    }

    fun loadPbbDetail() {
        // Depends on passId having passed the onViewReady check, because this is also reached from
        // fetchTagihan retries.
        viewModel.launchCoroutine(PbbListFetchCoroutine(viewModel, dataId, passId!!))
    }


    override fun onStart() {
        super.onStart()
        // Only under BaseAppActivity, the activity's content container gets full width,
        // wrap-content height and no BELOW rule, so it is no longer stacked under a sibling view.
        if (activity is BaseAppActivity) {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.removeRule(RelativeLayout.BELOW)
            (activity as BaseAppActivity).binding.contentContainer.layoutParams = params
        }
        notifyActivity(0)
        navigate(null, null, BaseActivity.toolbarStyle)
        val statusBarHeight =
            this.requireContext().resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarHeight > 0) {
            val actionBarHeight = this.requireContext().resources.getDimensionPixelSize(statusBarHeight)
        }
        val typedValue = this.requireContext().obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val actionBarSize = typedValue.getDimensionPixelSize(0, -1)
        typedValue.recycle()

    }

    override fun onReportClick(welreTixObjectDao: SolmeDorReportDomainDao) {

    }

    fun handleState(th: FragmentConstants) {
        when (th) {
            is IdleState -> {
                showOverlay()
            }
            is Success -> {
                hideOverlay()
                // The cast is unchecked; an empty list shows the not-found sheet and marks the
                // screen for an immediate exit.
                if ((th.value as List<WelreTixDomainDao>).size == 0) {
                    needsReload = true
                    showDataNotFoundSheet()
                } else {
                    addSheetCallback()
                    val taxObjects = th.value as List<WelreTixDomainDao>
                    if (taxObjects.isEmpty()) {
                        callSuperNavigateUp()
                    } else {
                        // Only the first object of the list is shown, and keeping it here lets
                        // fetchTagihan use it later.
                        welreTixDao = taxObjects[0]
                        // Runs the lifecycle method by hand, so the layout, notifyActivity and
                        // toolbar setup are all applied again after data arrives.
                        onStart()
                        val solmedorReports = welreTixDao.tagihanPbb
                        // The object's card, bound as the non-PBB detail binds it; that detail's
                        // report, bill and admin controls stay hidden.
                        binding.layoutWelreTix.visibility = View.VISIBLE
                        binding.welreTixInfo.root.visibility = View.VISIBLE
                        binding.btnShowInquiry.visibility = View.GONE
                        binding.progressReport.visibility = View.GONE
                        binding.adminActions.visibility = View.GONE
                        WelreTixViewBinder.bindWelreTixWithDefaults(requireContext(), welreTixDao, binding.welreTixInfo.container,
                            binding.welreTixInfo.taxIcon, binding.welreTixInfo.nopd, binding.welreTixInfo.businessType,
                            binding.welreTixInfo.name, binding.welreTixInfo.npwpd, binding.welreTixInfo.address,
                            binding.welreTixInfo.status, binding.welreTixInfo.divider, true)
                    }
                }
            }

            is ErrorState -> {
                hideOverlay()
                needsReload = true
                // The retry goes through fetchTagihan, which picks the full or narrow fetch
                // depending on whether an object was loaded.
                showErrorWithRetry(th.error) {
                    fetchTagihan()
                }
            }

            is EmptyState -> {
                hideOverlay()
                needsReload = true
                showNoInternetSheet {
                    fetchTagihan()
                }
            }

        }
    }

    fun fetchTagihan() {
        // welreTixDao is assigned only by a non-empty Success, so a failure on the first load
        // repeats the full detail fetch.
        if (!::welreTixDao.isInitialized) {
            loadPbbDetail()
            return
        }
        // With an object loaded, the retry asks only by that object's kabupatenKotaId and
        // identitasObjekPajak.
        viewModel.launchCoroutine(
            PbbFetchCoroutine(
                viewModel,
                welreTixDao.kabupatenKotaId,
                welreTixDao.identitasObjekPajak
            )
        )
    }


}
