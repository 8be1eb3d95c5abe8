/*
 * Shows a full-screen camera barcode scanner with an optional title and subtitle, and a back
 * button placed below the status bar. BaseActivity drives it: createContentView inflates the
 * layout and builds binding, then setupViews reads the launch extras and configures and starts the
 * scanner. Decoding runs continuously through barcodeCallback. The preview pauses in onStop and
 * releaseResources and resumes in onRestart, so each of these relies on binding already being set.
 */
package com.valdevel.component_barcode

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import barcode.BackClickListener
import com.valdevel.feature_tax_object.R
import barcode.ScannerCallback
import com.valdevel.component_base_feature.BaseActivity
import com.journeyapps.barcodescanner.CompoundBarcodeView
import compat.ApiHelper
import barcode.BarcodeScannerBinding
import app.ui.DimensionUtils
import androidx.viewbinding.ViewBindings
class ScannerActivity : BaseActivity() {

    companion object {
        const val EXTRA_RESULT = "BARCODERESULT"
        const val REQUEST_CODE = 789
        const val EXTRA_TITLE = "BARCODE_TITLE"
        const val EXTRA_SUBTITLE = "BARCODE_SUBTITLE"
        const val EXTRA_CAMERA_ID = "BARCODE_CAMERA_ID"
    }

    lateinit var binding: BarcodeScannerBinding
    /**
     * Built with the activity and 0 when the activity object is constructed; setupViews hands it
     * to the scanner.
     */
    val barcodeCallback = ScannerCallback(this, 0)

    override fun setupViews() {
        val title = launchIntent.getStringExtra(EXTRA_TITLE)
        val subtitle = launchIntent.getStringExtra(EXTRA_SUBTITLE)
        val cameraId = launchIntent.getIntExtra(EXTRA_CAMERA_ID, 0)
        // The flags cleared here are replaced at once by setupWindowInsets, which sets the whole
        // system UI visibility to a light status bar plus fullscreen layout.
        applyStatusBarMode(0)
        setupWindowInsets(R.id.rl_scanner)
        val scanner = binding.barcodeScanner
        // Decode continuously, reporting through the view's wrapped callback
        scanner.decodeContinuous(barcodeCallback)

        // Only a positive id is applied; the default 0 and negative values leave the camera the
        // scanner library picks.
        if (cameraId > 0) {
            binding.barcodeScanner.cameraSettings.requestedCameraId = cameraId
        }
        binding.barcodeScanner.setStatusText("")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiHelper.configureCameraView(binding.barcodeScanner)
        }
        // The preview starts here on first launch; later starts come from onRestart.
        binding.barcodeScanner.barcodeView.resume()

        // isEmpty treats null and "" alike, so a missing extra keeps the text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            binding.tvBarcodeTitle.text = title
        }
        if (!TextUtils.isEmpty(subtitle)) {
            binding.tvBarcodeSubtitle.visibility = View.VISIBLE
            binding.tvBarcodeSubtitle.text = subtitle
        }
        val rlBarcodeBack = binding.rlBarcodeBack
        val paramBack = rlBarcodeBack.layoutParams as ViewGroup.MarginLayoutParams
        // Puts the back button below the platform status bar; a missing resource or a zero size
        // falls back to 24 pixels, e.g. a 63 px bar gives a 63 px top margin.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var result = 0
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        if (result == 0) result = 24
        paramBack.topMargin = result
        paramBack.leftMargin = DimensionUtils.dpToPx(16)
        rlBarcodeBack.layoutParams = paramBack
        rlBarcodeBack.setOnClickListener(BackClickListener(rlBarcodeBack, this))
    }

    override fun preInit() {
        // no-op
    }

    override fun releaseResources() {
        binding.barcodeScanner.barcodeView.pause()
    }

    override fun createContentView(): RelativeLayout {
        val root = layoutInflater.inflate(R.layout.barcode_scanner_activity, null, false)
        // id always holds the last id looked up, so the exception below names the first missing
        // view, e.g. a missing tv_barcode_title leaves id at R.id.tv_barcode_title.
        var id = R.id.barcode_scanner
        val barcodeScanner = ViewBindings.findChildViewById(root, id) as CompoundBarcodeView?
        if (barcodeScanner != null) {
            id = R.id.rl_barcode_back
            val rlBarcodeBack = ViewBindings.findChildViewById(root, id) as RelativeLayout?
            if (rlBarcodeBack != null) {
                val rootLayout = root as RelativeLayout
                id = R.id.tv_barcode_subtitle
                val tvBarcodeSubtitle = ViewBindings.findChildViewById(root, id) as TextView?
                if (tvBarcodeSubtitle != null) {
                    id = R.id.tv_barcode_title
                    val tvBarcodeTitle = ViewBindings.findChildViewById(root, id) as TextView?
                    if (tvBarcodeTitle != null) {
                        // The root layout fills two argument positions; binding is assigned before
                        // returning, so setupViews can use it.
                        binding = BarcodeScannerBinding(rootLayout, barcodeScanner, rlBarcodeBack, rootLayout, tvBarcodeSubtitle, tvBarcodeTitle)
                        return rootLayout
                    }
                }
            }
        }
        val name = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    override fun onStop() {
        // Paired with the resume in onRestart.
        binding.barcodeScanner.barcodeView.pause()
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        binding.barcodeScanner.barcodeView.resume()
    }

}
