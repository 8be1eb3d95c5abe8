/*
 * Shows a tax bill search screen with four input layouts. `passData` from the arguments picks the
 * layout by checking, in a fixed order, whether it contains one of four `ApiEndpoints` codes. The
 * same order is used again when a barcode scan result is parsed and when `submitInquiry`
 * validates. The input fields can be typed, filled from a scan after the camera permission is
 * granted, or updated by `resolveWelreTix`, which posts an update 800 ms after it parses a tax
 * object identity. `submitInquiry` checks the active fields and joins them into one bill number.
 * It then registers a one-time observer on `viewModel.inquiryState` and launches a
 * `TaxPaymentLoadJob` on the view model. `isSubmitting` blocks a second submit while one is in
 * progress.
 */
package com.valdevel.feature_tax_object.ui.payment.taxPayment

import android.Manifest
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
import app.taxpayment.ui.TaxPaymentEventHandler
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
import app.bindings.tax.FragmentTaxPaymentBinding
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import coroutine.CoroutineLauncher
import popup.SearchPopupHandle
import talberel.TaxUrls

/**
 * Besides its overrides, other classes can reach the public fields, `resolveWelreTix` and the
 * static `submitInquiry`.
 */
class TaxPaymentFragment : BasePaymentFragment(R.layout.fragment_tax_payment) {

    //==============================================================================================
    // UI
    //==============================================================================================

    val viewModel: TaxPaymentViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        TaxPaymentViewModelProvider(this, null, null)
    )

    /**
     * The binding is created through `ViewBindingProperty` with `TaxPaymentBindingFunction`, so
     * view access should stay within the view's lifetime.
     */
    val binding: FragmentTaxPaymentBinding by ViewBindingProperty(TaxPaymentBindingFunction)

    //==============================================================================================
    // DATA
    //==============================================================================================

    var passData: String? = null
    /**
     * Stays -1 when the arguments carry no id; `submitInquiry` passes it unchanged to
     * `TaxPaymentLoadJob`.
     */
    var passId = -1
    var parentPage: String? = null
    var action: String? = null
    var showStepIndicator = true

    /**
     * Only the first three tax types set a popup; the fourth leaves it null. `navigateUp` hands it
     * to `CoroutineLauncher.handleBack` before any other back handling.
     */
    var searchPopup: SearchPopupHandle? = null

    /**
     * Set at the start of `submitInquiry` and cleared there only when validation fails or no
     * number was built.
     */
    var isSubmitting = false


    //==============================================================================================
    // OVERRIDE
    //==============================================================================================

    override fun onInitData() {}

    override fun onInitialize() {
        // The argument keys are string resources, and `requireArguments` throws if the fragment
        // was created without an arguments bundle.
        action = requireArguments().getString(getString(R.string.pass_action))
        passId = requireArguments().getInt(getString(R.string.pass_id), -1)
        passData = requireArguments().getString(getString(R.string.pass_data))
        parentPage = requireArguments().getString(getString(R.string.pass_parent))
        // When the argument is absent, the step indicator is shown by default.
        showStepIndicator = requireArguments().getBoolean(getString(R.string.pass), true)

        if (!TextUtils.isEmpty(action)) {
            // Each underscore becomes a space, so for example "PAY_NOW" becomes "PAY NOW". A null
            // or empty action is left unchanged.
            action = action?.replace("_", " ", false)
        }
    }

    override fun onViewReady() {
        // Typing is turned off for the year and period fields. `setupListeners` attaches click
        // listeners to these same views, and a scan can also fill them.
        ViewEnabler.disableView(binding.etPbbYear)
        ViewEnabler.disableView(binding.etSolmeDorSelfPeriode)

        AutoCompleteHistory().setupAutoComplete(binding.etPbbNop, null)
        AutoCompleteHistory().setupAutoComplete(binding.etSolmeDorOfficial, null)
        AutoCompleteHistory().setupAutoComplete(binding.etSolmeDorSelfNopd, null)
        AutoCompleteHistory().setupAutoComplete(binding.etBphtb, null)

        // The first code contained in `passData` wins, so the order of these checks decides the
        // layout. `onActivityResult` and `submitInquiry` repeat the same order, which keeps the
        // scan parsing and validation matched to the visible fields. When nothing matches, no
        // layout section is made visible.
        if (!TextUtils.isEmpty(passData)) {
            if (passData?.contains(ApiEndpoints.taxCodeBasicOne, ignoreCase = false) == true) {
                binding.tvBillNumber.text = getString(R.string.tax_number)
                binding.llPbb.visibility = View.VISIBLE
                searchPopup = CoroutineLauncher.showGuide(
                    binding.etPbbNop, null,
                    getString(R.string.input_nop),
                    TaxPaymentActions(this, 2)
                )
            } else if (passData?.contains(ApiEndpoints.taxCodeBasicThree, ignoreCase = false) == true) {
                binding.tvBillNumber.text = getString(R.string.skpd_number)
                binding.etSolmeDorOfficial.visibility = View.VISIBLE
                searchPopup = CoroutineLauncher.showGuide(
                    binding.etSolmeDorOfficial, null,
                    getString(R.string.input_skpd),
                    EmptyCallback.noOpFirst
                )
            } else if (passData?.contains(ApiEndpoints.taxCodeBasicTwo, ignoreCase = false) == true) {
                binding.tvSolmeDorSelfSearchNopd.visibility = View.VISIBLE
                binding.tvBillNumber.text = getString(R.string.local_tax_number)
                binding.llSolmeDorSelf.visibility = View.VISIBLE
                searchPopup = CoroutineLauncher.showGuide(
                    binding.etSolmeDorSelfNopd, null,
                    getString(R.string.input_nopd),
                    TaxPaymentActions(this, 0)
                )
            } else if (passData?.contains(ApiEndpoints.taxCodeBasicFour, ignoreCase = false) == true) {
                // This tax type gets no guide popup, so `searchPopup` stays null and back presses
                // skip the popup step.
                binding.tvBillNumber.text = getString(R.string.bphtb_number)
                binding.etBphtb.visibility = View.VISIBLE
            }
        }

        // Without a parent page the fragment navigates back straight away. The
        // resolveWelreTix(null) call below still runs but posts nothing.
        if (TextUtils.isEmpty(parentPage)) {
            // This calls the base implementation directly, so the popup and bottom-sheet checks in
            // this class's `navigateUp` are bypassed.
            super.navigateUp()
        }

        resolveWelreTix(null)
    }

    override fun setupListeners() {
        binding.tvSolmeDorSelfSearchNopd.setOnClickListener(SolmeDorSearchClickListener(binding.tvSolmeDorSelfSearchNopd, this))
        binding.etPbbYear.setOnClickListener(MonthPickerClickListener(binding.etPbbYear, this))
        binding.etSolmeDorSelfPeriode.setOnClickListener(PeriodPickerClickListener(binding.etSolmeDorSelfPeriode, this))

        // The search button is the only listener in this method that is wired to a class from the
        // search action set; the scan icon is looked up by id and may be absent.
        binding.btnSearch.setOnClickListener(TaxPaymentActionClickListener(binding.btnSearch, this))
        // The scan icon asks for the camera; onRequestPermissionsResult (124) opens the scanner.
        binding.root.findViewById<View>(R.id.iv_scan)?.setOnClickListener { requestPermissions(arrayOf(Manifest.permission.CAMERA), 124) }
    }


    override fun onStart() {
        super.onStart()

        // `onStart` runs again each time the fragment returns to the foreground, for example after
        // `ScannerActivity` finishes, so this navigate call repeats then too.
        navigate(parentPage, null, 0)

        //Setup Step Indicator
        if (showStepIndicator) {
            val res: Array<String> =
                resources.getStringArray(R.array.create_service_request)
            // The stepper gets step 2, the labels from `create_service_request`, and the drawables
            // and colours passed here. It is skipped when the caller passed false for the
            // indicator flag.
            showStepper(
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
        // Reading the lazy property creates the view model through `TaxPaymentViewModelProvider`
        // if it does not exist yet, before the base class tears down the view.
        viewModel
        super.onDestroyView()
    }


    //==============================================================================================
    // PERMISSION & NAVIGATE HANDLER
    //==============================================================================================

    override fun navigateUp() {
        // When `handleBack` reports that it handled the back press for the popup, nothing else
        // happens on this press.
        if (CoroutineLauncher.handleBack(searchPopup)) {
            return
        }
        // Only a `BaseAppActivity` exposes a bottom sheet; for any other host the value stays null
        // and the fragment navigates up normally.
        var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
        if (activity is BaseAppActivity) {
            val activity = activity as BaseAppActivity?
            mBottomSheetBehavior = activity?.bottomSheetBehavior
        }
        // An expanded bottom sheet takes the back press through `resetActivity` instead of leaving
        // the page.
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
                // Despite its name, this counts results that were not granted, so 0 means every
                // requested permission was granted. An empty `grantResults` array also leaves the
                // count at 0.
                var grantCount = 0
                for (status in grantResults) {
                    if (status != PackageManager.PERMISSION_GRANTED) {
                        grantCount += 1
                    }
                }

                if (grantCount == 0) {
                    val permissionHelper = PermissionHelper(context)
                    // If `requestAppPermissions` returns false, the scanner is not opened on this
                    // pass. The request code is again 124, so any new result returns to this same
                    // branch.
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
                        // A detached fragment has no context, and then no scanner is started.
                        if (context != null) {
                            val intent =
                                Intent(context, ScannerActivity::class.java).apply {
                                    putExtra(ScannerActivity.EXTRA_TITLE, title)
                                    putExtra(ScannerActivity.EXTRA_SUBTITLE, subtitle)
                                    putExtra(ScannerActivity.EXTRA_CAMERA_ID, 0);
                                }
                            // The scan result comes back through `onActivityResult` with
                            // `ScannerActivity.REQUEST_CODE`.
                            startActivityForResult(
                                intent,
                                ScannerActivity.REQUEST_CODE
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans and results for other request codes are ignored without any message.
        if (requestCode == ScannerActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            // Any exception thrown while reading the extras or filling the fields is printed and
            // swallowed, so the screen stays as it was.
            try {
                if (data.extras != null) {
                    if (data.extras!!.containsKey(ScannerActivity.EXTRA_RESULT)) {
                        // From here on, `data` is the scanned `String`, which shadows the `Intent`
                        // parameter of the same name.
                        val data = data.getStringExtra(ScannerActivity.EXTRA_RESULT)
                        if (data != null) {
                            // Scanned codes carry the number followed by its period part
                            if (passData?.contains(ApiEndpoints.taxCodeBasicOne, ignoreCase = false) == true) {
                                // A 22-character code is split into its first 18 characters for
                                // the NOP field and characters 18 to 21 for the year. For example,
                                // "1234567890123456782024" gives NOP "123456789012345678" and year
                                // "2024". Any other length only shows a toast.
                                if (data.length == 22) {
                                    binding.etPbbNop.error = null
                                    binding.etPbbNop.setText(data.substring(0, 18))
                                    binding.etPbbYear.error = null
                                    binding.etPbbYear.setText(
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
                                // The whole code must be exactly 16 characters, which is the same
                                // minimum `submitInquiry` demands for this field.
                                if (data.length == 16) {
                                    binding.etSolmeDorOfficial.setText(data);
                                } else {
                                    Toast.makeText(
                                        requireContext(),
                                        getString(R.string.incompatible_format),
                                        Toast.LENGTH_SHORT
                                    ).show();
                                }
                            } else if (passData?.contains(ApiEndpoints.taxCodeBasicTwo, ignoreCase = false) == true) {
                                // 24 characters are split into 18 for the NOPD field and the
                                // remaining 6 for the period. `submitInquiry` accepts NOPD values
                                // from 5 characters up, but a scan always fills exactly 18.
                                if (data.length == 24) {
                                    binding.etSolmeDorSelfNopd.error = null
                                    binding.etSolmeDorSelfNopd.setText(data.substring(0, 18))
                                    binding.etSolmeDorSelfPeriode.error = null
                                    binding.etSolmeDorSelfPeriode.setText(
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
                                // Exactly 19 characters are accepted, which matches the minimum
                                // length checked in `submitInquiry`.
                                if (data.length == 19) {
                                    binding.etBphtb.setText(data);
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
                e.printStackTrace()
            }
        }
    }

    /**
     * Parses a JSON tax object identity. Null, empty or unparseable input posts nothing. Otherwise
     * WelreTixIdentityUpdater runs on the main thread 800 ms later, not during this call.
     */
    fun resolveWelreTix(welreTixIdentity: String?) {
        // The parsed value is kept in a `Ref.ObjectRef` holder, and `WelreTixIdentityUpdater`
        // receives that holder rather than the value itself.
        val welreTix = Ref.ObjectRef<WelreTixDomainDao>()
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

        // A failed parse leaves `element` null, so nothing is scheduled.
        if (welreTix.element != null) {
            val taxpayersChange = WelreTixIdentityUpdater(welreTix, this)
            val delay = Handler(Looper.getMainLooper())
            // The runnable is posted to the main looper, so it runs on the UI thread even when
            // this method is called from another thread.
            delay.postDelayed(taxpayersChange, 800)
        }
    }


    companion object {
        // Validates the input of the selected tax type and starts the inquiry
        @JvmStatic
        fun submitInquiry(fragmentReference: TaxPaymentFragment) {
            // The previous inquiry result is cleared before the guard, so it is reset even when a
            // submission is already in progress.
            fragmentReference.inquiryDomainDao = null
            // A second call made while a submission is in progress returns at once.
            if (fragmentReference.isSubmitting) {
                return
            }
            fragmentReference.isSubmitting = true
            val fillLabel = ValdevelApp.context.getString(R.string.mandatory)
            var allFilled = true
            // This default is kept only by the first branch; the other branches replace it once
            // their fields are valid.
            var taxCode = TaxUrls.TAX_TYPE_CODE_PBB
            var ltsNumber: String? = null
            // When `passData` is empty or matches no code, `allFilled` stays true but `ltsNumber`
            // stays null. The flag is then cleared in the `else` branch further down.
            if (!fragmentReference.passData.isNullOrEmpty()) {
                if (fragmentReference.passData?.contains(ApiEndpoints.taxCodeBasicOne, ignoreCase = false) == true) {
                    fragmentReference.binding.etPbbNop.error = null
                    if (TextUtils.isEmpty(fragmentReference.binding.etPbbNop.text)) {
                        fragmentReference.binding.etPbbNop.error = fillLabel
                        allFilled = false
                    } else if (fragmentReference.binding.etPbbNop.text.length < 18) {
                        fragmentReference.binding.etPbbNop.error =
                            fragmentReference.getString(R.string.must_contain_digit, fragmentReference.getString(R.string.nop), "18")
                        allFilled = false
                    }
                    // Both fields are always checked, even when the NOP already failed, so the
                    // user sees every missing field at once.
                    fragmentReference.binding.etPbbYear.error = null
                    if (TextUtils.isEmpty(fragmentReference.binding.etPbbYear.text)) {
                        fragmentReference.binding.etPbbYear.error = fillLabel
                        allFilled = false
                    }
                    if (allFilled) {
                        // For example, an 18-character NOP and the year "2024" join into a
                        // 22-character number, the same layout the scanner splits.
                        ltsNumber = fragmentReference.binding.etPbbNop.text.toString() + fragmentReference.binding.etPbbYear.text.toString()
                    }
                } else if (fragmentReference.passData?.contains(ApiEndpoints.taxCodeBasicThree, ignoreCase = false) == true) {
                    fragmentReference.binding.etSolmeDorOfficial.error = null
                    if (TextUtils.isEmpty(fragmentReference.binding.etSolmeDorOfficial.text)) {
                        fragmentReference.binding.etSolmeDorOfficial.error = fillLabel
                        allFilled = false
                    } else if (fragmentReference.binding.etSolmeDorOfficial.text.length < 16) {
                        fragmentReference.binding.etSolmeDorOfficial.error = fragmentReference.getString(
                            R.string.must_contain_digit, fragmentReference.getString(R.string.skpd_number), "16"
                        )
                        allFilled = false
                    }
                    if (allFilled) {
                        // The third and second codes share this tax type code and differ only in
                        // how the number is built.
                        taxCode = TaxUrls.TAX_TYPE_CODE_12_ALT
                        ltsNumber = fragmentReference.binding.etSolmeDorOfficial.text.toString()
                    }
                } else if (fragmentReference.passData?.contains(ApiEndpoints.taxCodeBasicTwo, ignoreCase = false) == true) {
                    fragmentReference.binding.etSolmeDorSelfNopd.error = null
                    if (TextUtils.isEmpty(fragmentReference.binding.etSolmeDorSelfNopd.text)) {
                        fragmentReference.binding.etSolmeDorSelfNopd.error = fillLabel
                        allFilled = false
                    } else if (fragmentReference.binding.etSolmeDorSelfNopd.text.length < 5) {
                        fragmentReference.binding.etSolmeDorSelfNopd.error =
                            fragmentReference.getString(R.string.must_contain_digit, fragmentReference.getString(R.string.nopd), "5")
                        allFilled = false
                    }
                    fragmentReference.binding.etSolmeDorSelfPeriode.error = null
                    if (TextUtils.isEmpty(fragmentReference.binding.etSolmeDorSelfPeriode.text)) {
                        fragmentReference.binding.etSolmeDorSelfPeriode.error = fillLabel
                        allFilled = false
                    }
                    if (allFilled) {
                        taxCode = TaxUrls.TAX_TYPE_CODE_12_ALT
                        // The bill number is the NOPD followed directly by the period text, with
                        // no separator.
                        ltsNumber = fragmentReference.binding.etSolmeDorSelfNopd.text.toString() + fragmentReference.binding.etSolmeDorSelfPeriode.text.toString()
                    }
                } else if (fragmentReference.passData?.contains(ApiEndpoints.taxCodeBasicFour, ignoreCase = false) == true) {
                    fragmentReference.binding.etBphtb.error = null
                    if (TextUtils.isEmpty(fragmentReference.binding.etBphtb.text)) {
                        fragmentReference.binding.etBphtb.error = fillLabel
                        allFilled = false
                    } else if (fragmentReference.binding.etBphtb.text.length < 19) {
                        fragmentReference.binding.etBphtb.error = fragmentReference.getString(
                            R.string.must_contain_digit, fragmentReference.getString(R.string.bphtb_number), "19"
                        )
                        allFilled = false
                    }
                    if (allFilled) {
                        // The fourth code sends its 19-or-more character number as is, with its
                        // own tax type code.
                        taxCode = TaxUrls.TAX_TYPE_CODE_11
                        ltsNumber = fragmentReference.binding.etBphtb.text.toString()
                    }
                }
            }
            if (allFilled) {
                if (!ltsNumber.isNullOrEmpty()) {
                    val finalTaxCode = taxCode
                    val finalLts = ltsNumber
                    // The one-time observer is registered before the job is launched, so it is in
                    // place before the job can post to `inquiryState`. `TaxPaymentEventHandler` is
                    // given the name and signature of `handleInquiry` as its target.
                    fragmentReference.viewModel.inquiryState.observeOnce(fragmentReference, TaxPaymentEventHandler(1, fragmentReference, TaxPaymentFragment::class.java, "handleInquiry", "handleInquiry(Lapp/fragment/actions/FragmentConstants;)V", 0))
                    // A missing stored page key is passed on as an empty string.
                    val pageKey = PreferenceStore.getString(BaseFragment.currentPageKey)
                    val loadJob = TaxPaymentLoadJob(
                            fragmentReference.viewModel,
                            pageKey ?: "", fragmentReference.parentPage, -1, fragmentReference.passId,
                            finalTaxCode, finalLts, true
                        )
                    // The job runs in the view model's coroutine scope; `isSubmitting` is not
                    // cleared on this path.
                    fragmentReference.viewModel.launchCoroutine { loadJob() }
                } else {
                    fragmentReference.isSubmitting = false
                }
            } else {
                fragmentReference.isSubmitting = false
            }
        }
    }
}
