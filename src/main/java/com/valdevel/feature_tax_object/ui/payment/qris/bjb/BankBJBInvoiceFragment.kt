/*
 * Shows a QRIS payment screen for a tax bill and can save the QR layout as a PNG. On start it
 * reads a stored inquiry JSON and the parent-type argument. loadTaxPayment then combines that
 * inquiry with the stored area to request an inquiry through TaxPaymentViewModel, whose state goes
 * to a ViewStateHandler tagged 0. loadBankBjbInvoice starts an invoice load on BankBJBViewModel,
 * whose result goes to a handler tagged 1. Saving is gated by a storage permission request, and
 * onPause removes any pending poll and retry tasks from their main-thread handlers.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bjb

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
import bankbjb.InvoiceLoadBlock
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import app.bindings.tax.TaxDetailBinding as FragmentQrisBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.config.PreferenceStore
import bramedex.BankBJBViewModelProvider
import qris.DownloadClickListener
import qris.ImageClickListener
import bramedex.InvoiceCountdownTask
import bramedex.TaxPaymentViewModelProvider
import bramedex.ViewStateHandler
import com.valdevel.feature_tax_object.R.layout as LayoutResources
import app.resources5.StringResources
import talberel.TaxUrls
import app.download.PermissionHelper
import app.fragment.actions.ViewBindingProperty

class BankBJBInvoiceFragment : BaseAppFragment() {

    /**
     * Set from the arguments in onInitialize; -1 means the argument was missing, which makes
     * onStart leave the screen.
     */
    var parentType = -1
    /**
     * Parsed in onStart from the stored inquiry JSON. loadTaxPayment and saveInvoiceImage read its
     * nomorTagihan, and loadBankBjbInvoice hands it to InvoiceLoadBlock.
     */
    var inquiryDao: InquiryDomainDao? = null

    @JvmField
    var qrisInvoiceDao: BankBJBInvoiceQrisDomainDao? = null

    @JvmField
    var needsReload = false

    /**
     * pollTask is posted on mHandler and retryTask on mRetryHandler; onPause removes pending posts
     * of both so neither fires while the fragment is paused.
     */
    @JvmField
    var pollTask: InvoiceCountdownTask? = null
    @JvmField
    var retryTask: InvoiceCountdownTask? = null

    @JvmField
    val mHandler = Handler(Looper.getMainLooper())
    @JvmField
    val mRetryHandler = Handler(Looper.getMainLooper())

    /**
     * Request code matched in onRequestPermissionsResult to route the storage grant back to
     * saveInvoiceImage.
     */
    val STORAGE_PERM_REQUEST = 5235

    /**
     * Both view models are created lazily on first use by their provider functions, with
     * synchronized initialization.
     */
    private val taxPaymentViewModel: TaxPaymentViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, TaxPaymentViewModelProvider(this, null, null))
    private val bankBJBViewModel: BankBJBViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BankBJBViewModelProvider(this, null, null))

    val binding: FragmentQrisBinding by ViewBindingProperty(FragmentQrisBinding::bind)

    override fun getLayoutId(): Int = LayoutResources.fragment_qris

    override fun onInitData() {

    }

    override fun onInitialize() {
        parentType = requireArguments().getInt(getString(StringResources.pass_parent), -1)
    }

    override fun setupListeners() {
        binding.downloadText.setOnClickListener(DownloadClickListener(binding.downloadText, this))
        // The header click listener is attached only when headerView() returns a view.
        val view = headerView() ?: return
        view.setOnClickListener(ImageClickListener(view, this))
    }

    override fun onFragmentReady() {
        if (needsReload) {
            navigateUp()
        }
    }

    override fun onStart() {
        super.onStart()

        val title = getString(StringResources.qris_payment)
        navigate(title, null, 0)

        val inquiry = PreferenceStore.getString(getString(StringResources.bankbjb_inquiry))

        // Both a real parent type and a non-empty stored inquiry are required; otherwise the
        // screen is left at once.
        if (parentType != -1 && !TextUtils.isEmpty(inquiry)) {
            try {
                inquiryDao = ValdevelApp.jsonConverter.fromJson(InquiryDomainDao::class.java, inquiry)
            } catch (e: Exception) {
                e.printStackTrace()
                // On a parse failure navigateUp is requested and loadTaxPayment still runs; its
                // null check on inquiryDao decides whether a request is made.
                navigateUp()
            }

            loadTaxPayment()
        } else {
            navigateUp()
        }
    }

    fun loadTaxPayment() {
        if (inquiryDao != null) {
            val selectedArea = PreferenceStore.getString("SELECTED_AREA")

            var areaDao: LocalGovtDomainDao? = null
            if (!TextUtils.isEmpty(selectedArea)) {
                try {
                    areaDao = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Without a parsable selected area no inquiry request is sent.
            if (areaDao != null) {
                // The overlay is shown only while no bill number is displayed yet, so a repeat
                // load after data is on screen does not cover it.
                if (TextUtils.isEmpty(binding.taxBillNumberText.text)) {
                    showOverlay()
                }

                // Maps the parent type to the tax type code sent with the inquiry; any other value
                // falls back to the PBB code, the same as CODE_TEN.
                val typeCode = when (parentType) {
                    TaxUrls.CODE_TWELVE -> TaxUrls.TAX_TYPE_CODE_12_ALT
                    TaxUrls.CODE_TEN -> TaxUrls.TAX_TYPE_CODE_PBB
                    TaxUrls.CODE_ELEVEN -> TaxUrls.TAX_TYPE_CODE_11
                    else -> TaxUrls.TAX_TYPE_CODE_PBB
                }

                // Tag 0 marks inquiry results for the shared ViewStateHandler, distinct from tag 1
                // used for the invoice result.
                taxPaymentViewModel.inquiryState.observe(this, ViewStateHandler(this, 0))
                taxPaymentViewModel.fetchInquiry(areaDao.kabupatenKotaId, typeCode, inquiryDao!!.nomorTagihan, false)
            }
        }
    }

    fun loadBankBjbInvoice() {
        with(bankBJBViewModel) {
            // Tag 1 routes the invoice result through ViewStateHandler; InvoiceLoadBlock receives
            // the view model and the current inquiry.
            resultLiveData.observe(this@BankBJBInvoiceFragment, ViewStateHandler(this@BankBJBInvoiceFragment, 1))
            launchCoroutine(InvoiceLoadBlock(this, inquiryDao))
        }
    }

    override fun onPause() {
        super.onPause()

        if (pollTask != null) {
            mHandler.removeCallbacks(pollTask!!)
        }

        if (retryTask != null) {
            mRetryHandler.removeCallbacks(retryTask!!)
        }
    }

    fun saveInvoiceImage() {
        val permissionHelper = PermissionHelper(requireContext())
        val permissions = ArrayList<String?>()
        permissions.add("Read External Storage")
        permissions.add("Write External Storage")

        // The image is built only when requestAppPermissions returns true; otherwise the grant
        // arrives in onRequestPermissionsResult, which calls this method again.
        if (permissionHelper.requestAppPermissions(this, permissions, STORAGE_PERM_REQUEST)) {
            try {
                val v = binding.qrisLayout
                val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
                val c = Canvas(b)
                // The background is drawn first, or a white fill when there is none, so
                // transparent parts of the layout do not stay transparent in the PNG.
                val bd = v.background
                if (bd != null) {
                    bd.draw(c)
                } else {
                    c.drawColor(Color.WHITE)
                }

                v.draw(c)

                val directory: File
                // From Android 11 (R) the file goes into a folder named after the app under public
                // Downloads; older versions use that folder at the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + getString(StringResources.app_name))
                } else {
                    directory = File(Environment.getExternalStorageDirectory().toString() + "/" + getString(StringResources.app_name))
                }

                if (!directory.exists()) {
                    directory.mkdirs()
                }

                // The bill number names the file, so saving the same bill again writes to the same
                // path; bill number N gives <folder>/N.png.
                val invoiceNumber = inquiryDao!!.nomorTagihan
                val imagePath = directory.absolutePath + "/" + invoiceNumber + ".png"
                val fos = FileOutputStream(imagePath)
                b.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    fos
                )
                fos.close()

                Toast.makeText(requireContext(), getString(StringResources.saved_to_folder, imagePath), Toast.LENGTH_SHORT).show()
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(requireContext(), e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == STORAGE_PERM_REQUEST) {
            // Counts results that are not granted. Saving runs again only when the array is
            // non-empty and the count is zero. For example, [granted, denied] gives 1 and nothing
            // is saved, and an empty array from a cancelled request also does nothing.
            var someDenied = 0

            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    someDenied++
                }
            }

            if (grantResults.isNotEmpty() && someDenied == 0) {
                saveInvoiceImage()
            }
        }
    }

}
