/*
 * Shows a QRIS payment screen for a tax bill and can save the rendered QRIS layout as a PNG file.
 * onStart parses a stored inquiry from JSON, and then loadTaxPayment reads the selected area and
 * requests the inquiry from TaxPaymentViewModel, with a BankSulselbarStateHandler built with 0
 * observing the result. requestInvoice observes BankSulselbarViewModel's resultData with a handler
 * built with 1 and launches checkInvoiceStatus. Saving starts with a permission check; once
 * permissions are granted, the result callback with the same request code calls saveInvoiceImage
 * again. Two main-thread handlers carry countdown tasks that are removed on pause.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar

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
import app.config.PreferenceStore
import app.fragment.actions.ViewBindingProperty
import app.download.PermissionHelper
import com.valdevel.feature_tax_object.R.layout as LayoutResources
import app.resources5.StringResources
import tormeria.ActionClickListener
import tormeria.BankSulselbarStateHandler
import tormeria.BankSulselbarViewModelProvider
import tormeria.InvoiceCountdownTask
import tormeria.checkInvoiceStatus
import tormeria.QrisBindingFunction
import tormeria.TaxPaymentViewModelProvider
import tormeria.ToggleClickListener
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_banksulselbar.data.BankSulselbarInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import app.bindings.tax.TaxDetailBinding as FragmentQrisBinding
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import kotlin.LazyThreadSafetyMode
import talberel.TaxUrls
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

open class BankSulselbarInvoiceFragment : BaseAppFragment() {

    /**
     * Created on first access by the TaxPaymentViewModelProvider initializer; synchronized lazy
     * builds it at most once.
     */
    val taxPaymentViewModel: TaxPaymentViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        TaxPaymentViewModelProvider(this, null, null)
    )

    val viewModel: BankSulselbarViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        BankSulselbarViewModelProvider(this, null, null)
    )

    @JvmField
    var needsReload = false

    /**
     * Read from the arguments in onInitialize. If the argument is absent it stays -1, and onStart
     * then leaves the screen. It also decides the bill type in loadTaxPayment.
     */
    var parentType = -1
    @JvmField
    var primaryTask        : InvoiceCountdownTask? = null
    @JvmField
    var secondaryTask      : InvoiceCountdownTask? = null
    @JvmField
    val mainHandler        = Handler(Looper.getMainLooper())
    @JvmField
    val secondaryHandler   = Handler(Looper.getMainLooper())
    val bindingProperty    = ViewBindingProperty(QrisBindingFunction)
    /**
     * Shared by the request in saveInvoiceImage and the check in onRequestPermissionsResult, so
     * both must use this value.
     */
    val permissionRequestCode = 5235
    /**
     * Filled in by onStart from stored JSON. requestInvoice and saveInvoiceImage use it with !!,
     * so they rely on that parse having succeeded.
     */
    var inquiryDao: InquiryDomainDao? = null
    @JvmField
    var invoiceQrisDao: BankSulselbarInvoiceQrisDomainDao? = null

    /**
     * Every access calls bind on bindingProperty again rather than keeping a reference here.
     */
    val binding: FragmentQrisBinding
        get() = bindingProperty.bind(this)

    override fun getLayoutId(): Int = LayoutResources.fragment_qris

    override fun onInitialize() {
        parentType = requireArguments().getInt(getString(StringResources.pass_parent), -1)
    }
    /**
     * Navigate back once [needsReload] is set
     */
    override fun onFragmentReady() {
        if (needsReload) {
            navigateUp()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pending posts are removed so the tasks do not fire while paused; a null task is skipped.
        primaryTask?.let { mainHandler.removeCallbacks(it) }
        secondaryTask?.let { secondaryHandler.removeCallbacks(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Counts results that were not granted, so zero means every permission was granted. An
            // empty grantResults (an interrupted request) saves nothing.
            var allAllowed = 0
            for (position in grantResults.indices) {
                if (grantResults[position] != PackageManager.PERMISSION_GRANTED) {
                    allAllowed++
                }
            }
            // Example: results [GRANTED, DENIED] give a count of 1, so nothing is saved; [GRANTED,
            // GRANTED] give 0, so the save runs.
            if (grantResults.isNotEmpty() && allAllowed == 0) {
                this.saveInvoiceImage()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(StringResources.qris_payment), null, 0)
        // The inquiry is stored as JSON in PreferenceStore under the bank-specific key. An empty
        // or missing value sends the user back.
        val inquiryKey = PreferenceStore.getString(getString(StringResources.banksulselbar_inquiry))
        if (parentType != -1 && !TextUtils.isEmpty(inquiryKey)) {
            // If parsing fails, the screen navigates up, yet loadTaxPayment still runs and does
            // nothing while inquiryDao is null.
            try {
                inquiryDao = ValdevelApp.jsonConverter.fromJson(InquiryDomainDao::class.java, inquiryKey) as InquiryDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
                navigateUp()
            }
            loadTaxPayment()
        } else {
            navigateUp()
        }
    }

    override fun onInitData() {

    }

    fun loadTaxPayment() {
        // A fetch needs both the inquiry and a parsed area. An empty or unparsable "SELECTED_AREA"
        // value means no request and no overlay.
        inquiryDao?.let { inquiry ->
            var areaDao: LocalGovtDomainDao? = null
            val govtId = PreferenceStore.getString("SELECTED_AREA")
            if (!TextUtils.isEmpty(govtId)) {
                try {
                    areaDao = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, govtId) as LocalGovtDomainDao?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            areaDao?.let { area ->
                if (TextUtils.isEmpty(binding.taxBillNumberText.text)) {
                    showOverlay()
                }
                // CODE_TWELVE maps to TAX_TYPE_CODE_12_ALT and CODE_ELEVEN maps to
                // TAX_TYPE_CODE_11. CODE_TEN and any unmatched value keep TAX_TYPE_CODE_PBB.
                var billType = TaxUrls.TAX_TYPE_CODE_PBB
                if (parentType == TaxUrls.CODE_TWELVE) {
                    billType = TaxUrls.TAX_TYPE_CODE_12_ALT
                } else if (parentType == TaxUrls.CODE_TEN) {
                    // keeps the default bill type
                } else if (parentType == TaxUrls.CODE_ELEVEN) {
                    billType = TaxUrls.TAX_TYPE_CODE_11
                }
                // The observer is attached before fetchInquiry is called. requestInvoice builds
                // the same handler class with 1 in place of 0.
                taxPaymentViewModel.inquiryState.observeOnce(this, BankSulselbarStateHandler(this, 0))
                taxPaymentViewModel.fetchInquiry(
                    area.kabupatenKotaId,
                    billType,
                    inquiry.nomorTagihan,
                    false
                )
            }
        }
    }

    fun requestInvoice() {
        viewModel.resultData.observeOnce(this, BankSulselbarStateHandler(this, 1))
        // inquiryDao!! is read inside the launched block, so inquiryDao must be set by the time it
        // runs.
        viewModel.launchCoroutine { checkInvoiceStatus(viewModel, inquiryDao!!) }
    }

    fun saveInvoiceImage() {
        val appPermission = PermissionHelper(requireContext())
        val permission = ArrayList<String>()
        permission.add("Read External Storage")
        permission.add("Write External Storage")
        // If this returns false, nothing is saved now; a later result for permissionRequestCode
        // with all permissions granted calls this method again.
        val allowed = appPermission.requestAppPermissions(this, permission, permissionRequestCode)
        if (allowed) {
            try {
                val rootView = binding.qrisLayout
                // The bitmap uses the layout's current measured width and height.
                val bitmap: Bitmap = Bitmap.createBitmap(
                    rootView.width,
                    rootView.height, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // A freshly created ARGB_8888 bitmap is transparent. The view background, or white
                // if there is none, is drawn first so the PNG has a backdrop behind the content.
                val bgDrawable = rootView.background
                if (bgDrawable != null) {
                    bgDrawable.draw(canvas)
                } else {
                    canvas.drawColor(Color.WHITE)
                }
                rootView.draw(canvas)
                // From API 30 (R) the folder is Downloads/<app_name>; below that it is <app_name>
                // under the external storage root.
                val folder: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        ).toString() + "/" + getString(StringResources.app_name)
                    )
                } else {
                    File(
                        Environment.getExternalStorageDirectory()
                            .toString() + "/" + getString(StringResources.app_name)
                    )
                }
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                // Example: bill number 123 becomes <folder>/123.png. A repeat save of the same
                // bill overwrites it, since FileOutputStream truncates by default.
                val fileName = inquiryDao!!.nomorTagihan
                val fullPath = folder.absolutePath + "/" + fileName + ".png"
                val fileStream = FileOutputStream(fullPath)
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(
                    Bitmap.CompressFormat.PNG, 100,
                    fileStream
                )
                fileStream.close()
                Toast.makeText(
                    requireContext(), getString(StringResources.saved_to_folder, fullPath),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: IOException) {
                // Only IOException is handled here. The toast shows localizedMessage, or the
                // exception's text when that is null.
                e.printStackTrace()
                Toast.makeText(
                    requireContext(), e.localizedMessage ?: e.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun setupListeners() {
        val downloadText = binding.downloadText
        downloadText.setOnClickListener(ActionClickListener(downloadText, this))
        // With no header view, the method returns after the download listener is set, so only the
        // header toggle is skipped.
        val imageView = headerView() ?: return
        imageView.setOnClickListener(
            ToggleClickListener(
                imageView,
                this
            )
        )
    }
}
