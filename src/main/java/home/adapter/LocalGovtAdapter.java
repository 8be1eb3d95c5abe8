/*
 * Shows a list of local government records as single-line rows and reports taps to a
 * LocalGovtSelectListener. onCreateViewHolder inflates the row, requires its name text and
 * separator to be present, and wraps them in a LocalGovtViewHolder. onBindViewHolder sets the name
 * and attaches a LocalGovtClickListener holding this adapter and the row's record.
 */
package home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdevel.core.utils.LocalGovtDomainDao;

import databinding.ItemLocalGovtBinding;


import java.util.List;

import text.StringUtils;

public final class LocalGovtAdapter extends RecyclerView.Adapter {

    /**
     * Stored as given and cast per row to LocalGovtDomainDao, so callers must notify the adapter
     * after changing it.
     */
    public final List localGovts;
    public final LocalGovtSelectListener listener;

    public LocalGovtAdapter(LocalGovtSelectListener listener, List<LocalGovtDomainDao> localGovts) {
        this.listener = listener;
        this.localGovts = localGovts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(app.ui.layout.LayoutIds.item_local_govt, parent, false);
        // The row's root must be a LinearLayout, used as both the binding root and its container.
        LinearLayout layout = (LinearLayout) view;

        // Each required child view is looked up in turn; the id of the first missing one is reported
        int viewId = app.resources.ViewIds.tv_local_gov_service_pbb;
        TextView tvName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (tvName != null) {
            viewId = app.resources.ViewIds.v_line;
            // The separator is only checked for presence; it is not passed into the binding.
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) != null) {
                ItemLocalGovtBinding binding = new ItemLocalGovtBinding(layout, layout, tvName);
                return new LocalGovtViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LocalGovtViewHolder holder = (LocalGovtViewHolder) viewHolder;
        LocalGovtDomainDao localGovt = (LocalGovtDomainDao) localGovts.get(position);

        holder.nameText.setText(localGovt.getName());
        // Tag and listener are replaced on each bind so a recycled row reports its current record.
        holder.container.setTag(StringUtils.concat("adapter select ", localGovt.getId()));
        holder.container.setOnClickListener(new LocalGovtClickListener(holder.container, this, localGovt));
    }

    @Override
    public int getItemCount() {
        return localGovts.size();
    }
}
