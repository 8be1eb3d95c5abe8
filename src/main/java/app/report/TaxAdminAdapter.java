/*
 * Shows the admin users of a tax object in a RecyclerView, one row per admin with the name, email
 * and a delete control. Rows are inflated from item_tax_admin into a MineralSummaryBinding and
 * wrapped in a TaxAdminViewHolder. Each bind gives the delete control a new
 * AdminDeleteClickListener with that row's admin. The listener then uses this adapter's listener
 * field to reach the fragment.
 */
package app.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.tax.MineralSummaryBinding;
import adapter.TaxAdminListener;
import com.valdevel.feature_tax_object.R;
import app.resources.ViewIds;
import com.valdevel.domain_tax_smartgov.data.PengelolaUserPelaporanSolmeDorDomainDao;

import java.util.List;

public final class TaxAdminAdapter extends RecyclerView.Adapter {
    /**
     * AdminDeleteClickListener casts this to SolmeDorFragment on every delete tap, so only that
     * type works here.
     */
    public final TaxAdminListener listener;
    public final List admins;

    public TaxAdminAdapter(TaxAdminListener taxAdminListener, List<PengelolaUserPelaporanSolmeDorDomainDao> list) {
        this.listener = taxAdminListener;
        this.admins = list;
    }

    @Override
    public final int getItemCount() {
        return this.admins.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TaxAdminViewHolder taxAdminViewHolder = (TaxAdminViewHolder) viewHolder;
        PengelolaUserPelaporanSolmeDorDomainDao pengelolaUserPelaporanSolmeDorDomainDao = (PengelolaUserPelaporanSolmeDorDomainDao) this.admins.get(i);
        String nama = pengelolaUserPelaporanSolmeDorDomainDao.getNama();
        taxAdminViewHolder.nameView.setText(nama);
        String userEmail = pengelolaUserPelaporanSolmeDorDomainDao.getUserEmail();
        taxAdminViewHolder.emailView.setText(userEmail);
        TextView textView = taxAdminViewHolder.deleteButton;
        // A fresh listener per bind replaces whatever a recycled row had, so the dialog always
        // names the admin shown in the row.
        textView.setOnClickListener(new AdminDeleteClickListener(textView, this, pengelolaUserPelaporanSolmeDorDomainDao));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tax_admin, viewGroup, false);
        // Lookups run delete, email, name, then v_line; viewId keeps the id being looked up so the
        // exception can name the first missing view.
        int viewId = ViewIds.tv_admin_delete;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
        if (textView != null) {
            viewId = ViewIds.tv_admin_email;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
            if (textView2 != null) {
                viewId = ViewIds.tv_admin_name;
                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
                if (textView3 != null) {
                    viewId = ViewIds.v_line;
                    if (androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId) != null) {
                        // v_line is required above but not stored. The argument order decides
                        // which binding field each view ends up in. TaxAdminViewHolder reads
                        // unitText as the name, valueText as the email and labelText as the delete
                        // control.
                        MineralSummaryBinding mineralSummaryBinding = new MineralSummaryBinding((LinearLayout) inflate, (LinearLayout) inflate, textView, textView2, textView3);
                        return new TaxAdminViewHolder(mineralSummaryBinding);
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(viewId);
        // Thrown as a NullPointerException carrying the missing view's resource name, so a broken
        // layout fails on the first row created.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
