package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_download_tax_inquiry (the bill recap that is saved as PDF);
 * app.renvania.DownloadRenvaNiaBindingFactory looks them up. The second set of fields names the
 * same views as DownloadRenvaNiaFragment does.
 */
public final class FragmentDownloadRenvaNiaBinding implements ViewBinding {
    public final ImageView ivLogo;
    public final LinearLayout llAddress, llBuilding, llName, llSurface;
    public final ScrollView nvDetail;
    public final RecyclerView rvBills;
    public final TextView tvPrintedAt, tvPrintedBy, tvTaxDetailAddress, tvTaxDetailBuilding, tvTaxDetailName, tvTaxDetailOpId,
            tvTaxDetailOpType, tvTaxDetailSurface, tvTaxDetailTotalAllPayment;

    public final ImageView logoImage;
    public final LinearLayout opLayout, buildingLayout, billNumberLayout, surfaceLayout;
    public final RecyclerView recyclerView;
    public final TextView printedAtText, printedByText, addressText, npwpdAddressText, nameText, opIdText, headerLabelText,
            extraText, totalText;

    public FragmentDownloadRenvaNiaBinding(ImageView ivLogo, LinearLayout llAddress, LinearLayout llBuilding, LinearLayout llName,
                                           LinearLayout llSurface, ScrollView nvDetail, RecyclerView rvBills, TextView tvPrintedAt,
                                           TextView tvPrintedBy, TextView tvTaxDetailAddress, TextView tvTaxDetailBuilding,
                                           TextView tvTaxDetailName, TextView tvTaxDetailOpId, TextView tvTaxDetailOpType,
                                           TextView tvTaxDetailSurface, TextView tvTaxDetailTotalAllPayment) {
        this.ivLogo = logoImage = ivLogo;
        this.llAddress = opLayout = llAddress;
        this.llBuilding = buildingLayout = llBuilding;
        this.llName = billNumberLayout = llName;
        this.llSurface = surfaceLayout = llSurface;
        this.nvDetail = nvDetail;
        this.rvBills = recyclerView = rvBills;
        this.tvPrintedAt = printedAtText = tvPrintedAt;
        this.tvPrintedBy = printedByText = tvPrintedBy;
        this.tvTaxDetailAddress = addressText = tvTaxDetailAddress;
        this.tvTaxDetailBuilding = npwpdAddressText = tvTaxDetailBuilding;
        this.tvTaxDetailName = nameText = tvTaxDetailName;
        this.tvTaxDetailOpId = opIdText = tvTaxDetailOpId;
        this.tvTaxDetailOpType = headerLabelText = tvTaxDetailOpType;
        this.tvTaxDetailSurface = extraText = tvTaxDetailSurface;
        this.tvTaxDetailTotalAllPayment = totalText = tvTaxDetailTotalAllPayment;
    }

    /** The layout's root: the scroll view's parent. */
    @Override
    public View getRoot() {
        return (View) nvDetail.getParent();
    }
}
