package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.valdevel.feature_tax_object.R;

import app.bindings.tax.TaxItemBinding;

/**
 * The views of fragment_report_air_tanah, the groundwater report.
 */
public final class FragmentReportSymeVioBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final TextView periodText;
    public final TextView welreTixHint;
    public final TaxItemBinding welreTixItem;
    public final TextView identitasObjekPajakText;
    public final LinearLayout waterMeterSection;
    public final TextView waterMeterEmptyView;
    public final TextView waterMeterErrorView;
    public final RecyclerView waterMeterRecyclerView;
    public final Button recalculateButton;
    public final TextView totalPengenaanText;
    public final TextView taxRateText;
    public final TextView totalKetetapanText;
    public final TextView attachmentTitle;
    public final TextView attachmentLabel;
    public final RecyclerView attachmentRecycler;
    public final MaterialCheckBox termServiceCheckBox;
    public final Button resetButton;
    public final Button actionButton;
    /** The same views under the names the report's action hub (SymeVioReportLambda) reads them by. */
    public final MaterialCheckBox termsCheckBox;
    public final RecyclerView waterMeterRecycler;
    public final LinearLayout waterMeterLabel;

    private FragmentReportSymeVioBinding(NestedScrollView rootView, TextView periodText, TextView welreTixHint,
            TaxItemBinding welreTixItem, TextView identitasObjekPajakText, LinearLayout waterMeterSection,
            TextView waterMeterEmptyView, TextView waterMeterErrorView, RecyclerView waterMeterRecyclerView,
            Button recalculateButton, TextView totalPengenaanText, TextView taxRateText, TextView totalKetetapanText,
            TextView attachmentTitle, TextView attachmentLabel, RecyclerView attachmentRecycler,
            MaterialCheckBox termServiceCheckBox, Button resetButton, Button actionButton) {
        this.rootView = rootView;
        this.periodText = periodText;
        this.welreTixHint = welreTixHint;
        this.welreTixItem = welreTixItem;
        this.identitasObjekPajakText = identitasObjekPajakText;
        this.waterMeterSection = waterMeterSection;
        this.waterMeterEmptyView = waterMeterEmptyView;
        this.waterMeterErrorView = waterMeterErrorView;
        this.waterMeterRecyclerView = waterMeterRecyclerView;
        this.recalculateButton = recalculateButton;
        this.totalPengenaanText = totalPengenaanText;
        this.taxRateText = taxRateText;
        this.totalKetetapanText = totalKetetapanText;
        this.attachmentTitle = attachmentTitle;
        this.attachmentLabel = attachmentLabel;
        this.attachmentRecycler = attachmentRecycler;
        this.termServiceCheckBox = termServiceCheckBox;
        this.resetButton = resetButton;
        this.actionButton = actionButton;
        this.termsCheckBox = termServiceCheckBox;
        this.waterMeterRecycler = waterMeterRecyclerView;
        this.waterMeterLabel = waterMeterSection;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentReportSymeVioBinding bind(View rootView) {
        int[] ids = {R.id.tv_period, R.id.tv_tax_object_hint, R.id.layout_tax_object, R.id.tv_nopd, R.id.ll_water_meter,
                R.id.tv_water_meter_empty, R.id.tv_water_meter_error, R.id.rv_water_meter, R.id.btn_recalculate,
                R.id.tv_total_pengenaan, R.id.tv_tax_rate, R.id.tv_total_ketetapan, R.id.tv_document_title,
                R.id.tv_document, R.id.rv_document, R.id.cb_term_service, R.id.btn_reset, R.id.btn_report};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentReportSymeVioBinding((NestedScrollView) rootView, (TextView) views[0], (TextView) views[1],
                TaxItemBinding.bind(views[2]), (TextView) views[3], (LinearLayout) views[4], (TextView) views[5],
                (TextView) views[6], (RecyclerView) views[7], (Button) views[8], (TextView) views[9], (TextView) views[10],
                (TextView) views[11], (TextView) views[12], (TextView) views[13], (RecyclerView) views[14],
                (MaterialCheckBox) views[15], (Button) views[16], (Button) views[17]);
    }
}
