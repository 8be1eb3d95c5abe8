/*
 * Shows payment method options in a RecyclerView. Each row shows a method, its description and an
 * icon taken from a drawable resource id, plus a divider line on every row but the last.
 * onCreateViewHolder looks up four required child views and throws if any is absent. Every bind
 * attaches a fresh PaymentMethodClickListener carrying the row's option, and that listener reads
 * this adapter's listener field.
 */
package app.report;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.tax.PaymentMethodBinding;
import com.valdevel.feature_tax_object.R;
import app.resources.ViewIds;
import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.PaymentMethodOptionDomainDao;

import java.util.List;

public final class PaymentMethodAdapter extends RecyclerView.Adapter {
    /**
     * PaymentMethodClickListener casts this to PaymentMethodFragment on every tap, so any other
     * implementation fails with ClassCastException when a row is tapped.
     */
    public final PaymentMethodListener listener;
    public final List options;

    public PaymentMethodAdapter(PaymentMethodListener paymentMethodListener, List<PaymentMethodOptionDomainDao> list) {
        this.listener = paymentMethodListener;
        this.options = list;
    }

    @Override
    public final int getItemCount() {
        return this.options.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PaymentMethodViewHolder paymentMethodViewHolder = (PaymentMethodViewHolder) viewHolder;
        List list = this.options;
        PaymentMethodOptionDomainDao paymentMethodOptionDomainDao = (PaymentMethodOptionDomainDao) list.get(i);
        String method = paymentMethodOptionDomainDao.getMethod();
        paymentMethodViewHolder.methodView.setText(method);
        String desc = paymentMethodOptionDomainDao.getDesc();
        paymentMethodViewHolder.descView.setText(desc);
        ValdevelApp.Companion.getClass();
        // The icon is loaded with the application context, so ValdevelApp.application must be set
        // before binding.
        Application context = ValdevelApp.getApplication();
        if (context == null) {
            context = null;
        }
        // getIcon() supplies a drawable resource id, resolved against the application context.
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, paymentMethodOptionDomainDao.getIcon());
        paymentMethodViewHolder.iconView.setImageDrawable(drawable);
        View view = paymentMethodViewHolder.dividerView;
        // The last item has no divider line
        int visibility = i == list.size() - 1 ? 8 : 0;
        view.setVisibility(visibility);
        LinearLayout linearLayout = paymentMethodViewHolder.layout;
        // A new listener is set on every bind, replacing the one a recycled row held, so taps
        // always carry the option currently shown.
        linearLayout.setOnClickListener(new PaymentMethodClickListener(linearLayout, this, paymentMethodOptionDomainDao));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int layoutId = R.layout.item_payment_method;
        View inflate = from.inflate(layoutId, viewGroup, false);
        // viewId is overwritten before each lookup, so when a lookup fails it still holds the id
        // that was not found and the exception names exactly that view.
        int viewId = ViewIds.iv_method;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
        if (imageView != null) {
            // The inflated root is itself the row LinearLayout; it is passed to the binding both
            // as root and as the clickable layout.
            LinearLayout linearLayout = (LinearLayout) inflate;
            viewId = ViewIds.tv_desc;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
            if (textView != null) {
                viewId = ViewIds.tv_method;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
                if (textView2 != null) {
                    viewId = ViewIds.vw_line;
                    View view3 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
                    if (view3 != null) {
                        PaymentMethodBinding paymentMethodBinding = new PaymentMethodBinding(linearLayout, imageView, linearLayout, textView, textView2, view3);
                        return new PaymentMethodViewHolder(paymentMethodBinding);
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(viewId);
        // A layout without, for example, tv_desc ends here with a NullPointerException whose
        // message carries that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
