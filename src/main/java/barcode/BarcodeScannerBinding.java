package barcode;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

/** The scanner screen (layout barcode_scanner_activity): camera view, back button, title and subtitle. */
public final class BarcodeScannerBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final CompoundBarcodeView barcodeScanner;
    public final RelativeLayout rlBarcodeBack;
    public final RelativeLayout rlScanner;
    public final TextView tvBarcodeSubtitle;
    public final TextView tvBarcodeTitle;

    public BarcodeScannerBinding(RelativeLayout rootView, CompoundBarcodeView barcodeScanner, RelativeLayout rlBarcodeBack,
            RelativeLayout rlScanner, TextView tvBarcodeSubtitle, TextView tvBarcodeTitle) {
        this.rootView = rootView;
        this.barcodeScanner = barcodeScanner;
        this.rlBarcodeBack = rlBarcodeBack;
        this.rlScanner = rlScanner;
        this.tvBarcodeSubtitle = tvBarcodeSubtitle;
        this.tvBarcodeTitle = tvBarcodeTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
