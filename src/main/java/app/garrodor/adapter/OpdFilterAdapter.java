/*
 * Shows a chain of OPD entries in item_filter rows, where the last entry is highlighted and each
 * earlier one is followed by a separator. Tapping a row calls OpdItemClickListener, which trims
 * the chain to that row in CreateRequestServicesFragment and refreshes the list. The icon of each
 * row gets a ServicesSubmitListener. The context field is set in onCreateViewHolder and used in
 * onBindViewHolder for the title color.
 */
package app.garrodor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.id.valdevel.domain_garrodor.data.OpdDomainDao;

import app.resource.ids.ColorIds;
import app.resource.ids.LayoutIds;
import app.resources.ViewIds;
import ui.binding2.RequestItemBinding;
import java.util.List;

public final class OpdFilterAdapter extends RecyclerView.Adapter<RequestViewHolder> {

    public final ServicesFragmentHolder listener;
    /**
     * A raw list; onBindViewHolder casts each element to OpdDomainDao.
     */
    public final List opds;
    public Context context;

    public OpdFilterAdapter(ServicesFragmentHolder listener, List<OpdDomainDao> opds) {
        this.listener = listener;
        this.opds = opds;
    }

    @NonNull
    @Override
    public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_filter, parent, false);
        // missingId holds the id being looked up, so a null lookup ends at the throw, which names
        // that id.
        int missingId = ViewIds.iv_back;
        ImageView backView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
        if (backView != null) {
            LinearLayout layout = (LinearLayout) view;
            missingId = ViewIds.tv_name;
            TextView nameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (nameView != null) {
                missingId = ViewIds.tv_slash;
                TextView slashView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                if (slashView != null) {
                    RequestItemBinding binding = new RequestItemBinding(layout, backView, layout, nameView, slashView);
                    context = parent.getContext();
                    return new RequestViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
        OpdDomainDao opd = (OpdDomainDao) opds.get(position);

        holder.titleView.setText(opd.getOpdKabupatenKotaName());

        // Example with three entries: positions 0 and 1 take black_3, show the subtitle and hide
        // the icon, while position 2 stays green_1, hides the subtitle and shows the icon. With a
        // single entry it is green with the icon hidden.
        int color = ColorIds.green_1;

        int lastIndex = opds.size() - 1;

        if (position == lastIndex) {
            if (opds.size() > 1) {
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
            holder.subtitleView.setVisibility(View.GONE);
        } else {
            color = ColorIds.black_3;
            holder.iconView.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.VISIBLE);
        }

        holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, color));
        holder.iconView.setOnClickListener(new ServicesSubmitListener(holder.iconView, this));
        // The row listener captures this position, so the adapter must be notified after the list
        // changes to keep the position current.
        holder.root.setOnClickListener(new OpdItemClickListener(holder.root, this, position));
    }

    @Override
    public int getItemCount() {
        return opds.size();
    }
}
