package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_bogor_create_request_services (app.garrodor.ui.BogorCreateRequestServicesBinder
 * binds them): the kecamatan, kelurahan and service spinners, which the screen names firstSpinner,
 * secondSpinner and thirdSpinner, their labels, and the request button.
 */
public final class FragmentBogorCreateRequestServicesBinding implements ViewBinding {
    public final Button btnRequest;
    public final Spinner spKecamatan;
    public final Spinner spKelurahan;
    public final Spinner spService;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;
    public final Spinner thirdSpinner;
    public final TextView tvKecamatan;
    public final TextView tvKelurahan;
    public final TextView tvService;

    public FragmentBogorCreateRequestServicesBinding(Button btnRequest, Spinner spKecamatan, Spinner spKelurahan,
            Spinner spService, TextView tvKecamatan, TextView tvKelurahan, TextView tvService) {
        this.btnRequest = btnRequest;
        this.spKecamatan = spKecamatan;
        this.spKelurahan = spKelurahan;
        this.spService = spService;
        this.firstSpinner = spKecamatan;
        this.secondSpinner = spKelurahan;
        this.thirdSpinner = spService;
        this.tvKecamatan = tvKecamatan;
        this.tvKelurahan = tvKelurahan;
        this.tvService = tvService;
    }

    @Override
    public View getRoot() {
        return (View) btnRequest.getParent();
    }
}
