/*
 * Shows the QRIS payment screen for a bill saved in preferences and lets the user save the QR area
 * as a PNG. onInitialize reads the payment type from the arguments. onStart parses the stored
 * inquiry into inquiryDao and calls requestTaxPayment, which fetches the bill through
 * TaxPaymentViewModel and hands the result to a BankLampungStateHandler tagged 0.
 * requestBankLampungInquiry does the same on BankLampungViewModel with tag 1. invoiceQrisDao,
 * refreshPending and the two runnables are public, and onPause clears pending runnable posts.
 * Saving the image may pass through a permission request whose result calls saveInvoiceImage
 * again.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bankLampung

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import app.config.PreferenceStore
import app.download.PermissionHelper
import app.fragment.actions.ViewBindingProperty
import qris.BankLampungInquiryCoroutine
import qris.BankLampungStateHandler
import qris.BankLampungViewModelProvider
import qris.InvoiceCountdownTask
import qris.InvoiceRetryClickListener
import qris.InvoiceToggleClickListener
import qris.QrisViewBinder
import qris.TaxPaymentViewModelProvider
import com.valdevel.feature_tax_object.R.layout as LayoutResources
import app.resources5.StringResources
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_banklampung.data.BankLampungInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import talberel.TaxUrls

class BankLampungInvoiceFragment : BaseAppFragment() {
    /**
     * Parsed from preference JSON in onStart. requestTaxPayment does nothing while it is null, and
     * requestBankLampungInquiry and saveInvoiceImage assert it is non-null with !!.
     */
    var inquiryDao: InquiryDomainDao? = null
    /**
     * Each view model is built by its provider object on first access, and the synchronized lazy
     * mode runs that provider only once.
     */
    private val taxPaymentViewModel: TaxPaymentViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, TaxPaymentViewModelProvider(this, null, null))
    private val bankLampungViewModel: BankLampungViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BankLampungViewModelProvider(this, null, null))

    @JvmField
    var invoiceQrisDao: BankLampungInvoiceQrisDomainDao? = null
    /**
     * When true, onFragmentReady leaves the screen through navigateUp.
     */
    @JvmField
    var refreshPending = false
    @JvmField
    var pollRunnable: InvoiceCountdownTask? = null
    @JvmField
    var retryRunnable: InvoiceCountdownTask? = null
    /**
     * -1 means the argument was absent, and onStart then leaves the screen instead of loading.
     */
    var paymentType: Int = -1

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Both handlers post to the main thread, but removeCallbacks only drops posts made through the
     * same handler, so each runnable is cleared from the handler it belongs to.
     */
    @JvmField
    val retryHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return LayoutResources.fragment_qris
    }

    override fun onFragmentReady() {
        if(refreshPending){ navigateUp()}
    }

    override fun onPause() {
        super.onPause()
        // Drops queued runs so they do not fire while the fragment is paused.
        pollRunnable?.let { mainHandler.removeCallbacks(it) }
        retryRunnable?.let { retryHandler.removeCallbacks(it) }
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(StringResources.qris_payment), null, 0)
        val inquiryNumber: String? = PreferenceStore.getString(getString(StringResources.banklampung_inquiry))
        // Loading needs both a payment type and a non-empty stored inquiry; if either is missing,
        // the user is sent back.
        if(paymentType!=-1 && !TextUtils.isEmpty(inquiryNumber)){
            try {
                inquiryDao = ValdevelApp.jsonConverter.fromJson(InquiryDomainDao::class.java, inquiryNumber)
            }catch (e: Exception){
                e.printStackTrace()
                navigateUp()
            }
            // requestTaxPayment returns at once if inquiryDao is still null, so a failed parse on
            // the first start sends no request.
            requestTaxPayment()
        }else{
            navigateUp()
        }
    }

    override fun onInitialize() {
        // getInt returns -1 when the key is absent, matching the field's default.
        paymentType = requireArguments().getInt(getString(StringResources.pass_parent),-1)
    }

    override fun onInitData() {}

    override fun setupListeners() {
        binding.downloadText.setOnClickListener(InvoiceRetryClickListener(binding.downloadText, this))
        headerView()?.let { imageView -> imageView.setOnClickListener(InvoiceToggleClickListener(imageView, this)) }
    }

    fun requestTaxPayment() {
        if(inquiryDao==null) return
        var kabDao: LocalGovtDomainDao? = null
        // The selected area is stored as LocalGovtDomainDao JSON. If it is empty or fails to
        // parse, kabDao stays null and no request is made.
        val areaId = PreferenceStore.getString("SELECTED_AREA")
        if(!TextUtils.isEmpty(areaId)){
            try {
                kabDao = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, areaId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if(kabDao!=null) {
            // The overlay is shown only while the bill number text is empty, so it appears on the
            // first load but not when the view already shows a bill.
            if (TextUtils.isEmpty(binding.taxBillNumberText.text)) {
                showOverlay()
            }
            // CODE_TEN and every unmatched value both map to TAX_TYPE_CODE_PBB. For example, a
            // paymentType equal to CODE_ELEVEN sends TAX_TYPE_CODE_11.
            val taxTypeCode = when (paymentType) {
                TaxUrls.CODE_TWELVE -> TaxUrls.TAX_TYPE_CODE_12_ALT
                TaxUrls.CODE_TEN -> TaxUrls.TAX_TYPE_CODE_PBB
                TaxUrls.CODE_ELEVEN -> TaxUrls.TAX_TYPE_CODE_11
                else -> TaxUrls.TAX_TYPE_CODE_PBB
            }
            with(taxPaymentViewModel) {
                // The handler, tagged 0, is attached before fetchInquiry is called, so it is in
                // place when the result arrives.
                inquiryState.observeOnce(this@BankLampungInvoiceFragment,
                    BankLampungStateHandler(
                        this@BankLampungInvoiceFragment, 0))
                fetchInquiry(kabDao.kabupatenKotaId, taxTypeCode, inquiryDao!!.nomorTagihan, false)
            }
        }
    }

    fun requestBankLampungInquiry(){
        with(bankLampungViewModel){
            // Tag 1 separates this registration from the inquiry one made with tag 0.
            resultEvent.observeOnce(this@BankLampungInvoiceFragment, BankLampungStateHandler(this@BankLampungInvoiceFragment, 1))
            launchCoroutine(BankLampungInquiryCoroutine(this, inquiryDao!!))
        }
    }

    private val bindingDelegate = ViewBindingProperty(QrisViewBinder)
    /**
     * The delegate is asked for the binding on every access of this property.
     */
    val binding
        get() = bindingDelegate.bind(this)

    /**
     * Links the request made in saveInvoiceImage to the matching branch in
     * onRequestPermissionsResult.
     */
    private val storagePermissionRequestCode = 5235

    fun saveInvoiceImage() {
        val permissionHelper = PermissionHelper(requireContext())
        // When this returns false, nothing is saved here. A later full grant reported with this
        // request code calls this method again.
        if (permissionHelper.requestAppPermissions(this, arrayListOf(
                "Read External Storage",
                "Write External Storage"
            ), storagePermissionRequestCode)) {
            try {
                // The layout must already be measured: createBitmap throws
                // IllegalArgumentException for a zero width or height, and that exception is not
                // an IOException.
                val bitmap = Bitmap.createBitmap(binding.qrisLayout.width, binding.qrisLayout.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val bgDrawable: Drawable? = binding.qrisLayout.background
                // Filling first makes transparent parts of the layout come out as the background
                // or white.
                if (bgDrawable != null) {
                    bgDrawable.draw(canvas)
                } else {
                    canvas.drawColor(Color.WHITE)
                }
                binding.qrisLayout.draw(canvas)
                // On Android 11 and later the folder sits under the public Downloads directory; on
                // older versions it sits at the root of external storage. In both cases it is a
                // subfolder named after the app.
                val downloadsDir =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + getString(StringResources.app_name))
                    } else {
                        File(Environment.getExternalStorageDirectory().toString() + "/" + getString(StringResources.app_name))
                    }
                if (!downloadsDir.exists()) downloadsDir.mkdirs()
                // Named after the bill number, so bill 1234 gives .../1234.png. Saving the same
                // bill again overwrites that file.
                val outputPath = downloadsDir.absolutePath + "/" + inquiryDao!!.nomorTagihan+".png"
                val out = FileOutputStream(outputPath)
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.close()
                Toast.makeText(requireContext(), getString(StringResources.saved_to_folder, outputPath), Toast.LENGTH_SHORT).show()
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(requireContext(), e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == storagePermissionRequestCode) {
            // Saves only when nothing was denied and grantResults is not empty.
            val denied = grantResults.count { it != PackageManager.PERMISSION_GRANTED }
            if (grantResults.isNotEmpty() && denied == 0) {
                saveInvoiceImage()
            }
        }
    }
}
