/*
 * Lists form information items in a RecyclerView and groups consecutive items by name. Each row
 * shows the name as a header, the title, and the description when one is present. The row's click
 * goes to a DispatchClickListener created with this adapter, the position, the item and kind 2.
 * Whether the header shows depends on the previous item, so the order of the list decides where
 * group headers appear.
 */
package app.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.actions.DispatchClickListener;

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;

import databinding.ItemGroupInformationBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.LoadingIndicator;

import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class InformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function2 onItemClick;
    /**
     * The list is kept as passed. Because headers compare neighbouring items, sorting or inserting
     * changes which rows show a header.
     */
    public final ArrayList items;

    public InformationAdapter(ArrayList<FormBuilderDomainDao> arrayList, Function2<? super Integer, ? super FormBuilderDomainDao, Unit> function2) {
        this.items = arrayList;
        this.onItemClick = function2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        InformationViewHolder informationViewHolder = (InformationViewHolder) viewHolder;
        ArrayList arrayList = this.items;
        FormBuilderDomainDao formBuilderDomainDao = (FormBuilderDomainDao) arrayList.get(i);
        TextView nameText = informationViewHolder.nameText;
        // Show the header only when the name differs from the previous item
        if (i == 0) {
            nameText.setVisibility(View.VISIBLE);
        } else if (!LoadingIndicator.orEmpty(((FormBuilderDomainDao) arrayList.get(i - 1)).getName()).equals(LoadingIndicator.orEmpty(formBuilderDomainDao.getName()))) {
            nameText.setVisibility(View.VISIBLE);
        } else {
            // Visibility is set in every branch, because a recycled row may still carry the state
            // of another position.
            nameText.setVisibility(View.GONE);
        }
        // The name text is set even when the header is hidden.
        nameText.setText(formBuilderDomainDao.getName());
        String title = formBuilderDomainDao.getTitle();
        TextView titleText = informationViewHolder.titleText;
        titleText.setText(title);
        final TextView descriptionText = informationViewHolder.descriptionText;
        // The description starts hidden on each bind and is shown only when it is not null. An
        // empty string still makes it visible.
        descriptionText.setVisibility(View.GONE);
        String description = formBuilderDomainDao.getDescription();
        if (description != null) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(description);
        }
        // The listener is replaced on every bind, so the click reports the current position and
        // item.
        informationViewHolder.layout.setOnClickListener(new DispatchClickListener(this, i, formBuilderDomainDao, 2));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout must contain ll_parent, tv_description, tv_header and tv_title, checked in
        // that order. The ll_parent view that is found is only checked; the root fills both layout
        // slots of the binding.
        int id2 = ViewIds.ll_parent;
        final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_group_information, viewGroup, false);
        final LinearLayout linearLayout = (LinearLayout) itemView;
        if ((LinearLayout) ViewBindings.findChildViewById(itemView, id2) != null) {
            id2 = ViewIds.tv_description;
            TextView textView = (TextView) ViewBindings.findChildViewById(itemView, id2);
            if (textView != null) {
                id2 = ViewIds.tv_header;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView, id2);
                if (textView2 != null) {
                    id2 = ViewIds.tv_title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(itemView, id2);
                    if (textView3 != null) {
                        return new InformationViewHolder(new ItemGroupInformationBinding(linearLayout, linearLayout, textView, textView2, textView3));
                    }
                }
            }
        }
        // id2 holds the ID of the first view that was not found, and that name goes into the
        // exception message.
        String resourceName = itemView.getResources().getResourceName(id2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
