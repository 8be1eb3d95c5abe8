/*
 * Dialog button handler whose behaviour is picked by type. Type 0 hands the builder and fragment
 * to SolmeDorReportFragment.onReportDialogClick. Every other type dismisses, passes a
 * SolmeDorReportStateHandler with mode 5 to the view model's reportResult, and launches
 * ReportRequestCoroutine for the fragment's draftId.
 */
package solmedor.report;

import android.content.DialogInterface;

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel;

public final class SolmeDorReportDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final androidx.appcompat.app.AlertDialog.Builder builder;
    public final SolmeDorReportFragment fragment;

    public SolmeDorReportDialogClickListener(androidx.appcompat.app.AlertDialog.Builder builder, SolmeDorReportFragment fragment, int type) {
        this.type = type;
        this.builder = builder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int type = this.type;
        SolmeDorReportFragment fragment = this.fragment;
        androidx.appcompat.app.AlertDialog.Builder builder = this.builder;
        switch (type) {
            case 0:
                SolmeDorReportFragment.onReportDialogClick(builder, fragment);
                return;
            default:
                {
                    builder.create().dismiss();
                    fragment.getViewModel().reportResult.k(fragment, new SolmeDorReportStateHandler(fragment, 5));
                    SolmeDorReportViewModel viewModel = fragment.getViewModel();
                    // draftId is read from the fragment at click time, so the request uses
                    // whatever draft id the fragment holds when the button is pressed.
                    long draftId = fragment.draftId;
                    viewModel.launch(new ReportRequestCoroutine(viewModel, draftId, null));
                    return;
                }
        }
    }
}
