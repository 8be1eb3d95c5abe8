/*
 * Shows EFD merchants in a RecyclerView, one row per merchant with the name and address. Each row
 * is tagged with a fixed prefix followed by the merchant's tax id, and gets a fresh
 * MerchantClickListener that carries the merchant. That listener casts this adapter's listener to
 * MerchantFragment. Rows are inflated from item_merchant, and creating a holder fails if a
 * required child view is missing.
 */
package merchant.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.common.DualRowBinding;
import com.valdevel.feature_efd.R;
import app.resources.ViewIds;
import com.valdevel.domain_tax_smartgov.data.EFDMerchantDomainDao;

import java.util.List;

import text.StringUtils;

public final class MerchantAdapter extends RecyclerView.Adapter {
    /**
     * Read by MerchantClickListener and cast to MerchantFragment, so other implementations fail
     * with ClassCastException when a row is tapped.
     */
    public final MerchantSelectListener listener;
    public final List merchants;

    public MerchantAdapter(MerchantSelectListener merchantSelectListener, List<EFDMerchantDomainDao> list) {
        this.listener = merchantSelectListener;
        this.merchants = list;
    }

    @Override
    public final int getItemCount() {
        return this.merchants.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MerchantViewHolder merchantViewHolder = (MerchantViewHolder) viewHolder;
        EFDMerchantDomainDao eFDMerchantDomainDao = (EFDMerchantDomainDao) this.merchants.get(i);
        String nama = eFDMerchantDomainDao.getNama();
        merchantViewHolder.nameView.setText(nama);
        String alamat = eFDMerchantDomainDao.getAlamat();
        merchantViewHolder.addressView.setText(alamat);
        // The tag is built from the fixed prefix "adapter select merchant " and the tax id, and is
        // replaced on every bind along with the click listener.
        String tag = StringUtils.concat("adapter select merchant ", eFDMerchantDomainDao.getTax_id());
        LinearLayout linearLayout = merchantViewHolder.layout;
        linearLayout.setTag(tag);
        linearLayout.setOnClickListener(new MerchantClickListener(linearLayout, this, eFDMerchantDomainDao));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int layoutId = R.layout.item_merchant;
        View inflate = from.inflate(layoutId, viewGroup, false);
        // Lookups run address, name, then v_line; viewId keeps the id being looked up so the
        // exception names the view that was not found.
        int viewId = ViewIds.tv_merchant_address;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
        if (textView != null) {
            viewId = ViewIds.tv_merchant_name;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
            if (textView2 != null) {
                viewId = ViewIds.v_line;
                // v_line must be present but is not passed to the binding.
                if (androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId) != null) {
                    // The root LinearLayout goes in twice, followed by address and then name.
                    // MerchantViewHolder reads labelTwo as the name and labelOne as the address,
                    // so this order must line up with those fields.
                    DualRowBinding dualRowBinding = new DualRowBinding((LinearLayout) inflate, (LinearLayout) inflate, textView, textView2);
                    return new MerchantViewHolder(dualRowBinding);
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(viewId);
        // Fails with a NullPointerException naming the missing view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
