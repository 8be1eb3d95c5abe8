/*
 * Handles a tap on an admin row's delete control by asking for confirmation before anything is
 * removed. TaxAdminAdapter builds one instance per bound row, holding that row's admin. On a tap,
 * the listener stores that admin as the fragment's selectedAdmin. It then builds an alert whose
 * message names the admin and the fragment's tax object, and shows it with yes and no buttons.
 * Each button gets its own RemoveAdminDialogListener holding the same builder and fragment.
 */
package app.report;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;

import app.solmedor.listeners.RemoveAdminDialogListener;
import app.resources5.StringResources;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.PengelolaUserPelaporanSolmeDorDomainDao;
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment;

import ui.LoadingIndicator;

public final class AdminDeleteClickListener implements View.OnClickListener {
    public final TaxAdminAdapter adapter;
    public final PengelolaUserPelaporanSolmeDorDomainDao dao;

    /**
     * The view argument is not stored; only the adapter and the row's admin are kept.
     */
    public AdminDeleteClickListener(View view, TaxAdminAdapter taxAdminAdapter, PengelolaUserPelaporanSolmeDorDomainDao pengelolaUserPelaporanSolmeDorDomainDao) {
        this.adapter = taxAdminAdapter;
        this.dao = pengelolaUserPelaporanSolmeDorDomainDao;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // Assumes the adapter's listener is always a SolmeDorFragment; any other listener throws
        // ClassCastException.
        SolmeDorFragment solmeDorFragment = (SolmeDorFragment) this.adapter.listener;
        // Assigned before the dialog is built, so while the dialog is open the fragment's
        // selectedAdmin is this row's admin, and the name shown in the message is read back from
        // it.
        solmeDorFragment.selectedAdmin = this.dao;
        String nama = solmeDorFragment.selectedAdmin.getNama();
        String namaObjekPajak = solmeDorFragment.getWelreTix().getNamaObjekPajak();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(solmeDorFragment.requireContext());
        alertDialog.setTitle(solmeDorFragment.getString(StringResources.alert));
        // The format arguments go in this order: admin name first, then tax object name.
        String questionText = solmeDorFragment.getString(StringResources.remove_admin_question, nama, namaObjekPajak);
        Builder alertController = alertDialog;
        alertController.setMessage(questionText);
        // Together with setCanceledOnTouchOutside(false) below, the back key and taps outside
        // cannot close the dialog, so it ends only through the yes or no button.
        alertController.setCancelable(false);
        String yesText = solmeDorFragment.getString(StringResources.yes);
        // The two RemoveAdminDialogListener instances take the same objects in opposite order:
        // builder first here, fragment first for the no button. Swapping either order selects the
        // other constructor.
        alertDialog.setPositiveButton(yesText, new RemoveAdminDialogListener(alertDialog, solmeDorFragment));
        String noText = solmeDorFragment.getString(StringResources.no);
        alertDialog.setNegativeButton(noText, new RemoveAdminDialogListener(solmeDorFragment, alertDialog));
        Dialog createdDialog = alertDialog.create();
        createdDialog.setCanceledOnTouchOutside(false);
        createdDialog.show();
    }
}
