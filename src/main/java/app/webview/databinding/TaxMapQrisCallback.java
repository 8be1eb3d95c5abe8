/*
 * Receives a web view callback value, casts it to String and reads one fragment's binding property
 * array based on mode. Mode 0 uses the tax map fragment and any other mode uses the QRIS fragment.
 */
package app.webview.databinding;

import android.webkit.ValueCallback;

import com.valdevel.feature_tax_object.ui.TaxMapFragment;
import com.valdevel.feature_tax_object.ui.payment.qris.bankJateng.QRISBankJatengFragment;

import kotlin.reflect.KProperty;

public final class TaxMapQrisCallback implements ValueCallback {
    public final int mode;

    public TaxMapQrisCallback(int i) {
        this.mode = i;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        int i = this.mode;
        // A value that is not a String makes this cast throw ClassCastException.
        String str = (String) obj;
        switch (i) {
            case 0:
                KProperty[] kPropertyArr = TaxMapFragment.bindingProperties;
                return;
            default:
                KProperty[] kPropertyArr2 = QRISBankJatengFragment.bindingProperties;
                return;
        }
    }
}
