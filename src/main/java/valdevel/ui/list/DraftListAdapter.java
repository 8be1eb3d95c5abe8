/*
 * Shows drafts in a list, one row per DraftDomainDao, with the service name and the time of the
 * last update. Each bind attaches a new DraftClickListener to the row. The list is kept by
 * reference, so every call to getItemCount reflects the list's current size, and callers must use
 * the adapter's notify calls after changing it.
 */
package valdevel.ui.list;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.EmptyStateBinding;
import app.res.LayoutIds;
import app.resources.ViewIds;
import app.download.DateUtils;

import com.valdevel.domain_common.data.DraftDomainDao;

import java.util.List;

import androidx.viewbinding.ViewBindings;

public final class DraftListAdapter extends RecyclerView.Adapter {
    public final List drafts;
    /**
     * DraftClickListener reads this and casts it to DraftFragment for navigation.
     */
    public final DraftListCallback fragment;

    public DraftListAdapter(DraftListCallback fragment, List<DraftDomainDao> drafts) {
        this.fragment = fragment;
        this.drafts = drafts;
    }

    @Override
    public final int getItemCount() {
        return this.drafts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DraftViewHolder holder = (DraftViewHolder) viewHolder;
        final DraftDomainDao draft = (DraftDomainDao) drafts.get(position);

        String serviceName = draft.getServiceName();
        holder.serviceNameText.setText(serviceName);

        // The pattern gives a two-digit day, a short month name, a four-digit year and a 24-hour
        // time.
        String timestamp = DateUtils.formatMillis(draft.getUpdatedAt(), "dd MMM yyyy HH:mm");
        holder.updatedAtText.setText(timestamp);

        View container = holder.container;
        // The tag names the row by its service id; for example, service id 12 gives "adapter draft
        // 12".
        container.setTag("adapter draft " + draft.getServiceId());
        // A new listener is set on every bind, so a recycled row opens the draft it now shows
        // instead of an earlier one.
        container.setOnClickListener(new DraftClickListener(container, this, draft));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        LinearLayout container = (LinearLayout) inflater.inflate(LayoutIds.item_draft, parent, false);
        int id = ViewIds.tv_service_type;
        TextView serviceName = (TextView) ViewBindings.findChildViewById(container, id);
        if (serviceName != null) {
            id = ViewIds.tv_task_number;
            TextView updatedAt = (TextView) ViewBindings.findChildViewById(container, id);
            if (updatedAt != null) {
                // The same LinearLayout fills both the root and the content slot of the binding.
                EmptyStateBinding binding = new EmptyStateBinding(container, container, serviceName, updatedAt);
                return new DraftViewHolder(binding);
            }
        }
        // id holds the lookup that failed: tv_service_type if the service-name view is missing,
        // and tv_task_number if only the update-time view is missing.
        String resourceName = container.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
