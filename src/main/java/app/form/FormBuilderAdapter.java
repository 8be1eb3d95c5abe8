/*
 * Shows a list of form groups in a RecyclerView, one row per FormBuilderDomainDao. Each row shows
 * the item's description, or its title when the description is empty. A status view is tinted
 * green, or red when the send status is 0, in which case an unsent label also appears. The row's
 * click goes to a DispatchClickListener created with this adapter, the position, the item and kind
 * 1; onItemClick is a public field that listener can reach through the adapter.
 */
package app.form;

import android.app.Application;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.actions.DispatchClickListener;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;

import databinding.ItemGroupBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;
import id.fendador.bitung.R;

public final class FormBuilderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function2 onItemClick;
    /**
     * The list is used as passed, not copied. Changes to it reach the screen only after the
     * adapter is notified.
     */
    public final ArrayList items;

    public FormBuilderAdapter(ArrayList<FormBuilderDomainDao> arrayList, Function2<? super Integer, ? super FormBuilderDomainDao, Unit> function2) {
        this.items = arrayList;
        this.onItemClick = function2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
        FormBuilderDomainDao formBuilderDomainDao = (FormBuilderDomainDao) this.items.get(i);
        String description = formBuilderDomainDao.getDescription();
        if (TextUtils.isEmpty(description)) {
            description = formBuilderDomainDao.getTitle();
        }
        // Green is the default; only send status 0 switches to red and shows the label. The label
        // is hidden first on every bind, because a recycled row may still show it from an earlier
        // item.
        int i2 = R.color.green_2;
        final TextView unsentView = groupViewHolder.unsentView;
        unsentView.setVisibility(View.GONE);
        if (formBuilderDomainDao.getSendStatus() == 0) {
            i2 = R.color.red_2;
            unsentView.setVisibility(View.VISIBLE);
        }
        // The tint is resolved against the application context, not the row's own context.
        Application context = ValdevelApp.getApplication();
        groupViewHolder.statusView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context, i2));
        groupViewHolder.answerText.setText(description);
        // A new listener is set on each bind, so a click carries the position and item of the
        // current binding.
        groupViewHolder.layout.setOnClickListener(new DispatchClickListener(this, i, formBuilderDomainDao, 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The item_group layout must contain tv_answer, tv_unsent, v_line and vw_sent_status, and
        // they are checked in that order. v_line is required but not kept in the binding.
        final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_group, viewGroup, false);
        // The root LinearLayout fills both the root slot and the parent layout slot of the
        // binding.
        final LinearLayout linearLayout = (LinearLayout) itemView;
        int id2 = ViewIds.tv_answer;
        TextView textView = (TextView) ViewBindings.findChildViewById(itemView, id2);
        if (textView != null) {
            id2 = ViewIds.tv_unsent;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView, id2);
            if (textView2 != null) {
                id2 = ViewIds.v_line;
                if (ViewBindings.findChildViewById(itemView, id2) != null) {
                    id2 = ViewIds.vw_sent_status;
                    View view = ViewBindings.findChildViewById(itemView, id2);
                    if (view != null) {
                        return new GroupViewHolder(new ItemGroupBinding(linearLayout, linearLayout, textView, textView2, view));
                    }
                }
            }
        }
        // id2 still holds the ID of the first view that was not found, so the message names that
        // view.
        String resourceName = itemView.getResources().getResourceName(id2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
