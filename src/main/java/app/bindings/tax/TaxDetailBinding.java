/*
 * Ties the views of a tax detail screen, whose layout root is a ScrollView, to typed final fields.
 * bind is the entry point: it searches beneath a given root for each required id in a fixed order,
 * stops at the first one that cannot be found and throws, and otherwise passes every view, with
 * the root cast to ScrollView, to the constructor in its exact parameter order. One required view
 * is checked for presence but not stored. After construction the fields and getRoot only hand back
 * the references captured there.
 */
package app.bindings.tax;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valdevel.component_design.RasioImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;
/**
 * Every field is final and set once in the constructor; the class keeps no other state and does no
 * lookups after construction, so views added or replaced later are not picked up unless bind is
 * called again.
 */
public final class TaxDetailBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which returns it typed as ScrollView; bind
     * fills it with the same view it searched under.
     */
    @NonNull
    private final ScrollView rootView;


    /**
     * Found by ViewIds.iv_barcode, the first id bind checks; the cast needs that view to be a
     * RasioImageView, or ClassCastException is thrown.
     */
    @NonNull
    public final RasioImageView barcodeImage;

    /**
     * Found by ViewIds.ll_qris; as with every LinearLayout field here, the cast fails if the view
     * with that id is of another type.
     */
    @NonNull
    public final LinearLayout qrisLayout;

    /**
     * Found by ViewIds.ll_tax_detail_bill_number, the layout counterpart of the id used for
     * detailBillNumberText.
     */
    @NonNull
    public final LinearLayout billNumberLayout;

    /**
     * Found by ViewIds.ll_tax_detail_building.
     */
    @NonNull
    public final LinearLayout buildingLayout;

    /**
     * Found by ViewIds.ll_tax_detail_op_type2, the id ending in 2, even though the field name has
     * no 2; opType2Text uses the matching text id.
     */
    @NonNull
    public final LinearLayout opTypeLayout;

    /**
     * Found by ViewIds.ll_tax_detail_surface.
     */
    @NonNull
    public final LinearLayout surfaceLayout;

    /**
     * Found by ViewIds.ll_tax_detail_wp, the last layout bind looks up before it moves on to the
     * text views.
     */
    @NonNull
    public final LinearLayout wpLayout;

    /**
     * Found by ViewIds.tv_barcode_text, checked right after the seven layout lookups; the TextView
     * cast also accepts any TextView subclass, such as a Button or EditText.
     */
    @NonNull
    public final TextView barcodeText;

    /**
     * Found by ViewIds.tv_download.
     */
    @NonNull
    public final TextView downloadText;

    /**
     * Found by ViewIds.tv_expired_date.
     */
    @NonNull
    public final TextView expiredDateText;

    /**
     * Found by ViewIds.tv_merchant_name.
     */
    @NonNull
    public final TextView merchantNameText;

    /**
     * Found by ViewIds.tv_nmid.
     */
    @NonNull
    public final TextView nmidText;

    /**
     * Found by ViewIds.tv_printed_by.
     */
    @NonNull
    public final TextView printedByText;

    /**
     * Found by ViewIds.tv_refresh; a separate view from reloadText, with its own id.
     */
    @NonNull
    public final TextView refreshText;

    /**
     * Found by ViewIds.tv_reload.
     */
    @NonNull
    public final TextView reloadText;

    /**
     * Found by ViewIds.tv_tax_bill_number, a different id from the tv_tax_detail_bill_number used
     * for detailBillNumberText.
     */
    @NonNull
    public final TextView taxBillNumberText;

    /**
     * Found by ViewIds.tv_tax_detail_address, the first of the tv_tax_detail_ ids that bind
     * checks.
     */
    @NonNull
    public final TextView addressText;

    /**
     * Found by ViewIds.tv_tax_detail_bill_number.
     */
    @NonNull
    public final TextView detailBillNumberText;

    /**
     * Found by ViewIds.tv_tax_detail_building.
     */
    @NonNull
    public final TextView detailBuildingText;

    /**
     * Found by ViewIds.tv_tax_detail_main.
     */
    @NonNull
    public final TextView mainText;

    /**
     * Found by ViewIds.tv_tax_detail_name.
     */
    @NonNull
    public final TextView nameText;

    /**
     * Found by ViewIds.tv_tax_detail_op_id.
     */
    @NonNull
    public final TextView opIdText;

    /**
     * Found by ViewIds.tv_tax_detail_op_id2.
     */
    @NonNull
    public final TextView opId2Text;

    /**
     * Found by ViewIds.tv_tax_detail_op_type, the id without the 2.
     */
    @NonNull
    public final TextView opTypeText;

    /**
     * Found by ViewIds.tv_tax_detail_op_type2.
     */
    @NonNull
    public final TextView opType2Text;

    /**
     * Found by ViewIds.tv_tax_detail_penalty_fee.
     */
    @NonNull
    public final TextView penaltyFeeText;

    /**
     * Found by ViewIds.tv_tax_detail_periode; the field name and the id spell the word
     * differently.
     */
    @NonNull
    public final TextView periodText;

    /**
     * Found by ViewIds.tv_tax_detail_periode_label.
     */
    @NonNull
    public final TextView periodLabelText;

    /**
     * Found by ViewIds.tv_tax_detail_surface, looked up after the service fee view that bind
     * checks but does not keep.
     */
    @NonNull
    public final TextView surfaceText;

    /**
     * Found by ViewIds.tv_tax_detail_total_payment, the last id bind checks, so it is reported
     * missing only when every other view exists.
     */
    @NonNull
    public final TextView totalPaymentText;

    /**
     * Stores its 31 arguments unchanged. Twenty-three parameters share the TextView type and six
     * share LinearLayout, so the compiler cannot catch two of the same type swapped; the fields
     * would then point at each other's views.
     */
    public TaxDetailBinding(@NonNull ScrollView rootView, @NonNull RasioImageView barcodeImage, @NonNull LinearLayout qrisLayout,
            @NonNull LinearLayout billNumberLayout,
            @NonNull LinearLayout buildingLayout, @NonNull LinearLayout opTypeLayout,
            @NonNull LinearLayout surfaceLayout,
            @NonNull LinearLayout wpLayout, @NonNull TextView barcodeText,
            @NonNull TextView downloadText,
            @NonNull TextView expiredDateText, @NonNull TextView merchantNameText,
            @NonNull TextView nmidText,
            @NonNull TextView printedByText, @NonNull TextView refreshText,
            @NonNull TextView reloadText,
            @NonNull TextView taxBillNumberText, @NonNull TextView addressText,
            @NonNull TextView detailBillNumberText,
            @NonNull TextView detailBuildingText, @NonNull TextView mainText,
            @NonNull TextView nameText,
            @NonNull TextView opIdText, @NonNull TextView opId2Text,
            @NonNull TextView opTypeText, @NonNull TextView opType2Text,
            @NonNull TextView penaltyFeeText, @NonNull TextView periodText,
            @NonNull TextView periodLabelText, @NonNull TextView surfaceText,
            @NonNull TextView totalPaymentText) {
        this.rootView = rootView;
        this.barcodeImage = barcodeImage;
        this.qrisLayout = qrisLayout;
        this.billNumberLayout = billNumberLayout;
        this.buildingLayout = buildingLayout;
        this.opTypeLayout = opTypeLayout;
        this.surfaceLayout = surfaceLayout;
        this.wpLayout = wpLayout;
        this.barcodeText = barcodeText;
        this.downloadText = downloadText;
        this.expiredDateText = expiredDateText;
        this.merchantNameText = merchantNameText;
        this.nmidText = nmidText;
        this.printedByText = printedByText;
        this.refreshText = refreshText;
        this.reloadText = reloadText;
        this.taxBillNumberText = taxBillNumberText;
        this.addressText = addressText;
        this.detailBillNumberText = detailBillNumberText;
        this.detailBuildingText = detailBuildingText;
        this.mainText = mainText;
        this.nameText = nameText;
        this.opIdText = opIdText;
        this.opId2Text = opId2Text;
        this.opTypeText = opTypeText;
        this.opType2Text = opType2Text;
        this.penaltyFeeText = penaltyFeeText;
        this.periodText = periodText;
        this.periodLabelText = periodLabelText;
        this.surfaceText = surfaceText;
        this.totalPaymentText = totalPaymentText;
    }

    /**
     * Returns the stored ScrollView with its concrete type, so callers can scroll it without a
     * cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Runs 31 lookups, the 30 stored views plus the service fee view, each nested inside the
     * success of the one before, so the first null drops out of every level at once to the throw
     * at the end. rootView must be the layout's top view: the lookups search beneath it, and it is
     * cast to ScrollView only once every lookup has succeeded.
     */
    @NonNull
    public static TaxDetailBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup and read only after a failure, so at the throw it holds
        // exactly the id that came back null.
        int id;
        id = ViewIds.iv_barcode;
        // findChildViewById checks rootView's children and their descendants but not rootView
        // itself, and gives null when rootView is not a ViewGroup, in which case bind reports this
        // first id as missing.
        RasioImageView barcodeImage = (RasioImageView) ViewBindings.findChildViewById(rootView, id);
        if (barcodeImage != null) {
            id = ViewIds.ll_qris;
            LinearLayout qrisLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (qrisLayout != null) {
                id = ViewIds.ll_tax_detail_bill_number;
                LinearLayout billNumberLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (billNumberLayout != null) {
                    id = ViewIds.ll_tax_detail_building;
                    LinearLayout buildingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (buildingLayout != null) {
                        id = ViewIds.ll_tax_detail_op_type2;
                        LinearLayout opTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (opTypeLayout != null) {
                            id = ViewIds.ll_tax_detail_surface;
                            LinearLayout surfaceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (surfaceLayout != null) {
                                id = ViewIds.ll_tax_detail_wp;
                                LinearLayout wpLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (wpLayout != null) {
                                    id = ViewIds.tv_barcode_text;
                                    TextView barcodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (barcodeText != null) {
                                        id = ViewIds.tv_download;
                                        TextView downloadText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (downloadText != null) {
                                            id = ViewIds.tv_expired_date;
                                            TextView expiredDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (expiredDateText != null) {
                                                id = ViewIds.tv_merchant_name;
                                                TextView merchantNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (merchantNameText != null) {
                                                    id = ViewIds.tv_nmid;
                                                    TextView nmidText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (nmidText != null) {
                                                        id = ViewIds.tv_printed_by;
                                                        TextView printedByText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (printedByText != null) {
                                                            id = ViewIds.tv_refresh;
                                                            TextView refreshText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (refreshText != null) {
                                                                id = ViewIds.tv_reload;
                                                                TextView reloadText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (reloadText != null) {
                                                                    id = ViewIds.tv_tax_bill_number;
                                                                    TextView taxBillNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (taxBillNumberText != null) {
                                                                        id = ViewIds.tv_tax_detail_address;
                                                                        TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (addressText != null) {
                                                                            id = ViewIds.tv_tax_detail_bill_number;
                                                                            TextView detailBillNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (detailBillNumberText != null) {
                                                                                id = ViewIds.tv_tax_detail_building;
                                                                                TextView detailBuildingText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (detailBuildingText != null) {
                                                                                    id = ViewIds.tv_tax_detail_main;
                                                                                    TextView mainText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (mainText != null) {
                                                                                        id = ViewIds.tv_tax_detail_name;
                                                                                        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (nameText != null) {
                                                                                            id = ViewIds.tv_tax_detail_op_id;
                                                                                            TextView opIdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (opIdText != null) {
                                                                                                id = ViewIds.tv_tax_detail_op_id2;
                                                                                                TextView opId2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (opId2Text != null) {
                                                                                                    id = ViewIds.tv_tax_detail_op_type;
                                                                                                    TextView opTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (opTypeText != null) {
                                                                                                        id = ViewIds.tv_tax_detail_op_type2;
                                                                                                        TextView opType2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (opType2Text != null) {
                                                                                                            id = ViewIds.tv_tax_detail_penalty_fee;
                                                                                                            TextView penaltyFeeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (penaltyFeeText != null) {
                                                                                                                id = ViewIds.tv_tax_detail_periode;
                                                                                                                TextView periodText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (periodText != null) {
                                                                                                                    id = ViewIds.tv_tax_detail_periode_label;
                                                                                                                    TextView periodLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (periodLabelText != null) {
                                                                                                                        // Required to be present, but not kept.
                                                                                                                        id = ViewIds.tv_tax_detail_service_fee;
                                                                                                                        TextView serviceFeeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (serviceFeeText != null) {
                                                                                                                            id = ViewIds.tv_tax_detail_surface;
                                                                                                                            TextView surfaceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (surfaceText != null) {
                                                                                                                                id = ViewIds.tv_tax_detail_total_payment;
                                                                                                                                TextView totalPaymentText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (totalPaymentText != null) {
                                                                                                                                    // Reached only after all 31 lookups succeed; a root
                                                                                                                                    // that is not a ScrollView throws ClassCastException
                                                                                                                                    // here instead of the missing-view exception.
                                                                                                                                    ScrollView scrollView = (ScrollView) rootView;
                                                                                                                                    // Argument order must match the constructor;
                                                                                                                                    // serviceFeeText is not passed.
                                                                                                                                    return new TaxDetailBinding(scrollView, barcodeImage, qrisLayout,
                                                                                                                                            billNumberLayout, buildingLayout,
                                                                                                                                            opTypeLayout, surfaceLayout, wpLayout,
                                                                                                                                            barcodeText, downloadText,
                                                                                                                                            expiredDateText, merchantNameText,
                                                                                                                                            nmidText, printedByText, refreshText,
                                                                                                                                            reloadText, taxBillNumberText,
                                                                                                                                            addressText, detailBillNumberText,
                                                                                                                                            detailBuildingText, mainText, nameText,
                                                                                                                                            opIdText, opId2Text, opTypeText,
                                                                                                                                            opType2Text, penaltyFeeText,
                                                                                                                                            periodText, periodLabelText,
                                                                                                                                            surfaceText, totalPaymentText);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup lands here. Example: if tv_expired_date is absent, the nine lookups
        // before it succeed, id is left at ViewIds.tv_expired_date, and the message names that
        // resource in getResourceName's package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException instead of returning null, so a layout missing any required
        // id fails at bind time and not at a later field access; getResourceName above throws
        // Resources.NotFoundException instead if id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
