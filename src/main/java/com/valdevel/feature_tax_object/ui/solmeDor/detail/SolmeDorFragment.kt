/*
 * Shows one tax object's detail screen: it loads the object by the id passed in the arguments,
 * then shows its monthly reports, its admins and its bills, and sends a tapped report or bill on
 * toward payment. Each action runs a use-case call inside a view model's execute block and posts
 * the result to a LiveData field; the fragment observes that field and turns each state into
 * visibility changes and adapter refreshes. Methods share a few fields: welreTixDomainDao, set
 * when the object load succeeds; solmeDorReportDomainDao, set by a report tap; selectedInquiry;
 * and inquiryMode. passId is read in onInitialize, and onViewReady leaves the screen when it is
 * empty. A notification receiver is registered in onResume and released in onPause.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.detail

import adapter.InquiryAdapter
import app.report.InquiryListener
import app.report.ReportAdapter
import adapter.ReportListener
import app.report.TaxAdminAdapter
import adapter.TaxAdminListener
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import android.util.Patterns
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cache.areaTaxObjectKey
import cache.taxObjectListKey
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_notif.NotificationBroadcastReceiver
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.PengelolaUserPelaporanSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentWelreTixBinding
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaViewModel
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import app.fragment.actions.ErrorState
import common.LoadingState
import common.NoInternetState
import app.fragment.actions.FragmentConstants as ResultState
import common.SuccessState
import common.ViewBindingDelegate
import common.data
import common.observeEvent
import compat.registerReceiverCompat
import update.NotificationListener
import config.AppConfig
import constant.Constant
import feature.isFeatureEnabled
import message.emptyDataMessage
import app.report.SolmeDorReportListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import preference.clearExpiredPreference
import preference.readPreference
import preference.removePreference
import util.nonNullText
import util.numberText
import java.math.BigDecimal
import java.util.Calendar

class SolmeDorFragment : BasePaymentFragment(R.layout.fragment_tax_object), SolmeDorReportListener,
    TaxAdminListener, ReportListener, InquiryListener, NotificationListener {

    val binding by ViewBindingDelegate(FragmentWelreTixBinding::bind)

    /**
     * The loaded tax object. It stays null until welreTixResult succeeds, and payInquiry,
     * checkInquiry and the welreTix getter read it with !!.
     */
    var welreTixDomainDao: WelreTixDomainDao? = null

    lateinit var adminAdapter: TaxAdminAdapter
    lateinit var reportAdapter: ReportAdapter
    lateinit var inquiryAdapter: InquiryAdapter
    /**
     * The report tapped last (set in onReportClick); loadBill and checkInquiry build the bill
     * period and bill number from it.
     */
    var solmeDorReportDomainDao: SolmeDorReportDomainDao? = null
    /**
     * loadAdmins queries the admins by this user's id and does nothing while it is null.
     */
    var pengelolaUser: PengelolaUserPelaporanSolmeDorDomainDao? = null
    var passId: String? = null
    val solmeDorViewModel by viewModel<SolmeDorViewModel>()
    val renvaNiaViewModel by viewModel<RenvaNiaViewModel>()
    val taxPaymentViewModel by viewModel<TaxPaymentViewModel>()
    /**
     * When true, navigateUp goes back at once instead of going through runWhenConnected.
     */
    var singleMode: Boolean = false
    /**
     * True while the bills section is shown; showContent stores it, and the object-load observer
     * reopens the same section after each reload.
     */
    var inquiryMode: Boolean = false
    /**
     * Set by the adminState observer; updateAdminList shows the admin block only when this is true
     * and the admin list is not empty.
     */
    var hasReport: Boolean = false
    /**
     * A new receiver is created on each onResume and cleared on onPause, so at most one is
     * registered while the screen is resumed.
     */
    var receiver: NotificationBroadcastReceiver? = null

    override fun onInitialize() {
        // The argument key comes from a string resource; requireArguments throws when the fragment
        // has no arguments bundle.
        this.passId = requireArguments().getString(
            getString(R.string.pass_id)
        )
    }

    override fun onViewReady() {
        // Each adapter wraps a view model's own list, so it shows whatever the view model puts
        // into that list once notifyDataSetChanged runs.
        this.reportAdapter = ReportAdapter(this, this.solmeDorViewModel.reports)
        binding.rlAddAdmin.layoutManager = LinearLayoutManager(
            this.context, LinearLayoutManager.VERTICAL,
            false
        )
        binding.rlAddAdmin.adapter = this.reportAdapter
        this.inquiryAdapter = InquiryAdapter(this, this.renvaNiaViewModel.items, false)
        binding.rvBill.layoutManager = LinearLayoutManager(
            this.context, LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvBill.adapter = this.inquiryAdapter
        this.adminAdapter = TaxAdminAdapter(this, this.solmeDorViewModel.admins)
        binding.rvListAdmin.layoutManager = LinearLayoutManager(
            this.context, LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvListAdmin.adapter = this.adminAdapter

        // A null or empty id leaves the screen; otherwise the object load starts.
        if (TextUtils.isEmpty(this.passId)) super.navigateUp() else this.loadWelreTix()
        binding.swipeRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            // The swipe spinner is stopped at once because fetchWelreTix shows its own progressBar
            // while it loads.
            binding.swipeRefresh.setRefreshing(false)
            this.loadWelreTix()
        })
    }

    override fun onInitData() {
        // The admin block also needs the user's reporting registration (the admins' answer).
        solmeDorViewModel.adminState.observe(this) { state -> hasReport = state is SuccessState }
        solmeDorViewModel.reportState.observe(this) { state ->
            if (state is SuccessState) updateReportList()
        }
        // hasReport is set by the first adminState observer above, and updateAdminList reads it.
        solmeDorViewModel.adminState.observe(this) { state ->
            if (state is SuccessState) updateAdminList()
        }
    }

    override fun setupListeners() {
        // Reveals the add-admin form and hides this button; hideEmailForm reverses both.
        binding.btnAddAdmin.setOnClickListener {
            binding.layoutAddAdmin.visibility = View.VISIBLE
            binding.btnAddAdmin.visibility = View.GONE
        }
        binding.btnSaveAdmin.setOnClickListener { submitEmail() }
        // swallow clicks so they don't reach the views behind the form
        binding.layoutAddAdmin.setOnClickListener { }
        binding.btnCancelAdmin.setOnClickListener { hideEmailForm() }
        binding.btnShowReport.setOnClickListener { showContent(false) }
        binding.btnShowInquiry.setOnClickListener { showContent(true) }
        // The download click is handled by a listener object that receives the button and this
        // fragment.
        binding.btnDownload.setOnClickListener(app.solmedor.listeners.SolmeDorDownloadClickListener(binding.btnDownload, this))
    }

    fun loadWelreTix() {
        // Only expired cache entries are dropped here; a full clear happens only when
        // fetchWelreTix is called with true.
        clearExpiredPreference(taxObjectListKey())
        fetchWelreTix(false)
    }

    /**
     * clearCache is true for a refresh, a retry or a notification. In that case it removes the
     * cached object list and, when a selected area is stored and parses, that area's cache as
     * well.
     */
    fun fetchWelreTix(clearCache: Boolean) {
        binding.progressBar.visibility = View.VISIBLE
        binding.layoutWelreTix.visibility = View.GONE
        binding.layoutInquiry.visibility = View.GONE
        if (clearCache) {
            val area = readPreference("SELECTED_AREA")
            var localGovt: LocalGovtDomainDao?
            if (!TextUtils.isEmpty(area)) {
                try {
                    // If the stored area fails to parse, it is treated like no stored area, so
                    // only the list cache is removed.
                    localGovt = ValdevelApp.jsonParser.parse(LocalGovtDomainDao::class.java, area)
                } catch (e: Exception) {
                    e.printStackTrace()
                    localGovt = null
                }
            } else {
                localGovt = null
            }
            removePreference(taxObjectListKey())
            if (localGovt != null) {
                removePreference(areaTaxObjectKey(localGovt.kabupatenKotaId))
            }
        }
        // On success it stores the object, redraws the section that inquiryMode names, and starts
        // the report and admin load in the view model.
        solmeDorViewModel.welreTixResult.observe(this) { state ->
            if (state is SuccessState) {
                welreTixDomainDao = state.data as WelreTixDomainDao?
                showContent(inquiryMode)
                welreTixDomainDao?.let { solmeDorViewModel.loadDetail(it) }
            }
        }
        val model = solmeDorViewModel
        val id = passId
        // The lookup runs inside execute and posts its state to welreTixResult, which the observer
        // above reads.
        model.execute {
            model.welreTixResult.postValue(model.welreTixUseCase.getWelreTix(id))
        }
    }

    fun hideEmailForm() {
        binding.layoutAddAdmin.visibility = View.GONE
        binding.btnAddAdmin.visibility = View.VISIBLE
        // The keyboard is hidden only when the host activity is a BaseActivity.
        if (activity is BaseActivity) {
            (activity as BaseActivity).hideKeyboard()
        }
    }

    fun updateAdminList() {
        // For example, when hasReport is false the block stays hidden even if admins holds three
        // entries.
        binding.layoutAdmin.visibility =
            if (hasReport && solmeDorViewModel.admins.size != 0) View.VISIBLE else View.GONE
        adminAdapter.notifyDataSetChanged()
    }

    /**
     * With false it shows the object's detail section. With true it shows the bills section; the
     * first time the bill list is empty it fetches the bills and calls itself again with true once
     * they arrive.
     */
    fun showContent(inquiryMode: Boolean) {
        this.inquiryMode = inquiryMode
        binding.progressBar.visibility = View.GONE
        // Every bills indicator is reset first, so each branch below turns on only what it needs.
        binding.btnShowReport.visibility = View.GONE
        binding.progressInquiry.visibility = View.GONE
        binding.layoutInquiryEmpty.visibility = View.GONE
        binding.rvBill.visibility = View.GONE
        if (!this.inquiryMode) {
            binding.layoutWelreTix.visibility = View.VISIBLE
            binding.layoutInquiry.visibility = View.GONE
        } else {
            binding.layoutWelreTix.visibility = View.GONE
            binding.layoutInquiry.visibility = View.VISIBLE
            binding.layoutReport.visibility = View.GONE
            if (renvaNiaViewModel.items.size == 0) {
                val welreTix = this.welreTixDomainDao
                // While no object is loaded, nothing is fetched and the bills section stays
                // without a spinner or an empty message.
                if (welreTix != null) {
                    // A success with items re-enters showContent(true), which then takes the list
                    // branch. An empty success, or any other state that is not loading, shows the
                    // empty layout.
                    renvaNiaViewModel.inquiryResult.observeEvent(this) {
                        inquiryAdapter.notifyDataSetChanged()
                        binding.progressInquiry.visibility = if (it is LoadingState) View.VISIBLE else View.GONE
                        if (it is SuccessState && renvaNiaViewModel.items.size != 0) showContent(true)
                        else if (it !is LoadingState) binding.layoutInquiryEmpty.visibility = View.VISIBLE
                    }
                    renvaNiaViewModel.fetchInquiries(welreTix)
                }
            } else {
                if (this.inquiryMode) {
                    binding.btnShowReport.visibility = View.VISIBLE
                }
                binding.rvBill.visibility = View.VISIBLE
                binding.btnDownload.visibility = View.VISIBLE
                binding.progressInquiry.visibility = View.GONE
                binding.layoutInquiryEmpty.visibility = View.GONE
            }
            inquiryAdapter.notifyDataSetChanged()
        }
    }

    fun updateReportList() {
        binding.progressReport.visibility = View.GONE
        // An empty report list hides the list and shows the empty layout instead.
        binding.rlAddAdmin.visibility = if (solmeDorViewModel.reports.size == 0) View.GONE else View.VISIBLE
        binding.layoutReportEmpty.visibility = if (solmeDorViewModel.reports.size == 0) View.VISIBLE else View.GONE
        reportAdapter.notifyDataSetChanged()
    }

    /**
     * Shown for a report whose status is 0.
     */
    fun showVerificationDialog() {
        showInfoDialog(
            R.drawable.img_action_waiting, getString(R.string.please_wait),
            getString(R.string.report_sptpd_verification_process_on_smartgov_this_period), null
        ) { }
    }

    fun loadAdmins() {
        val user = this.pengelolaUser
        if (user != null) {
            solmeDorViewModel.adminResult.observeEvent(this) { state ->
                if (state is SuccessState) updateAdminList()
            }
            val model = solmeDorViewModel
            val id = user.id
            model.execute {
                model.adminResult.postValue(model.welreTixUseCase.getAdmins(id))
            }
        }
    }

    /**
     * Stores the inquiry as selected and opens payment for it together with the full bill list; a
     * null inquiry clears the selection and opens nothing.
     */
    fun payInquiry(inquiry: InquiryDomainDao?) {
        selectedInquiry = inquiry
        if (inquiry != null) {
            // The object's tax code picks the payment type: either of the two special codes gives
            // PAYMENT_TYPE_SPECIAL, and any other code gives PAYMENT_TYPE_DEFAULT.
            val kodeJenisPajak = nonNullText(welreTixDomainDao!!.kodeJenisPajak)
            val paymentType =
                if (kodeJenisPajak != Constant.TAX_CODE_SPECIAL && kodeJenisPajak != Constant.TAX_CODE_SPECIAL_OTHER)
                    AppConfig.PAYMENT_TYPE_DEFAULT else AppConfig.PAYMENT_TYPE_SPECIAL
            openPayment(selectedInquiry, renvaNiaViewModel.items, AppConfig.PAYMENT_SOURCE, paymentType, true)
        }
    }

    /**
     * With MODULE_INQUIRY on, it fetches the bill of the last loaded bill whose periodePajak is
     * the report's tahun followed by its two-digit month. When no bill matches, or the list is
     * empty, nothing is requested. With the module off, it builds the bill number from the report
     * directly.
     */
    fun loadBill() {
        val report = this.solmeDorReportDomainDao
        if (report != null) {
            if (isFeatureEnabled(AppConfig.MODULE_INQUIRY)) {
                val inquiries = renvaNiaViewModel.items
                if (inquiries.size != 0) {
                    val month = numberText(report.periode)
                    // Months below 10 get a leading zero, so periode 7 gives "07"; months 10 to 12
                    // use numberText of periode.
                    val period = if (report.periode < 10) "0" + report.periode else month
                    val periodePajak = "" + report.tahun + period
                    val inquiry = inquiries.lastOrNull { periodePajak == it.periodePajak }
                    if (inquiry != null) {
                        solmeDorViewModel.billResult.observe(this) { handleInquiryState(it) }
                        val model = solmeDorViewModel
                        val nomorTagihan = "" + inquiry.nomorTagihan
                        model.execute {
                            model.billResult.postValue(model.paymentUseCase.getBill(nomorTagihan))
                        }
                    }
                    return
                }
            } else {
                solmeDorViewModel.billResult.observe(this) { handleInquiryState(it) }
                val model = solmeDorViewModel
                // The bill number is nopd, tahun and the zero-padded month, as checkInquiry matches
                // it: periode 3 adds "03".
                val period = if (report.periode < 10) "0" + report.periode else numberText(report.periode)
                val nomorTagihan = "${report.nopd}${report.tahun}$period"
                model.execute {
                    model.billResult.postValue(model.paymentUseCase.getBill(nomorTagihan))
                }
            }
        }
    }

    /**
     * In bills mode it checks whether the tapped report has a matching bill. A match goes to
     * loadBill; no match opens a bottom sheet for a zero-total placeholder bill for that month.
     * Outside bills mode it goes straight to loadBill.
     */
    fun checkInquiry() {
        if (inquiryMode) {
            val inquiries = renvaNiaViewModel.items
            // a bill is only missing when the list is empty or has no entry for the selected report
            var billMissing = true
            // An empty bill list leaves billMissing true.
            if (inquiries.size != 0) {
                val report = this.solmeDorReportDomainDao
                if (report != null) {
                    var period = numberText(report.periode)
                    if (report.periode < 10) {
                        period = "0" + report.periode
                    }
                    val periodePajak = "" + report.tahun + period
                    val nomorTagihan = "${report.nopd}${report.tahun}$period"
                    val inquiry = inquiries.lastOrNull {
                        // The match rule depends on MODULE_INQUIRY. When it is on, the
                        // periodePajak must match. When it is off, the bill number (nopd, tahun
                        // and padded month) must match, and so must noOp against the report's
                        // nopd.
                        if (isFeatureEnabled(AppConfig.MODULE_INQUIRY)) periodePajak == it.periodePajak
                        else ("" + it.nomorTagihan) == nomorTagihan && nonNullText(it.noOp) == report.nopd
                    }
                    billMissing = inquiry == null
                } else {
                    // A non-empty list with no report selected counts as found, so loadBill runs
                    // and returns without a request.
                    billMissing = false
                }
            }
            if (!billMissing) {
                loadBill()
                return
            }
            // Reached when the bill list is empty or has no entry for the report.
            val report = this.solmeDorReportDomainDao!!
            val month = numberText(report.periode)
            val period = if (report.periode < 10) "0" + report.periode else month
            // The placeholder carries the month, the year, the object's name and a net total of 0;
            // the sheet opens only when createInquiryView returns a view.
            val inquiry = InquiryDomainDao()
            inquiry.typeOp = Constant.TYPE_OP_NON_PBB
            inquiry.bulanPajak = period
            inquiry.tahunPajak = "" + report.tahun
            inquiry.namaOp = welreTixDomainDao!!.namaObjekPajak
            inquiry.totalTagihanNetto = BigDecimal.valueOf(0L)
            val view = createInquiryView(inquiry, welreTixDomainDao, true)
            if (view != null) {
                showBottomSheet(view)
            }
        } else {
            loadBill()
        }
    }

    /**
     * The handler is always registered, but the access check is posted only when the SPTPD or the
     * INQUIRY module is enabled.
     */
    fun checkReportAccess() {
        solmeDorViewModel.accessResult.observeEvent(this, app.solmedor.listeners.SolmeDorStateHandler(this, 2))
        val model = solmeDorViewModel
        if (isFeatureEnabled(AppConfig.MODULE_SPTPD) || isFeatureEnabled(AppConfig.MODULE_INQUIRY)) {
            model.execute {
                model.accessResult.postValue(model.useCase.checkAccess())
            }
        }
    }

    /**
     * A loading state shows the overlay and a success pays the returned inquiry. An error goes on
     * to pay the current selection, or else is sorted by its message. No connection offers a retry
     * that reloads the object with its cache cleared.
     */
    fun handleInquiryState(state: ResultState) {
        if (state is LoadingState) {
            showLoading()
        } else if (state is SuccessState) {
            hideLoading()
            // Bill and payment-code results arrive here, so a success is read as the
            // inquiry to pay.
            selectedInquiry = state.data as InquiryDomainDao?
            payInquiry(selectedInquiry)
        } else if (state is ErrorState) {
            hideLoading()
            val inquiry = selectedInquiry
            if (inquiry != null) {
                // An error that comes after a bill was selected still opens payment for that
                // selected bill.
                payInquiry(inquiry)
            } else {
                val error = state.error
                if (error != null) {
                    val message = nonNullText(error.message)
                    // The message is compared with the localized string from the app context; that
                    // match leaves the screen.
                    if (message == ValdevelApp.context.getString(R.string.error_message_ticket_restricted)) {
                        super.navigateUp()
                    } else if (message == emptyDataMessage()) {
                        val report = this.solmeDorReportDomainDao
                        if (report != null) {
                            val periode = report.periode
                            val tahun = report.tahun
                            // Calendar months start at 0, hence the +1 below. In January, for
                            // example, lastMonth is December of the year before, so only periode
                            // 12 of that year matches.
                            val lastMonth = Calendar.getInstance()
                            lastMonth.add(Calendar.MONTH, -1)
                            val year = lastMonth.get(Calendar.YEAR)
                            if (periode == lastMonth.get(Calendar.MONTH) + 1 && tahun == year) {
                                if (report.status == 0) {
                                    showVerificationDialog()
                                } else {
                                    showError(error)
                                }
                            } else {
                                showError(error)
                            }
                        } else {
                            // An empty-data error with no report selected offers a retry that
                            // reloads the object with its cache cleared.
                            showErrorWithRetry(error) { fetchWelreTix(true) }
                        }
                    } else {
                        showErrorWithRetry(error) { fetchWelreTix(true) }
                    }
                }
            }
        } else if (state is NoInternetState) {
            hideLoading()
            showNoInternet { fetchWelreTix(true) }
        }
    }

    override fun onStart() {
        super.onStart()
        val title: String = getString(R.string.tax_object_management)
        setToolbar(title, null, BaseActivity.toolbarColor)
        // Reloads on each start while needsRefresh is true.
        if (this.needsRefresh) this.loadWelreTix()
    }

    override fun navigateUp() {
        if (singleMode) {
            super.navigateUp()
        } else {
            // super@SolmeDorFragment calls the base class's navigateUp, so the lambda does not
            // re-enter this override.
            runWhenConnected({ super@SolmeDorFragment.navigateUp() })
        }
    }

    override fun onReportClick(report: SolmeDorReportDomainDao) {
        // Clears the previous bill selection, so handleInquiryState's error path does not pay a
        // stale bill.
        selectedInquiry = null
        this.solmeDorReportDomainDao = report
        val periode = report.periode
        val tahun = report.tahun
        val lastMonth = Calendar.getInstance()
        lastMonth.add(Calendar.MONTH, -1)
        val year = lastMonth.get(Calendar.YEAR)
        // only the previous month's report can still be filed
        if (periode == lastMonth.get(Calendar.MONTH) + 1 && tahun == year) {
            // An open or rejected report from last month goes to the access check so it can be
            // filed. Status 0 shows the waiting dialog, and verified, paid or billed reports go to
            // the bills check; any other status does nothing.
            if (report.status != Constant.STATUS_OPEN && report.status != Constant.STATUS_REJECTED) {
                if (report.status == 0) {
                    showVerificationDialog()
                } else if (report.status == Constant.STATUS_VERIFIED || report.status == Constant.STATUS_PAID
                    || report.status == Constant.STATUS_BILLED
                ) {
                    checkInquiry()
                }
            } else {
                checkReportAccess()
            }
        } else if (report.status != Constant.STATUS_OPEN && report.status != Constant.STATUS_REJECTED) {
            if (report.status == 0) {
                showVerificationDialog()
            } else if (report.status == Constant.STATUS_VERIFIED || report.status == Constant.STATUS_PAID
                || report.status == Constant.STATUS_BILLED
            ) {
                checkInquiry()
            }
        } else {
            showMessage(getString(R.string.lapor_sptpd_out_of_date))
        }
    }

    override fun onInquirySelected(inquiry: InquiryDomainDao) {
        selectedInquiry = inquiry
        // The payment-code result goes through handleInquiryState: on success it pays the returned
        // inquiry, and on error it pays the inquiry stored just above.
        renvaNiaViewModel.paymentCodeResult.observeEvent(this) { handleInquiryState(it) }
        val model = this.renvaNiaViewModel
        val channel = nonNullText(Constant.PAYMENT_CHANNEL)
        val nomorTagihan = inquiry.nomorTagihan
        model.requestPaymentCode(channel, nomorTagihan)
    }

    override fun onNotificationReceived(title: String?) {
        // Only the verification and SPTPD-report titles, compared without case, trigger a reload
        // with the cache cleared. A null title matches neither, so it is ignored.
        if (title.equals(getString(R.string.verification), ignoreCase = true)
            || title.equals(getString(R.string.sptpd_report), ignoreCase = true)
        ) {
            fetchWelreTix(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds a single refresh item shown in the action bar; onOptionsItemSelected treats every
        // item other than home as refresh.
        menu.add(getString(R.string.refresh)).setTitle(
            getString(R.string.refresh)
        ).setIcon(R.drawable.ic_refresh_primary).setShowAsAction(
            MenuItem.SHOW_AS_ACTION_ALWAYS
        )
    }

    /**
     * Returns false in every branch. Home goes back, a visible overlay makes the tap do nothing,
     * and anything else reloads with the cache cleared.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == android.R.id.home) {
            navigateUp()
            false
        } else if (this.isOverlayVisible) {
            false
        } else {
            this.binding.swipeRefresh.setRefreshing(false)
            this.fetchWelreTix(true)
            false
        }

    override fun onResume() {
        super.onResume()
        this.receiver = NotificationBroadcastReceiver()
        this.receiver?.listener = this
        // From API level 33 the receiver goes through registerReceiverCompat; older levels use the
        // plain Context.registerReceiver.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
            registerReceiverCompat(
                this.requireContext(), this.receiver, IntentFilter(
                    getString(R.string.notification_broadcast_receiver)
                )
            )
        } else {
            this.requireContext().registerReceiver(
                this.receiver, IntentFilter(
                    getString(R.string.notification_broadcast_receiver)
                )
            )
        }
    }

    override fun onPause() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so that case is caught and only logged.
            this.receiver?.let { requireContext().unregisterReceiver(it) }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        // Clearing the field makes onDestroyView skip a second unregister after a normal pause.
        this.receiver = null
        super.onPause()
    }

    override fun onDestroyView() {
        try {
            this.receiver?.let { requireContext().unregisterReceiver(it) }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        // reading the delegates creates both view models if they weren't yet
        solmeDorViewModel
        taxPaymentViewModel
        super.onDestroyView()
    }

    /**
     * Requires a loaded object with a non-empty identitasObjekPajak. An empty email sets the
     * mandatory error and a malformed one sets the format error; otherwise it adds the admin and
     * reloads the list in one background block.
     */
    fun submitEmail() {
        if (this.welreTixDomainDao == null) return
        else if (TextUtils.isEmpty(this.welreTixDomainDao?.identitasObjekPajak)) {
            return
        } else {
            // Clears the previous error so that only the current check's message is shown.
            binding.btnAddAdminEmail.error = (null)
            if (TextUtils.isEmpty(binding.btnAddAdminEmail.text)) {
                binding.btnAddAdminEmail.error = (getString(R.string.mandatory))
            } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.btnAddAdminEmail.text).matches()) {
                binding.btnAddAdminEmail.error = (getString(R.string.wrong_format_email))
            } else {
                solmeDorViewModel.addAdminResult.observeEvent(this) { state ->
                    if (state is SuccessState) hideEmailForm()
                }
                val model = solmeDorViewModel
                val identitasObjekPajak = this.welreTixDomainDao?.identitasObjekPajak
                val email = binding.btnAddAdminEmail.text.toString()
                model.execute {
                    model.addAdminResult.postValue(model.welreTixUseCase.addAdmin(identitasObjekPajak, email))
                    // The reload posts adminState whether or not the add succeeded, so the
                    // onInitData observers refresh the admin block; the form closes only on
                    // success.
                    model.reloadAdmins()
                }
            }
        }
    }

    /** The admin the remove dialog asks about (AdminDeleteClickListener sets it). */
    @JvmField
    var selectedAdmin: PengelolaUserPelaporanSolmeDorDomainDao? = null

    /** The object shown; the admin dialogs read its name. */
    val welreTix: WelreTixDomainDao get() = welreTixDomainDao!!

    /**
     * Read in onStart; when true, each start reloads the object.
     */
    var needsRefresh = false

    /** Removes [selectedAdmin] (the remove dialog's yes), then reloads the admins. */
    fun removeAdmin() {
        // Does nothing without a selected admin.
        val admin = selectedAdmin ?: return
        solmeDorViewModel.removeAdminResult.observeEvent(this) { state ->
            if (state is LoadingState) showLoading() else hideLoading()
            if (state is SuccessState) {
                selectedAdmin = null
                // admin was captured before selectedAdmin is cleared, so the message still has the
                // name.
                showSuccessSheet(getString(R.string.remove_admin_success), getString(R.string.remove_admin_success_desc, admin.nama, welreTix.namaObjekPajak))
            } else if (state is ErrorState) {
                // selectedAdmin is cleared only on success, so the retry removes the same admin
                // again.
                showErrorWithRetry(state.error) { removeAdmin() }
            }
        }
        val model = solmeDorViewModel
        model.execute {
            model.removeAdminResult.postValue(model.welreTixUseCase.removeAdmin(admin.id))
            model.reloadAdmins()
        }
    }

    // The members the detail's listeners (app/solmedor/listeners) call, on the screen's own ones.

    fun binding() = binding

    /** The object's load failed (its error or no-connection sheet is shown). */
    @JvmField
    var loadFailed = false

    /** Whether the signed-in user owns the object (only an owner manages its admins). */
    @JvmField
    var isOwner = false

    /**
     * Exposes the id the object was loaded with.
     */
    val reportParam: String? get() = passId

    fun showError(error: Throwable?) = showErrorWithRetry(error)

    fun handleInquiry(state: ResultState) = handleInquiryState(state)

    /**
     * reloadAdmins is a suspend function, so it runs inside the view model's execute block.
     */
    fun reloadAdmins() = solmeDorViewModel.execute { solmeDorViewModel.reloadAdmins() }

    /**
     * Toggles the bill-list and download buttons together.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        binding.btnShowReport.isEnabled = enabled
        binding.btnDownload.isEnabled = enabled
    }

    fun refreshData() = fetchWelreTix(true)

    fun submit() = submitEmail()

    fun onLoadingFinished() = showContent(inquiryMode)

    fun onOwnerChecked() = reloadAdmins()

    fun retryInquiry() = showContent(true)

    fun retryInquiryState() = checkInquiry()

    fun retryInquiryLoad() = fetchWelreTix(true)

    fun retryAddAdmin() = submitEmail()

    fun retryPaidOff() = loadBill()

    fun retryReport() = checkReportAccess()

    /**
     * The companion extends SolmeDorFragmentCompanion and adds static entry points that take the
     * fragment as a parameter.
     */
    companion object : app.solmedor.listeners.SolmeDorFragmentCompanion() {
        const val TAG_NON_PBB_DETAIL = "NON_PBB_DETAIL"

        /** A state of the detail's result streams (SolmeDorDataObserver). */
        @JvmStatic
        fun handleStateChange(fragment: SolmeDorFragment, state: ResultState) = fragment.handleInquiryState(state)

        /** The admin action: opens the add-admin form. */
        @JvmStatic
        fun onActionClick(fragment: SolmeDorFragment) {
            // performClick runs the btnAddAdmin listener from setupListeners, which opens the
            // add-admin form.
            fragment.binding.btnAddAdmin.performClick()
        }
    }
}
