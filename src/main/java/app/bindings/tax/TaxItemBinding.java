/*
 * Binds the views of one tax list entry whose layout root is a LinearLayout. bind checks nine
 * child ids in a fixed order, icon first and divider last, and on success passes everything to the
 * constructor; the first missing id ends the search with an exception naming it. The instance then
 * just holds the references, and getRoot returns the root it was built with.
 */
package app.bindings.tax;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ViewIds;
public final class TaxItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * When built by bind, this and rootLayout hold the same object, rootView cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView businessType;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView nopd;

    @NonNull
    public final TextView npwpd;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView taxIcon;

    @NonNull
    public final TextView status;

    /**
     * Typed as plain View, so bind accepts whatever view has ViewIds.v_line without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * Parameter order differs from field order: root, icon, rootLayout, container, the six text
     * views in lookup order, then the divider; the six TextView parameters can be swapped without
     * a compile error.
     */
    public TaxItemBinding(@NonNull LinearLayout root, @NonNull ImageView taxIcon,
            @NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout container, @NonNull TextView businessType,
            @NonNull TextView status,
            @NonNull TextView address, @NonNull TextView name, @NonNull TextView nopd,
            @NonNull TextView npwpd,
            @NonNull View divider) {
        this.root = root;
        this.address = address;
        this.businessType = businessType;
        this.container = container;
        this.name = name;
        this.nopd = nopd;
        this.npwpd = npwpd;
        this.rootLayout = rootLayout;
        this.taxIcon = taxIcon;
        this.status = status;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * rootView must be the entry's top view: lookups search only beneath it, and it is cast to
     * LinearLayout twice.
     */
    @NonNull
    public static TaxItemBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a failure it names the missing view.
        int id;
        id = ViewIds.iv_tax;
        ImageView taxIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (taxIcon != null) {
            // Cast right after the icon is found and before the other lookups, so a root that is
            // not a LinearLayout throws ClassCastException here even when later ids are missing.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = ViewIds.rl_tax;
            RelativeLayout container = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ViewIds.tv_business_type;
                TextView businessType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (businessType != null) {
                    id = ViewIds.tv_status;
                    TextView status = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (status != null) {
                        id = ViewIds.tv_tax_address;
                        TextView address = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (address != null) {
                            id = ViewIds.tv_tax_name;
                            TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (name != null) {
                                id = ViewIds.tv_tax_nopd;
                                TextView nopd = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (nopd != null) {
                                    id = ViewIds.tv_tax_npwpd;
                                    TextView npwpd = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (npwpd != null) {
                                        id = ViewIds.v_line;
                                        View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (divider != null) {
                                            // The same cast as rootLayout supplies the root
                                            // argument; the arguments follow the constructor's
                                            // order, not the field order.
                                            return new TaxItemBinding((LinearLayout) rootView, taxIcon,
                                                    rootLayout, container, businessType,
                                                    status, address, name, nopd, npwpd, divider);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with tv_status absent, the icon, container and business type lookups succeed,
        // id stays ViewIds.tv_status, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
