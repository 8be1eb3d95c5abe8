/*
 * Wraps a row built from ItemGroupBinding. It keeps direct references to the parent layout, answer
 * text, unsent label and status view, so the adapter binds through fields instead of looking views
 * up again.
 */
package app.form;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemGroupBinding;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final TextView answerText;
    public final LinearLayout layout;
    public final TextView unsentView;
    public final View statusView;

    public GroupViewHolder(ItemGroupBinding itemGroupBinding) {
        // The binding's root becomes the item view that RecyclerView recycles.
        super(itemGroupBinding.rootView);
        LinearLayout linearLayout = itemGroupBinding.llParent;
        this.layout = linearLayout;
        TextView textView = itemGroupBinding.tvAnswer;
        this.answerText = textView;
        View view = itemGroupBinding.vwSentStatus;
        this.statusView = view;
        TextView textView2 = itemGroupBinding.tvUnsent;
        this.unsentView = textView2;
    }
}
