/*
 * Lists operating hours, one row per OperationHourDomainDao, showing a day label and a description
 * of the hours. The hours text is black when the status equals ApiEndpoints.defaultOption and red
 * for any other status. The color is resolved against the application context on every bind. Rows
 * come from item_operational_hour and must contain both text views, or onCreateViewHolder throws.
 */
package valdevel.ui.list;


import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ErrorBinding;
import app.constants2.ApiEndpoints;

import app.res.LayoutIds;
import app.resources.ViewIds;
import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_utils.data.OperationHourDomainDao;

import androidx.core.content.ContextCompat;

import java.util.List;


public final class OperationHourListAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, so the adapter shows whatever this list holds whenever RecyclerView asks
     * for rows.
     */
    public final List hours;

    public OperationHourListAdapter(List<OperationHourDomainDao> hours) {
        this.hours = hours;
    }

    @Override
    public final int getItemCount() {
        return this.hours.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OperationHourViewHolder holder = (OperationHourViewHolder) viewHolder;
        final OperationHourDomainDao hour = (OperationHourDomainDao) this.hours.get(position);

        String day = hour.getHari();
        holder.dayText.setText(day);

        String hourDescription = hour.getDescription();
        holder.hourText.setText(hourDescription);

        int status = hour.getStatus();
        int sso = ApiEndpoints.defaultOption;
        // Starts as black and switches to red for any status other than defaultOption.
        int textColor = res.R.color.black_2;
        if (status != sso) {
            textColor = res.R.color.red_2;
        }

        Application application = ValdevelApp.instance;
        int color = ContextCompat.getColor(application, textColor);
        // The color is set on every bind because a recycled row would otherwise keep the red or
        // black of the row it showed before.
        holder.hourText.setTextColor(color);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View container = inflater.inflate(LayoutIds.item_operational_hour, parent, false);
        int id = ViewIds.tv_day;
        TextView dayText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(container, id);
        if (dayText != null) {
            id = ViewIds.tv_hour;
            TextView hourText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(container, id);
            if (hourText != null) {
                // The root is cast to LinearLayout because the binding needs it as its container.
                ErrorBinding binding = new ErrorBinding((LinearLayout) container, dayText, hourText);
                return new OperationHourViewHolder(binding);
            }
        }
        // id holds the lookup that failed: tv_day if the day view is missing, and tv_hour if only
        // the hours view is missing.
        String resourceName = container.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
