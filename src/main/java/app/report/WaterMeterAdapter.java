/*
 * Shows water meter rows that the user can tick, edit and see as complete or not.
 * onCreateViewHolder checks that each required child view exists before building the binding.
 * onBindViewHolder sets the tick state, status labels and meter code, and wires two taps. The edit
 * text passes the item to the listener, while a tap on the row flips the item's checked flag,
 * restyles the row through setViewsVisibility and asks the listener to refresh. The checked flag
 * lives on the item, so it survives recycling and rebinding.
 */
package app.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.tax.TaxAttachmentItemBinding;
import com.valdevel.feature_tax_object.R;
import app.resources.ViewIds;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.WaterMeterAdapterItem;

import java.util.List;

public final class WaterMeterAdapter extends RecyclerView.Adapter {

    /**
     * Optional. Every callback checks it for null first, so with no listener the taps only change
     * the row locally.
     */
    @Nullable public final WaterMeterListener listener;
    /**
     * The caller's list is kept by reference, so rows follow whatever that list holds when the
     * adapter is notified.
     */
    @NonNull public final List<WaterMeterAdapterItem> items;


    public WaterMeterAdapter(
            @NonNull List<WaterMeterAdapterItem> items,
            @Nullable WaterMeterListener listener) {
        this.items = items;
        this.listener = listener;
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to parent, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_air_tanah_water_meter, parent, false);
        // The root must be a ConstraintLayout; it is passed to the binding twice.
        ConstraintLayout root = (ConstraintLayout) view;
        // Holds the id being looked up, so a missing view can be reported by name
        int id = ViewIds.img_checked;
        ImageView imgChecked = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (imgChecked != null) {
            id = ViewIds.layout_status;
            LinearLayout layoutStatus = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (layoutStatus != null) {
                id = ViewIds.tv_edit;
                TextView tvEdit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvEdit != null) {
                    id = ViewIds.tv_status_edited;
                    TextView tvStatusEdited = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (tvStatusEdited != null) {
                        id = ViewIds.tv_status_not_edited;
                        TextView tvStatusNotEdited = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (tvStatusNotEdited != null) {
                            id = ViewIds.tv_title_kode_meteran;
                            // The title view and v_line are only checked for presence and are not
                            // kept in the binding.
                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                                id = ViewIds.tv_value_kode_meteran;
                                TextView tvValueKodeMeteran = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (tvValueKodeMeteran != null) {
                                    id = ViewIds.v_line;
                                    if (androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                                        // Reached only when all eight lookups have found their
                                        // view.
                                        TaxAttachmentItemBinding binding = new TaxAttachmentItemBinding(root, root,
                                                imgChecked, layoutStatus, tvEdit, tvStatusEdited, tvStatusNotEdited,
                                                tvValueKodeMeteran);
                                        return new InquiryCardViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, so the message names the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InquiryCardViewHolder inquiryHolder = (InquiryCardViewHolder) holder;
        // position comes from RecyclerView and is below items.size().
        WaterMeterAdapterItem item = items.get(position);
        TaxAttachmentItemBinding viewBinding = inquiryHolder.binding;
        // The lambda captures this bind's item, so a recycled row reports the item it now shows.
        viewBinding.tvEdit.setOnClickListener(v -> {
            if (listener != null) listener.onWaterMeterSelected(item);
        });
        // Styling is set from the item's flag on every bind, so a recycled row never keeps the
        // look of the item it showed before.
        viewBinding.imgChecked.setVisibility(item.getChecked() ? View.VISIBLE : View.GONE);
        setViewsVisibility(viewBinding, item.getChecked());

        // Click listener for the main item view
        // A tap on the row ticks or unticks the meter.
        inquiryHolder.binding.rootView.setOnClickListener(v -> {
            // The flag is flipped on the item itself and the row is restyled at once, without
            // notifying the adapter; anything else is left to the listener's refresh.
            item.setChecked(!item.getChecked());
            setViewsVisibility(inquiryHolder.binding, item.getChecked());
            if (listener != null) listener.onRefresh();
        });

        // Exactly one of the two status labels is shown: the edited one for a complete item, the
        // other one otherwise.
        boolean complete = item.isComplete();
        viewBinding.tvStatusEdited.setVisibility(complete ? View.VISIBLE : View.GONE);
        viewBinding.tvStatusNotEdited.setVisibility(complete ? View.GONE : View.VISIBLE);

        viewBinding.tvValueKodeMeteran.setText(item.getKodeMeteran());
    }

    /**
     * A checked row shows the tick, edit text and status at full opacity. An unchecked row hides
     * them and fades the container to half opacity. The method is static, so it needs no adapter
     * instance.
     */
    public static void setViewsVisibility(TaxAttachmentItemBinding viewBinding, boolean isChecked) {
        viewBinding.imgChecked.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        viewBinding.container.setAlpha(isChecked ? 1.0f : 0.5f);
        viewBinding.tvEdit.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        viewBinding.layoutStatus.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

}
