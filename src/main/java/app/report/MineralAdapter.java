/*
 * Shows mineral calculation rows in a RecyclerView. onCreateViewHolder inflates the row layout and
 * checks that each required child view exists before wrapping them in a binding. onBindViewHolder
 * fills those views from the item at the same position. Rows are read from displayedItems, which
 * is the very list held in items, so code that edits items (as MineralRemoveClickListener does)
 * also changes what getItemCount reports. Each bind gives the delete text a new
 * MineralRemoveClickListener tied to that row's item, and a caller that edits items must notify
 * the adapter for the screen to redraw.
 */
package app.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.tax.MblbCalculationItemBinding;
import app.download.CurrencyFormat;
import com.valdevel.feature_tax_object.R;
import app.resources.ViewIds;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MineralFormAdapterItem;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class MineralAdapter extends RecyclerView.Adapter {
    /**
     * Backing list of rows; it starts empty in the constructor and is filled or trimmed by outside
     * code.
     */
    @NonNull
    public final ArrayList<MineralFormAdapterItem> items;

    /**
     * Same list object as items (see the constructor), so the two never differ in content or size.
     */
    @NonNull
    public final ArrayList<MineralFormAdapterItem> displayedItems;

    /**
     * Callback to the hosting screen. The delete listener casts it to MblbReportCallbackAdapter to
     * reach the fragment, so deleting needs a host of that type.
     */
    @Nullable
    public final ReportCallback host;

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent so it gets the right layout params, but not attached, because
        // RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mblb_calculation, parent, false);
        // The layout's root must be a ConstraintLayout; any other root fails this cast.
        ConstraintLayout root = (ConstraintLayout) view;
        // Holds the id being looked up, so a missing view can be reported by name
        int id = ViewIds.layout_detail;
        // Lookups run in a fixed order and stop at the first missing view. layout_detail is only
        // checked for presence and is not handed to the binding.
        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
            id = ViewIds.tv_delete;
            TextView tvDelete = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvDelete != null) {
                id = ViewIds.tv_title_unit_type;
                TextView tvTitleUnitType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvTitleUnitType != null) {
                    id = ViewIds.tv_total_unit_price;
                    TextView tvTotalUnitPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (tvTotalUnitPrice != null) {
                        id = ViewIds.tv_value_market_price;
                        TextView tvValueMarketPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (tvValueMarketPrice != null) {
                            id = ViewIds.tv_value_total_unit_price;
                            TextView tvValueTotalUnitPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (tvValueTotalUnitPrice != null) {
                                id = ViewIds.tv_value_type;
                                TextView tvValueType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (tvValueType != null) {
                                    id = ViewIds.tv_value_unit_price;
                                    TextView tvValueUnitPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (tvValueUnitPrice != null) {
                                        id = ViewIds.tv_value_utilization;
                                        TextView tvValueUtilization = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (tvValueUtilization != null) {
                                            // Reached only when all nine lookups have found their
                                            // view.
                                            MblbCalculationItemBinding binding = new MblbCalculationItemBinding(root, tvDelete,
                                                    tvTitleUnitType, tvTotalUnitPrice, tvValueMarketPrice,
                                                    tvValueTotalUnitPrice, tvValueType, tvValueUnitPrice,
                                                    tvValueUtilization);
                                            return new MblbCalculationViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a lookup returned null. id still holds that lookup's id, so a layout
        // without tv_value_type, for example, fails with that view's resource name in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MblbCalculationViewHolder viewHodler = (MblbCalculationViewHolder) holder;
        // Reads displayedItems at the position RecyclerView passes, which is always below
        // getItemCount.
        MineralFormAdapterItem item = this.displayedItems.get(position);
        // A fresh listener on every bind ties the delete tap to the item now shown, so a recycled
        // row never deletes the item it showed before.
        viewHodler.binding.tvDelete.setOnClickListener( new MineralRemoveClickListener(viewHodler.binding.tvDelete, this, item));

        // The type name fills both the row title and the type value.
        String str = item.getTypeName();
        viewHodler.binding.tvTitleUnitType.setText(str);
        str = item.getTypeName();
        viewHodler.binding.tvValueType.setText(str);
        // toPlainString keeps the BigDecimal out of exponent form before formatting; for example,
        // 1E+6 is passed on as 1000000.
        str = CurrencyFormat.formatRupiah(item.getUnitPrice().toPlainString());
        viewHodler.binding.tvValueUnitPrice.setText(str);
        // The total is read once and shown twice: in the value column and in the row's total line.
        BigDecimal bigDecimal = item.getTotal();
        str = CurrencyFormat.formatRupiah(bigDecimal.toPlainString());
        viewHodler.binding.tvValueTotalUnitPrice.setText(str);
        // Locale.US gives comma grouping and a point decimal whatever the device locale, so 1234.5
        // becomes 1,234.5.
        str = NumberFormat.getInstance(Locale.US).format(item.getUtilization());
        viewHodler.binding.tvValueUtilization.setText(str);
        str = CurrencyFormat.formatRupiah(bigDecimal.toPlainString());
        viewHodler.binding.tvTotalUnitPrice.setText(str);
        str = CurrencyFormat.formatRupiah(item.getMarketPrice().toPlainString());
        viewHodler.binding.tvValueMarketPrice.setText(str);
    }

    /**
     * Counts displayedItems, the same list onBindViewHolder reads, so bound positions stay in
     * range.
     */
    public int getItemCount() {
        return this.displayedItems.size();
    }

    public MineralAdapter(@Nullable ReportCallback host) {
        this.host = host;
        this.items = new ArrayList<>();
        // Aliasing rather than copying keeps both fields pointing at one list.
        this.displayedItems = this.items;
    }
}
