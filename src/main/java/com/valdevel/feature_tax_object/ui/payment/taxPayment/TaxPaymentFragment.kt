package com.valdevel.feature_tax_object.ui.payment.taxPayment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.config.PreferenceStore
import app.constants2.ApiEndpoints
import app.download.AutoCompleteHistory
import app.download.PermissionHelper
import app.filecache.ActionLambda
import app.fragment.actions.ViewBindingProperty
import app.taxpayment.ui.EmptyCallback
import app.taxpayment.ui.MonthPickerClickListener
import app.taxpayment.ui.SolmeDorSearchClickListener
import app.taxpayment.ui.PeriodPickerClickListener
import app.taxpayment.ui.WelreTixIdentityUpdater
import app.taxpayment.ui.TaxPaymentActionClickListener
import app.taxpayment.ui.TaxPaymentActions
import app.taxpayment.ui.TaxPaymentBindingFunction
import app.taxpayment.ui.TaxPaymentLoadJob
import app.taxpayment.ui.TaxPaymentViewModelProvider
import app.ui.ViewEnabler
import com.valdevel.component_barcode.ScannerActivity
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentTaxPaymentBinding
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import launcher.CoroutineLauncher
import popup.SearchPopupHandle
import talberel.TaxUrls

class TaxPaymentFragment : BasePaymentFragment(R.layout.fragment_tax_payment) {

    //==============================================================================================
    // UI
    //==============================================================================================

    val viewModel: TaxPaymentViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        TaxPaymentViewModelProvider(this, null, null)
    )

    val binding: FragmentTaxPaymentBinding by ViewBindingProperty(TaxPaymentBindingFunction.INSTANCE)

    //==============================================================================================
    // DATA
    //==============================================================================================

    var passData: String? = null
    var passId = -1
    var parentPage: String? = null
    var action: String? = null
    var showStepIndicator = true

    var searchPopup: SearchPopupHandle? = null

    /**
     * Stays true while an inquiry launched by submitInquiry is pending.
     */
    var isSubmitting = false


    //==============================================================================================
    // OVERRIDE
    //==============================================================================================

    override fun onInitData() {}

    override fun onInitialize() {
        action = requireArguments().getString(getString(R.string.pass_action))
        // passId is -1 when the argument is absent and is forwarded to the inquiry job unchanged.
        passId = requireArguments().getInt(getString(R.string.pass_id), -1)
        passData = requireArguments().getString(getString(R.string.pass_data))
        parentPage = requireArguments().getString(getString(R.string.pass_parent))
        // The step indicator is shown unless the caller passes false.
        showStepIndicator = requireArguments().getBoolean(getString(R.string.pass), true)

        if (!TextUtils.isEmpty(action)) {
            // Underscores in the passed action are shown as spaces, e.g. "pay_tax" becomes "pay
            // tax".
            action = action?.replace("_", " ", false)
        }
    }

    override fun onViewReady() {
        // Period fields are closed to typing and are filled only through the pickers set in
        // setupListeners or by a scan.
        ViewEnabler.disableView(binding.etNopPeriod)
        ViewEnabler.disableView(binding.etNopdPeriod)

        AutoCompleteHistory().setupAutoComplete(binding.etNop, null)
        AutoCompleteHistory().setupAutoComplete(binding.etSkpdNumber, null)
        AutoCompleteHistory().setupAutoComplete(binding.etNopd, null)
        AutoCompleteHistory().setupAutoComplete(binding.etBphtbNumber, null)

        if (!TextUtils.isEmpty(passData)) {
            // The four tax types are told apart by which code passData contains, checked in this
            // order, and the first match wins. onActivityResult and submitInquiry test in the same
            // order and must stay aligned with it.
            if (passData?.contains(ApiEndpoints.taxCodeBasicOne, ignoreCase = false) == true) {
                binding.tvTitle.text = getString(R.string.tax_number)
                binding.layoutNop.visibility = View.VISIBLE
                searchPopup = CoroutineLauncher.showPopup(
                    binding.etNop, null,
                    getString(R.string.input_nop),
                    TaxPaymentActions(this, 2)
                )
            } else if (passData?.contains(ApiEndpoints.taxCodeBasicThree, ignoreCase = false) == true) {
                binding.tvTitle.text = getString(R.string.skpd_number)
                binding.etSkpdNumber.visibility = View.VISIBLE
                searchPopup = CoroutineLauncher.showPopup(
                    binding.etSkpdNumber, null,
                    getString(R.string.input_skpd),
                    EmptyCallback.noOpFirst
                )
            } else if (passData?.contains(ApiEndpoints.taxCodeBasicTwo, ignoreCase = false) == true) {
                binding.btnSearchNopd.visibility = View.VISIBLE
                binding.tvTitle.text = getString(R.string.local_tax_number)
                binding.layoutNopd.visibility = View.VISIBLE
                searchPopup = CoroutineLauncher.showPopup(
                    binding.etNopd, null,
                    getString(R.string.input_nopd),
                    TaxPaymentActions(this, 0)
                )
            } else if (passData?.contains(ApiEndpoints.taxCodeBasicFour, ignoreCase = false) == true) {
                // BPHTB gets no search popup, unlike the other three types.
                binding.tvTitle.text = getString(R.string.bphtb_number)
                binding.etBphtbNumber.visibility = View.VISIBLE
            }
        }

        // Without a parent page the fragment navigates back straight away. The
        // resolveWelreTix(null) call below still runs but posts nothing.
        if (TextUtils.isEmpty(parentPage)) {
            super.navigateUp()
        }

        resolveWelreTix(null)
    }

    override fun setupListeners() {
        binding.btnSearchNopd.setOnClickListener(SolmeDorSearchClickListener(binding.btnSearchNopd, this))
        binding.etNopPeriod.setOnClickListener(MonthPickerClickListener(binding.etNopPeriod, this))
        binding.etNopdPeriod.setOnClickListener(PeriodPickerClickListener(binding.etNopdPeriod, this))

        binding.btnNext.setOnClickListener(TaxPaymentActionClickListener(binding.btnNext, this))
    }


    override fun onStart() {
        super.onStart()

        // Runs on every start, not only the first, using the current parentPage.
        BaseFragment.navigate(this, parentPage, null);

        //Setup Step Indicator
        if (showStepIndicator) {
            val res: Array<String> =
                resources.getStringArray(R.array.create_service_request)
            BaseAppFragment.buildStepIndicator(
                this,
                2,
                res,
                R.drawable.shape_circle_primary_4,
                R.drawable.shape_circle_white_1,
                R.color.primary_1,
                R.color.primary_1,
                R.color.primary_5,
                R.color.white_1,
                R.color.primary_1
            );
        }
    }

    override fun onStartExtra() {
        super.onStartExtra()

        observeResult(getString(R.string.pass_data), ActionLambda(this, 7));

    }

    override fun onDestroyView() {
        // Reading viewModel here runs the lazy initializer if nothing has used it yet.
        viewModel
        super.onDestroyView()
    }


    //==============================================================================================
    // PERMISSION & NAVIGATE HANDLER
    //==============================================================================================

    override fun navigateUp() {
        // Back first closes an open search popup and consumes the press. Next it collapses an
        // expanded bottom sheet through resetActivity, and only otherwise navigates up.
        if (CoroutineLauncher.dismissPopup(searchPopup)) {
            return
        }
        var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
        if (activity is BaseAppActivity) {
            val activity = activity as BaseAppActivity?
            mBottomSheetBehavior = activity?.bottomSheetBehavior
        }
        if (mBottomSheetBehavior != null && mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            resetActivity()
        } else {
            super.navigateUp()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            124 -> {
                // Counts results that are not granted. An empty grantResults, as when the request
                // is interrupted, also leaves the count at zero and is treated as all granted.
                var grantCount = 0
                for (status in grantResults) {
                    if (status != PackageManager.PERMISSION_GRANTED) {
                        grantCount += 1
                    }
                }

                if (grantCount == 0) {
                    val permissionHelper = PermissionHelper(context)
                    // The helper is asked again; when it returns false the scanner is not opened.
                    if (!permissionHelper.requestAppPermissions(
                            this,
                            listOf(
                                "camera",
                                "Read External Storage",
                                "Write External Storage",
                            ),
                            124
                        )
                    ) {
                        return
                    } else {
                        val title = getString(R.string.search_taxbill_title)
                        val subtitle = getString(R.string.search_taxbill_subtitle)
                        val context = context
                        if (context != null) {
                            val intent =
                                Intent(context, ScannerActivity::class.java).apply {
                                    putExtra(ScannerActivity.EXTRA_TITLE, title)
                                    putExtra(ScannerActivity.EXTRA_SUBTITLE, subtitle)
                                    putExtra(ScannerActivity.EXTRA_MODE, 0);
                                }
                            // The scan comes back through onActivityResult under
                            // REQUEST_CODE_SCAN.
                            startActivityForResult(
                                intent,
                                ScannerActivity.REQUEST_CODE_SCAN
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ScannerActivity.REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            try {
                if (data.extras != null) {
                    if (data.extras!!.containsKey(ScannerActivity.EXTRA_RESULT)) {
                        val data = data.getStringExtra(ScannerActivity.EXTRA_RESULT)
                        if (data != null) {
                            // Scanned codes carry the number followed by its period part
                            if (passData?.contains(ApiEndpoints.taxCodeBasicOne, ignoreCase = false) == true) {
                                // A PBB scan must be exactly 22 characters. The first 18 fill the
                                // NOP field and the last 4 fill the period, which matches the
                                // 18-character minimum that submitInquiry checks.
                                if (data.length == 22) {
                                    binding.etNop.error = null
                                    binding.etNop.setText(data.substring(0, 18))
                                    binding.etNopPeriod.error = null
                                    binding.etNopPeriod.setText(
                                        data.substring(
                                            18,
                                            22
                                        )
                                    )
                                } else {
                                    Toast.makeText(
                                        requireContext(),
                                        getString(R.string.incompatible_format),
                                        Toast.LENGTH_SHORT
                                    ).show();
                                }
                            } else if (passData?.contains(ApiEndpoints.taxCodeBasicThree, ignoreCase = false) == true) {
                                // SKPD and BPHTB scans are taken whole, at exactly 16 and 19
                                // characters. These are the same minimum lengths that
                                // submitInquiry requires for typed input.
                                if (data.length == 16) {
                                    binding.etSkpdNumber.setText(data);
                                } else {
                                    Toast.makeText(
                                        requireContext(),
                                        getString(R.string.incompatible_format),
                                        Toast.LENGTH_SHORT
                                    ).show();
                                }
                            } else if (passData?.contains(ApiEndpoints.taxCodeBasicTwo, ignoreCase = false) == true) {
                                // A non-PBB scan must be exactly 24 characters: 18 go to the NOPD
                                // field and the remaining 6 to its period. Typed NOPD values need
                                // only 5 characters, so this length applies to scans alone.
                                if (data.length == 24) {
                                    binding.etNopd.error = null
                                    binding.etNopd.setText(data.substring(0, 18))
                                    binding.etNopdPeriod.error = null
                                    binding.etNopdPeriod.setText(
                                        data.substring(
                                            18,
                                            24
                                        )
                                    )
                                } else {
                                    Toast.makeText(
                                        requireContext(),
                                        getString(R.string.incompatible_format),
                                        Toast.LENGTH_SHORT
                                    ).show();
                                }
                            } else if (passData?.contains(ApiEndpoints.taxCodeBasicFour, ignoreCase = false) == true) {
                                if (data.length == 19) {
                                    binding.etBphtbNumber.setText(data);
                                } else {
                                    Toast.makeText(
                                        requireContext(),
                                        getString(R.string.incompatible_format),
                                        Toast.LENGTH_SHORT
                                    ).show();
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while reading the scan result is only logged, and the fields keep
                // their previous contents.
                e.printStackTrace()
            }
        }
    }

    /**
     * Parses a JSON tax object identity. Null, empty or unparseable input posts nothing. Otherwise
     * WelreTixIdentityUpdater runs on the main thread 800 ms later, not during this call.
     */
    fun resolveWelreTix(welreTixIdentity: String?) {
        // The Ref holder is how the posted updater receives the parsed object.
        val welreTix = Ref.ObjectRef<WelreTixDomainDao?>()
        if (!TextUtils.isEmpty(welreTixIdentity)) {
            try {
                welreTix.element =
                    ValdevelApp.jsonConverter.fromJson(
                        WelreTixDomainDao::class.java,
                        welreTixIdentity
                    )
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        if (welreTix.element != null) {
            val taxpayersChange = WelreTixIdentityUpdater(welreTix, this)
            val delay = Handler(Looper.getMainLooper())
            delay.postDelayed(taxpayersChange, 800)
        }
    }


    companion object {
        // Validates the input of the selected tax type and starts the inquiry
        @JvmStatic
        fun submitInquiry(fragmentReference: TaxPaymentFragment) {
            // inquiryDomainDao is cleared on every call, even one that the guard below rejects.
            fragmentReference.inquiryDomainDao = null
            // Blocks a second tap from launching a duplicate inquiry. Once a job is launched the
            // flag stays set; this method clears it only on the paths that launch nothing.
            if (fragmentReference.isSubmitting) {
                return
            }
            fragmentReference.isSubmitting = true
            val fillLabel = ValdevelApp.context.getString(R.string.mandatory)
            var allFilled = true
            // PBB is the default code, and the other three branches replace it. If passData is
            // empty or matches no branch, allFilled stays true but ltsNumber stays null, so
            // nothing is launched and the flag is cleared.
            var taxCode = TaxUrls.TAX_TYPE_CODE_PBB
            var ltsNumber: String? = null
            if (!fragmentReference.passData.isNullOrEmpty()) {
                if (fragmentReference.passData?.contains(ApiEndpoints.taxCodeBasicOne, ignoreCase = false) == true) {
                    // Errors are cleared before each check so a corrected field loses its old
                    // error. Both fields are always checked, so both errors can show at once. Only
                    // a minimum length is enforced, so longer input passes.
                    fragmentReference.binding.etNop.error = null
                    if (TextUtils.isEmpty(fragmentReference.binding.etNop.text)) {
                        fragmentReference.binding.etNop.error = fillLabel
                        allFilled = false
                    } else if (fragmentReference.binding.etNop.text.length < 18) {
                        fragmentReference.binding.etNop.error =
                            fragmentReference.getString(R.string.must_contain_digit, fragmentReference.getString(R.string.nop), "18")
                        allFilled = false
                    }
                    fragmentReference.binding.etNopPeriod.error = null
                    if (TextUtils.isEmpty(fragmentReference.binding.etNopPeriod.text)) {
                        fragmentReference.binding.etNopPeriod.error = fillLabel
                        allFilled = false
                    }
                    if (allFilled) {
                        // The lookup number is the NOP followed by its period. For example, 18 NOP
                        // characters plus 4 period characters give 22, the same layout a PBB scan
                        // carries.
                        ltsNumber = fragmentReference.binding.etNop.text.toString() + fragmentReference.binding.etNopPeriod.text.toString()
                    }
                } else if (fragmentReference.passData?.contains(ApiEndpoints.taxCodeBasicThree, ignoreCase = false) == true) {
                    fragmentReference.binding.etSkpdNumber.error = null
                    if (TextUtils.isEmpty(fragmentReference.binding.etSkpdNumber.text)) {
                        fragmentReference.binding.etSkpdNumber.error = fillLabel
                        allFilled = false
                    } else if (fragmentReference.binding.etSkpdNumber.text.length < 16) {
                        fragmentReference.binding.etSkpdNumber.error = fragmentReference.getString(
                            R.string.must_contain_digit, fragmentReference.getString(R.string.skpd_number), "16"
                        )
                        allFilled = false
                    }
                    // SKPD and non-PBB numbers both use TAX_TYPE_CODE_12_ALT; only BPHTB uses
                    // TAX_TYPE_CODE_11.
                    if (allFilled) {
                        taxCode = TaxUrls.TAX_TYPE_CODE_12_ALT
                        ltsNumber = fragmentReference.binding.etSkpdNumber.text.toString()
                    }
                } else if (fragmentReference.passData?.contains(ApiEndpoints.taxCodeBasicTwo, ignoreCase = false) == true) {
                    fragmentReference.binding.etNopd.error = null
                    if (TextUtils.isEmpty(fragmentReference.binding.etNopd.text)) {
                        fragmentReference.binding.etNopd.error = fillLabel
                        allFilled = false
                    } else if (fragmentReference.binding.etNopd.text.length < 5) {
                        fragmentReference.binding.etNopd.error =
                            fragmentReference.getString(R.string.must_contain_digit, fragmentReference.getString(R.string.nopd), "5")
                        allFilled = false
                    }
                    fragmentReference.binding.etNopdPeriod.error = null
                    if (TextUtils.isEmpty(fragmentReference.binding.etNopdPeriod.text)) {
                        fragmentReference.binding.etNopdPeriod.error = fillLabel
                        allFilled = false
                    }
                    if (allFilled) {
                        taxCode = TaxUrls.TAX_TYPE_CODE_12_ALT
                        ltsNumber = fragmentReference.binding.etNopd.text.toString() + fragmentReference.binding.etNopdPeriod.text.toString()
                    }
                } else if (fragmentReference.passData?.contains(ApiEndpoints.taxCodeBasicFour, ignoreCase = false) == true) {
                    fragmentReference.binding.etBphtbNumber.error = null
                    if (TextUtils.isEmpty(fragmentReference.binding.etBphtbNumber.text)) {
                        fragmentReference.binding.etBphtbNumber.error = fillLabel
                        allFilled = false
                    } else if (fragmentReference.binding.etBphtbNumber.text.length < 19) {
                        fragmentReference.binding.etBphtbNumber.error = fragmentReference.getString(
                            R.string.must_contain_digit, fragmentReference.getString(R.string.bphtb_number), "19"
                        )
                        allFilled = false
                    }
                    if (allFilled) {
                        taxCode = TaxUrls.TAX_TYPE_CODE_11
                        ltsNumber = fragmentReference.binding.etBphtbNumber.text.toString()
                    }
                }
            }
            if (allFilled) {
                if (!ltsNumber.isNullOrEmpty()) {
                    val finalTaxCode = taxCode
                    val finalLts = ltsNumber
                    // The one-shot observer is registered before the job is launched, so it is
                    // already in place when the result is posted.
                    fragmentReference.viewModel.inquiryState.observeOnce(fragmentReference, fragmentReference::handleInquiry)
                    val pageKey = PreferenceStore.getString(BaseFragment.currentPageKey)
                    // A missing page key is sent as an empty string.
                    fragmentReference.viewModel.launchCoroutine(
                        TaxPaymentLoadJob(
                            fragmentReference.viewModel,
                            pageKey ?: "", fragmentReference.parentPage, -1, fragmentReference.passId,
                            finalTaxCode, finalLts, true, null
                        )
                    )
                } else {
                    fragmentReference.isSubmitting = false
                }
            } else {
                fragmentReference.isSubmitting = false
            }
        }
    }
}
