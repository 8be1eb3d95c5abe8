/*
 * Lists categories as service rows from the item_services layout, grouped under OPD headers. Row
 * content and clicks are set by the shared CategoryItemBinder, which gets two CategoryClickHandler
 * objects told apart by 0 and 1. The adapter itself decides only when the OPD header shows.
 */
package app.garrodor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao;

import ui.LoadingIndicator;
import app.resource.ids.LayoutIds;
import ui.binding2.ServiceInfoBinding;

import java.util.List;

public final class CategoryServicesAdapter extends RecyclerView.Adapter<ContactViewHolder> {
    /**
     * One binder instance is shared by every adapter of this class.
     */
    public static final CategoryItemBinder binder = CategoryItemBinder.INSTANCE;

    public final List<CategoryDomainDao> categories;
    public final CategoryServicesListener listener;

    public CategoryServicesAdapter(CategoryServicesListener listener, List<CategoryDomainDao> categories) {
        this.listener = listener;
        this.categories = categories;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ServiceInfoBinding binding = ServiceInfoBinding.bind(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_services, parent, false));
        return new ContactViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        CategoryDomainDao category = categories.get(position);

        // The binder also receives opdText, but the visibility set after this call is what stays
        // on the row.
        binder.bindCategory(
                category,
                new CategoryClickHandler(this, 0),
                new CategoryClickHandler(this, 1),
                holder.opdText, holder.parentLayout, holder.titleText, holder.descriptionText, holder.serviceIcon,
                holder.initialText, holder.infoLayout, holder.operationalHourText, holder.infoIcon, holder.estimationText);

        // The OPD header is shown only where the OPD differs from the previous item
        if (position == 0) {
            holder.opdText.setVisibility(View.VISIBLE);
        } else {
            // Example: OPD names A, A, B give a header at positions 0 and 2 and none at 1. Both
            // names pass through LoadingIndicator.orEmpty before they are compared with equals.
            String previousOpd = categories.get(position - 1).getOpdName();
            if (LoadingIndicator.orEmpty(previousOpd).equals(LoadingIndicator.orEmpty(category.getOpdName()))) {
                holder.opdText.setVisibility(View.GONE);
            } else {
                holder.opdText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
