/*
 * When run, sets the selected position of one of the welneVan fragment's four spinners, with mode
 * choosing the spinner.
 */
package app.welnevan;

import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment;

import kotlin.reflect.KProperty;

public final class SpinnerSelectRunnable implements Runnable {
    public final int mode;
    public final WelneVanFragment fragment;
    /**
     * Passed unchanged to setSelection, so position 0 is the spinner's first entry.
     */
    public final int position;

    public SpinnerSelectRunnable(WelneVanFragment welneVanFragment, int position, int mode) {
        this.mode = mode;
        this.fragment = welneVanFragment;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        int position = this.position;
        WelneVanFragment welneVanFragment = this.fragment;
        // Mode numbers differ from PbbSpinnerSelectListener: here 1 is kelurahan and 2 is
        // kecamatan, and any value other than 0 to 2 picks jenis keputusan.
        switch (i) {
            case 0:
                welneVanFragment.getBinding().spinnerJenisPelayanan.setSelection(position);
                return;
            case 1:
                welneVanFragment.getBinding().spinnerKelurahan.setSelection(position);
                return;
            case 2:
                welneVanFragment.getBinding().spinnerKecamatan.setSelection(position);
                return;
            default:
                welneVanFragment.getBinding().spinnerJenisKeputusan.setSelection(position);
                return;
        }
    }
}
