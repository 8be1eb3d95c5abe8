package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdevel.feature_tax_object.R;

/**
 * The views of fragment_pbb_services.
 */
public final class FragmentPbbServicesBinding implements ViewBinding {
    private final ScrollView rootView;
    public final Button btnNext;
    public final CheckBox cbAcceptTerm;
    public final EditText etBlock;
    public final EditText etBlok;
    public final EditText etEmail;
    public final AppCompatAutoCompleteTextView etNop;
    public final EditText etNotes;
    public final EditText etPemilik;
    public final EditText etPersil;
    public final EditText etPhoneNumber;
    public final EditText etRtRw;
    public final EditText etSize;
    public final EditText etTaxNumber;
    public final LinearLayout layoutAttachment;
    public final LinearLayout layoutTarget;
    public final RecyclerView rvFileList;
    public final Spinner spKecamatan;
    public final Spinner spKelurahan;
    public final Spinner spPelayanan;
    public final Spinner spTarget;
    public final TextView tvKecamatan;
    public final TextView tvKelurahan;
    public final TextView tvService;
    public final TextView tvTarget;
    public final TextView tvUnknownTax;
    /** The spinners under the names the PBB request's state steps use (service, kecamatan, kelurahan, decision). */
    public final Spinner spinnerJenisPelayanan;
    public final Spinner spinnerKecamatan;
    public final Spinner spinnerKelurahan;
    public final Spinner spinnerJenisKeputusan;
    /** The applicant's e-mail and phone fields under the names the user-profile observer uses. */
    public final EditText inputEmail;
    public final EditText inputPhone;
    /**
     * The views under the names the first design's request hub (WelneVanStateHandler) and its listeners use; the
     * applicant's fields are the ones the form's submit reads.
     */
    public final TextView layoutJenisKeputusan;
    public final TextView layoutJenisPelayanan;
    public final TextView layoutKecamatan;
    public final TextView layoutKelurahan;
    public final EditText etNpwpPemohon;
    public final EditText etEmailPemohon;
    public final EditText etNamaPemohon;
    public final EditText etAlamatPemohon;
    public final EditText etKotaPemohon;
    public final EditText etKecamatanPemohon;
    public final EditText etKelurahanPemohon;
    public final EditText etTeleponPemohon;
    public final EditText etCatatan;
    public final EditText etKodeBlok;
    public final EditText etNewOpBlock;
    public final EditText inputBlock;
    public final EditText inputNop;
    public final Spinner inputKecamatan;
    public final Spinner rlKelurahan;
    public final LinearLayout layoutServiceDetail;
    public final LinearLayout layoutNewObject;
    public final LinearLayout layoutObjectDetail;
    public final LinearLayout layoutNop;
    public final LinearLayout layoutBlock;
    public final LinearLayout llBlock;

    private FragmentPbbServicesBinding(ScrollView rootView, Button btnNext, CheckBox cbAcceptTerm, EditText etBlock, EditText etBlok, EditText etEmail, AppCompatAutoCompleteTextView etNop, EditText etNotes, EditText etPemilik, EditText etPersil, EditText etPhoneNumber, EditText etRtRw, EditText etSize, EditText etTaxNumber, LinearLayout layoutAttachment, LinearLayout layoutTarget, RecyclerView rvFileList, Spinner spKecamatan, Spinner spKelurahan, Spinner spPelayanan, Spinner spTarget, TextView tvKecamatan, TextView tvKelurahan, TextView tvService, TextView tvTarget, TextView tvUnknownTax) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cbAcceptTerm = cbAcceptTerm;
        this.etBlock = etBlock;
        this.etBlok = etBlok;
        this.etEmail = etEmail;
        this.etNop = etNop;
        this.etNotes = etNotes;
        this.etPemilik = etPemilik;
        this.etPersil = etPersil;
        this.etPhoneNumber = etPhoneNumber;
        this.etRtRw = etRtRw;
        this.etSize = etSize;
        this.etTaxNumber = etTaxNumber;
        this.layoutAttachment = layoutAttachment;
        this.layoutTarget = layoutTarget;
        this.rvFileList = rvFileList;
        this.spKecamatan = spKecamatan;
        this.spKelurahan = spKelurahan;
        this.spPelayanan = spPelayanan;
        this.spTarget = spTarget;
        this.tvKecamatan = tvKecamatan;
        this.tvKelurahan = tvKelurahan;
        this.tvService = tvService;
        this.tvTarget = tvTarget;
        this.tvUnknownTax = tvUnknownTax;
        this.spinnerJenisPelayanan = spPelayanan;
        this.spinnerKecamatan = spKecamatan;
        this.spinnerKelurahan = spKelurahan;
        this.spinnerJenisKeputusan = spTarget;
        this.inputEmail = etEmail;
        this.inputPhone = etPhoneNumber;
        this.layoutJenisKeputusan = tvTarget;
        this.layoutJenisPelayanan = tvService;
        this.layoutKecamatan = tvKecamatan;
        this.layoutKelurahan = tvKelurahan;
        this.etNpwpPemohon = etSize;
        this.etEmailPemohon = etEmail;
        this.etNamaPemohon = etNop;
        this.etAlamatPemohon = etPemilik;
        this.etKotaPemohon = etBlok;
        this.etKecamatanPemohon = etPersil;
        this.etKelurahanPemohon = etRtRw;
        this.etTeleponPemohon = etPhoneNumber;
        this.etCatatan = etNotes;
        this.etKodeBlok = etBlock;
        this.etNewOpBlock = etBlock;
        this.inputBlock = etBlock;
        this.inputNop = etTaxNumber;
        this.inputKecamatan = spKecamatan;
        this.rlKelurahan = spKelurahan;
        this.layoutServiceDetail = rootView.findViewById(R.id.ll_form_pbb);
        this.layoutNewObject = rootView.findViewById(R.id.ll_new_tax_object);
        this.layoutObjectDetail = rootView.findViewById(R.id.ll_detail);
        this.layoutNop = rootView.findViewById(R.id.ll_tax_number);
        this.layoutBlock = rootView.findViewById(R.id.ll_block);
        this.llBlock = layoutBlock;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentPbbServicesBinding bind(View rootView) {
        int id = R.id.btn_next;
        missingId: {
            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) break missingId;
            id = R.id.cb_accept_term;
            CheckBox cbAcceptTerm = ViewBindings.findChildViewById(rootView, id);
            if (cbAcceptTerm == null) break missingId;
            id = R.id.et_block;
            EditText etBlock = ViewBindings.findChildViewById(rootView, id);
            if (etBlock == null) break missingId;
            id = R.id.et_blok;
            EditText etBlok = ViewBindings.findChildViewById(rootView, id);
            if (etBlok == null) break missingId;
            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) break missingId;
            id = R.id.et_nop;
            AppCompatAutoCompleteTextView etNop = ViewBindings.findChildViewById(rootView, id);
            if (etNop == null) break missingId;
            id = R.id.et_notes;
            EditText etNotes = ViewBindings.findChildViewById(rootView, id);
            if (etNotes == null) break missingId;
            id = R.id.et_pemilik;
            EditText etPemilik = ViewBindings.findChildViewById(rootView, id);
            if (etPemilik == null) break missingId;
            id = R.id.et_persil;
            EditText etPersil = ViewBindings.findChildViewById(rootView, id);
            if (etPersil == null) break missingId;
            id = R.id.et_phone_number;
            EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) break missingId;
            id = R.id.et_rt_rw;
            EditText etRtRw = ViewBindings.findChildViewById(rootView, id);
            if (etRtRw == null) break missingId;
            id = R.id.et_size;
            EditText etSize = ViewBindings.findChildViewById(rootView, id);
            if (etSize == null) break missingId;
            id = R.id.et_tax_number;
            EditText etTaxNumber = ViewBindings.findChildViewById(rootView, id);
            if (etTaxNumber == null) break missingId;
            id = R.id.layout_attachment;
            LinearLayout layoutAttachment = ViewBindings.findChildViewById(rootView, id);
            if (layoutAttachment == null) break missingId;
            id = R.id.layout_target;
            LinearLayout layoutTarget = ViewBindings.findChildViewById(rootView, id);
            if (layoutTarget == null) break missingId;
            id = R.id.rv_file_list;
            RecyclerView rvFileList = ViewBindings.findChildViewById(rootView, id);
            if (rvFileList == null) break missingId;
            id = R.id.sp_kecamatan;
            Spinner spKecamatan = ViewBindings.findChildViewById(rootView, id);
            if (spKecamatan == null) break missingId;
            id = R.id.sp_kelurahan;
            Spinner spKelurahan = ViewBindings.findChildViewById(rootView, id);
            if (spKelurahan == null) break missingId;
            id = R.id.sp_pelayanan;
            Spinner spPelayanan = ViewBindings.findChildViewById(rootView, id);
            if (spPelayanan == null) break missingId;
            id = R.id.sp_target;
            Spinner spTarget = ViewBindings.findChildViewById(rootView, id);
            if (spTarget == null) break missingId;
            id = R.id.tv_kecamatan;
            TextView tvKecamatan = ViewBindings.findChildViewById(rootView, id);
            if (tvKecamatan == null) break missingId;
            id = R.id.tv_kelurahan;
            TextView tvKelurahan = ViewBindings.findChildViewById(rootView, id);
            if (tvKelurahan == null) break missingId;
            id = R.id.tv_service;
            TextView tvService = ViewBindings.findChildViewById(rootView, id);
            if (tvService == null) break missingId;
            id = R.id.tv_target;
            TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
            if (tvTarget == null) break missingId;
            id = R.id.tv_unknown_tax;
            TextView tvUnknownTax = ViewBindings.findChildViewById(rootView, id);
            if (tvUnknownTax == null) break missingId;
            return new FragmentPbbServicesBinding((ScrollView) rootView, btnNext, cbAcceptTerm, etBlock, etBlok, etEmail, etNop, etNotes, etPemilik, etPersil, etPhoneNumber, etRtRw, etSize, etTaxNumber, layoutAttachment, layoutTarget, rvFileList, spKecamatan, spKelurahan, spPelayanan, spTarget, tvKecamatan, tvKelurahan, tvService, tvTarget, tvUnknownTax);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
