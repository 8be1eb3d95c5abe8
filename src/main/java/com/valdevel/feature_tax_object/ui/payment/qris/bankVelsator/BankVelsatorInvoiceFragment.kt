/*
 * Shows a QRIS payment invoice for a bill that an earlier screen stored in preferences as JSON,
 * and lets the user save the invoice as a PNG image. onStart parses the stored inquiry and, when a
 * parent type was passed, calls loadInvoice, which also needs the selected area from preferences
 * before it asks the tax payment view model for the inquiry. loadInquiry asks the bank view model,
 * and results reach ResultObserver instances created with 0 and 1. Two main-looper handlers carry
 * poll and save tasks, and both are cleared in onPause. Saving goes through a runtime permission
 * request whose result can re-enter saveInvoiceImage.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_bankkaltimtara.data.BankVelsatorInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import app.bindings.tax.TaxDetailBinding as FragmentQrisBinding
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import app.fragment.actions.ViewBindingProperty
import app.download.PermissionHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import velsator.BankVelsatorViewModelProvider
import velsator.CompleteInquiryTask
import app.velsator.invoice.InvoiceCancelClickListener
import app.velsator.invoice.InvoiceReloadClickListener
import app.velsator.invoice.InvoiceResetTask
import app.velsator.invoice.QrisBindingFunction
import velsator.ResultObserver
import app.velsator.invoice.TaxPaymentViewModelProvider
import kotlin.LazyThreadSafetyMode
import app.config.PreferenceStore
import com.valdevel.feature_tax_object.R.layout as LayoutResources
import app.resources5.StringResources
import talberel.TaxUrls

class BankVelsatorInvoiceFragment : BaseAppFragment() {

    /**
     * Both view models are created lazily, under a lock, on first access through their provider
     * objects.
     */
    val taxPaymentViewModel: TaxPaymentViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        TaxPaymentViewModelProvider(this, null, null)
    )
    val bankVelsatorViewModel: BankVelsatorViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        BankVelsatorViewModelProvider(this, null, null)
    )
    /**
     * Set in onStart from the stored JSON and read by loadInvoice, loadInquiry and
     * saveInvoiceImage. loadInvoice does nothing while it is null.
     */
    var inquiryDao: InquiryDomainDao? = null
    @JvmField
    var invoiceQrisDao: BankVelsatorInvoiceQrisDomainDao? = null
    /**
     * -1 means no parent argument was passed, and onStart then leaves the screen instead of
     * loading.
     */
    var parentType: Int = -1
    /**
     * Checked in onFragmentReady; when true, the screen navigates up as soon as it is ready.
     */
    @JvmField
    var shouldExit = false

    @JvmField
    var pollRunnable: InvoiceResetTask? = null
    @JvmField
    val pollHandler = Handler(Looper.getMainLooper())

    @JvmField
    var saveRunnable: InvoiceResetTask? = null
    @JvmField
    val saveHandler = Handler(Looper.getMainLooper())

    val binding: FragmentQrisBinding by ViewBindingProperty(QrisBindingFunction)

    /**
     * Matched in onRequestPermissionsResult, so only this fragment's storage request can trigger a
     * save.
     */
    val permissionRequestCode = 5235

    override fun getLayoutId(): Int {
        return LayoutResources.fragment_qris
    }

    override fun onInitialize() {
        parentType = requireArguments().getInt(getString(StringResources.pass_parent), -1)
    }

    override fun onInitData() {}

    override fun onFragmentReady() {
        if (shouldExit) navigateUp()
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(StringResources.qris_payment), null, 0)

        val theData = PreferenceStore.getString(getString(StringResources.bankkaltimtara_inquiry))
        // Loading needs both a parent type and a non-empty stored inquiry; otherwise the fragment
        // navigates up.
        if (parentType != -1 && !TextUtils.isEmpty(theData)) {
            try {
                inquiryDao = ValdevelApp.jsonParser.fromJson(InquiryDomainDao::class.java, theData) as InquiryDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
                navigateUp()
            }
            // loadInvoice runs even after a parse failure, and it returns at once while inquiryDao
            // is null.
            loadInvoice()
        } else {
            navigateUp()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the pending poll and save tasks stops them firing while the fragment is paused.
        if (pollRunnable != null) pollHandler.removeCallbacks(pollRunnable!!)
        if (saveRunnable != null) saveHandler.removeCallbacks(saveRunnable!!)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Despite its name, granted counts refused permissions, so a save needs at least one
            // result and no refusals. [GRANTED, GRANTED] saves; [GRANTED, DENIED] gives 1 and does
            // not; an empty array does not either.
            var granted = 0
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) granted++
            }
            if (grantResults.isNotEmpty() && granted == 0) {
                saveInvoiceImage()
            }
        }
    }

    fun loadInvoice() {
        inquiryDao?.let { inquiry ->
            var areaDao: LocalGovtDomainDao? = null
            // The selected local government is a second JSON value in preferences. If it is
            // missing or fails to parse, no request is made.
            val selectedArea = PreferenceStore.getString("SELECTED_AREA")
            if (!TextUtils.isEmpty(selectedArea)) {
                try {
                    areaDao =
                        ValdevelApp.jsonParser.fromJson(LocalGovtDomainDao::class.java, selectedArea) as LocalGovtDomainDao?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            areaDao?.let { area ->
                if (TextUtils.isEmpty(binding.penaltyFeeText.text)) showOverlay()
                // The type code starts as the PBB code. CODE_TWELVE and CODE_ELEVEN change it,
                // CODE_TEN sets the same PBB code again, and any other parent type keeps the
                // default.
                var typeCode = TaxUrls.TAX_TYPE_CODE_PBB
                if (parentType == TaxUrls.CODE_TWELVE) {
                    typeCode = TaxUrls.TAX_TYPE_CODE_12_ALT
                } else if (parentType == TaxUrls.CODE_TEN) {
                    typeCode = TaxUrls.TAX_TYPE_CODE_PBB
                } else if (parentType == TaxUrls.CODE_ELEVEN) {
                    typeCode = TaxUrls.TAX_TYPE_CODE_11
                }
                // The observer is tied to this fragment's lifecycle, so it stops receiving once
                // the fragment is destroyed.
                taxPaymentViewModel.inquiryState.observe(this, ResultObserver(this, 0))
                taxPaymentViewModel.fetchInquiry(area.kabupatenKotaId, typeCode, inquiry.nomorTagihan, false)
            }
        }
    }

    fun loadInquiry() {
        bankVelsatorViewModel.resultLiveData.observe(this, ResultObserver(this, 1))
        val viewModel = bankVelsatorViewModel
        // The task is launched through the bank view model with inquiryDao as it stands at this
        // moment.
        viewModel.launchCoroutine(CompleteInquiryTask(viewModel, inquiryDao))
    }

    fun saveInvoiceImage() {
        // Request the permissions first
        val helper = PermissionHelper(requireContext())
        val permissions: MutableList<String> =
            ArrayList()
        permissions.add("Read External Storage")
        permissions.add("Write External Storage")
        // The image is written only when requestAppPermissions returns true. Otherwise nothing is
        // saved now, and a full grant reported to onRequestPermissionsResult calls this method
        // again.
        if (helper.requestAppPermissions(this, permissions, permissionRequestCode)) {
            try {
                val view = binding.qrisLayout
                // The bitmap takes the layout's current pixel size, so the layout must already be
                // measured and laid out.
                val bitmap = Bitmap.createBitmap(
                    view.width, view.height, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                val drawable = view.background
                // The background, or plain white when there is none, is painted first, so the PNG
                // has no transparent areas behind the layout.
                if (drawable != null) {
                    drawable.draw(canvas)
                } else {
                    canvas.drawColor(Color.WHITE)
                }
                view.draw(canvas)
                var rootDir: File
                // On Android 11 (R) and later the folder sits under the public Downloads
                // directory; on older versions it sits at the root of external storage. Both
                // folders are named after the app.
                rootDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .toString() + "/" + getString(StringResources.app_name)
                    )
                } else {
                    File(
                        Environment.getExternalStorageDirectory()
                            .toString() + "/" + getString(StringResources.app_name)
                    )
                }
                // Create the folder if it doesn't already exist
                if (!rootDir.exists()) {
                    rootDir.mkdirs()
                }
                // The bill number names the file, so bill 12345 gives .../12345.png and saving the
                // same bill again overwrites it. inquiryDao must be non-null here.
                val filename =
                    rootDir.absolutePath + "/" + inquiryDao!!.nomorTagihan + ".png"
                // use closes the stream even when compress throws.
                FileOutputStream(filename).use { fileOutputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                }
                Toast.makeText(
                    requireContext(),
                    getString(StringResources.saved_to_folder, filename),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: IOException) {
                // Only IO failures are caught; they are shown as a toast with the exception's
                // message.
                e.printStackTrace()
                Toast.makeText(
                    requireContext(),
                    e.localizedMessage ?: e.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun setupListeners() {
        val reloadView = binding.downloadText
        reloadView.setOnClickListener(InvoiceReloadClickListener(reloadView, this))

        // Without a header view, the cancel listener is not attached, while the reload listener
        // above is already set.
        val cancelView = headerView() ?: return
        cancelView.setOnClickListener(InvoiceCancelClickListener(cancelView, this))
    }
}
