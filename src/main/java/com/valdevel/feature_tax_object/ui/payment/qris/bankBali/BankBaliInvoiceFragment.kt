/*
 * Shows a tax bill for QRIS payment and can save the QR layout as a PNG. onInitialize reads
 * parentType from the arguments, and onStart parses the stored inquiry and calls fetchBill.
 * fetchBill asks taxPaymentViewModel for the bill and routes the resulting state through
 * observeOnce to BankBaliStateHandler in mode 0; requestQrisInvoice does the same with
 * bankBaliViewModel in mode 1. onPause removes the poll and refresh tasks from their main-thread
 * handlers.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bankBali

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
import app.payment.bankbali.BankBaliCheckClickListener
import app.payment.bankbali.runBankBaliInquiry
import app.payment.bankbali.BankBaliResetTask
import app.payment.bankbali.BankBaliRetryClickListener
import app.payment.bankbali.BankBaliStateHandler
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_bankbali.data.BankBaliInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.R
import app.bindings.tax.TaxDetailBinding as FragmentQrisBinding
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import app.fragment.actions.ViewBindingProperty
import app.payment.bankbali.BankBaliViewModelFactory
import app.payment.bankbali.TaxPaymentViewModelFactory
import app.download.PermissionHelper
import app.config.PreferenceStore
import talberel.TaxUrls
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.LazyThreadSafetyMode

open class BankBaliInvoiceFragment : BaseAppFragment() {
    val binding by ViewBindingProperty(FragmentQrisBinding::bind)

    var inquiry: InquiryDomainDao? = null

    /**
     * The factory passed as the lazy initializer builds the view model on first access;
     * SYNCHRONIZED makes concurrent first accesses share one instance.
     */
    val taxPaymentViewModel: TaxPaymentViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        TaxPaymentViewModelFactory(this, null, null)
    )

    val bankBaliViewModel: BankBaliViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        BankBaliViewModelFactory(this, null, null)
    )

    /**
     * -1 means no parent type was passed, and onStart then leaves without fetching.
     */
    var parentType: Int = -1

    @JvmField
    var qrisInvoice: BankBaliInvoiceQrisDomainDao? = null

    /**
     * Both handlers post to the main looper, so their tasks run on the UI thread.
     */
    @JvmField
    val pollHandler = Handler(Looper.getMainLooper())

    @JvmField
    var pollTask: BankBaliResetTask? = null

    @JvmField
    val refreshHandler = Handler(Looper.getMainLooper())

    @JvmField
    var refreshTask: BankBaliResetTask? = null

    val permissionRequestCode: Int = 5235

    @JvmField
    var needsRetry: Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_qris

    override fun onInitialize() {
        parentType = requireArguments().getInt(getString(R.string.pass_parent), -1)
    }

    override fun onInitData() {
    }

    override fun onFragmentReady() {
        // If needsRetry is set when the view becomes ready, the screen closes.
        if (needsRetry) {
            navigateUp()
        }
    }

    override fun onPause() {
        super.onPause()

        // Either task may never have been assigned before the first pause.
        pollTask?.let { pollHandler.removeCallbacks(it) }

        refreshTask?.let { refreshHandler.removeCallbacks(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            permissionRequestCode -> {
                // Any denied permission cancels the save, and so does an empty grantResults (an
                // interrupted request).
                var deniedCount = 0
                // For example, results [GRANTED, DENIED] give deniedCount 1, so nothing is saved.
                grantResults.forEach {
                    if (it != PackageManager.PERMISSION_GRANTED) {
                        deniedCount++
                    }
                }
                if (grantResults.isNotEmpty() && deniedCount == 0) {
                    // Repeats the save that asked for these permissions, now that every one is
                    // granted.
                    saveQrisAsImage()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(R.string.qris_payment), null, 0)

        val ver = PreferenceStore.getString(getString(R.string.bankbali_inquiry))
        // TextUtils.isEmpty treats a null stored string as empty, so a missing inquiry also
        // leaves.
        if (parentType != -1 && !TextUtils.isEmpty(ver)) {
            try {
                inquiry = ValdevelApp.jsonMapper.fromJson(InquiryDomainDao::class.java, ver)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // There is no return after this navigateUp, so fetchBill still runs, and it
                // requests nothing unless inquiry holds a value.
                navigateUp()
            }
        } else {
            navigateUp()
            return
        }

        fetchBill()
    }

    fun fetchBill() {

        if (inquiry != null) {
            // The selected area supplies kabupatenKotaId. If it is missing or unparseable,
            // fetchBill does nothing, not even the overlay.
            val localGovtDomainDao = PreferenceStore.getString("SELECTED_AREA")
            var area: LocalGovtDomainDao? = null
            if (!TextUtils.isEmpty(localGovtDomainDao)) {
                area = try {
                    ValdevelApp.jsonMapper.fromJson(LocalGovtDomainDao::class.java, localGovtDomainDao)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    null
                }
            }

            if (area != null) {
                // The overlay appears only while no bill number is shown: on a first load, but not
                // on a refresh over a displayed bill.
                if (TextUtils.isEmpty(binding.taxBillNumberText.text)) {
                    showOverlay()
                }

                // CODE_TWELVE gives TAX_TYPE_CODE_12_ALT and CODE_ELEVEN gives TAX_TYPE_CODE_11.
                // CODE_TEN and any other parentType keep TAX_TYPE_CODE_PBB.
                var typeCode = TaxUrls.TAX_TYPE_CODE_PBB
                if (parentType == TaxUrls.CODE_TWELVE) {
                    typeCode = TaxUrls.TAX_TYPE_CODE_12_ALT
                } else if (parentType == TaxUrls.CODE_TEN) {
                    // keeps the default type code
                } else if (parentType == TaxUrls.CODE_ELEVEN) {
                    typeCode = TaxUrls.TAX_TYPE_CODE_11
                }

                taxPaymentViewModel.inquiryState.observeOnce(this,
                    BankBaliStateHandler(this, 0)
                )

                taxPaymentViewModel.fetchInquiry(
                    area.kabupatenKotaId,
                    typeCode,
                    inquiry!!.nomorTagihan,
                    false
                )
            }
        }
    }

    fun requestQrisInvoice() {
        bankBaliViewModel.loadState.observeOnce(this,
            BankBaliStateHandler(this, 1)
        )

        // Needs inquiry to be set, as onStart does, because of the non-null assertion.
        bankBaliViewModel.launchCoroutine { runBankBaliInquiry(bankBaliViewModel, inquiry!!) }
    }

    fun saveQrisAsImage() {
        val permissionHelper = PermissionHelper(requireContext())
        val permissions = mutableListOf<String>()
        permissions.add("Read External Storage")
        permissions.add("Write External Storage")
        // When this returns false nothing is saved here. A later result for permissionRequestCode
        // with every permission granted calls this method again.
        val granted =
            permissionHelper.requestAppPermissions(this, permissions, permissionRequestCode)
        if (granted) {
            try {
                val view = binding.qrisLayout

                // The bitmap takes the layout's current size, so the layout must already be
                // measured.
                val bitmap =
                    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // draw returns Unit, so the elvis branch runs only when there is no background;
                // the white fill keeps the PNG from being transparent behind the layout.
                view.background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
                view.draw(canvas)

                // Export to storage
                val dir: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .toString() + "/" + getString(R.string.app_name)
                    )
                } else {
                    File(
                        Environment.getExternalStorageDirectory().toString() + "/" + getString(
                            R.string.app_name
                        )
                    )
                }

                if (!dir.exists()) {
                    // The result of mkdirs is not checked. A missing folder shows up as a
                    // FileNotFoundException, an IOException, from FileOutputStream below.
                    dir.mkdirs()
                }

                val invoiceCode = inquiry!!.nomorTagihan
                // Named by bill number, so bill 123 gives <dir>/123.png, and saving the same bill
                // again overwrites it.
                val path = "${dir.absolutePath}/$invoiceCode.png"
                val fOut = FileOutputStream(path)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                fOut.close()

                Toast.makeText(requireContext(), getString(R.string.saved_to_folder, path), Toast.LENGTH_SHORT)
                    .show()
            } catch (ex: IOException) {
                // a failed write is reported to the user
                ex.printStackTrace()
                Toast.makeText(requireContext(), ex.localizedMessage ?: ex.toString(), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun setupListeners() {
        binding.downloadText.setOnClickListener(
            BankBaliCheckClickListener(
                binding.downloadText,
                this
            )
        )
        // headerView may return null, and then the header gets no retry listener.
        headerView()?.let { imageView ->
            imageView.setOnClickListener(
                BankBaliRetryClickListener(
                    imageView,
                    this
                )
            )
        }
    }
}
