/*
 * Handles selections on the four spinners of the welneVan form, with mode choosing the spinner.
 * Mode 0 is jenis pelayanan, 1 is jenis keputusan, 2 is kecamatan, and any other value is
 * kelurahan. Position 0 is a placeholder, so a real choice at position p maps to item p - 1 of the
 * matching view-model list and is stored as that list's selected value. Choosing a jenis pelayanan
 * also decides which input sections show and which prompt is attached. Choosing a kecamatan
 * triggers the kelurahan load.
 */
package app.welnevan;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valdevel.core.ValdevelApp;
import com.valdevel.core.utils.LocalGovtDomainDao;
import com.valdevel.domain_tax_smartgov.data.JenisKeputusanDomainDao;
import com.valdevel.domain_tax_smartgov.data.JenisPelayananDomainDao;
import com.valdevel.domain_utils.data.KecamatanDomainDao;
import com.valdevel.domain_utils.data.KelurahanDomainDao;
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment;

import app.config.PreferenceStore;
import app.resource.ids.ColorIds;
import app.resources5.StringResources;
import coroutine.CoroutineLauncher;
import talberel.TaxUrls;

public final class PbbSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final WelneVanFragment fragment;

    public PbbSpinnerSelectListener(WelneVanFragment welneVanFragment, int mode) {
        this.mode = mode;
        this.fragment = welneVanFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        // Stays null when the stored area string is empty or fails to parse.
        LocalGovtDomainDao localGovtDomainDao;
        int currentMode = this.mode;
        WelneVanFragment welneVanFragment = this.fragment;
        switch (currentMode) {
            case 0:
                // Visibility 0 is VISIBLE and 8 is GONE, so the service detail section shows only
                // for a real choice at position 1 or above.
                welneVanFragment.getBinding().layoutServiceDetail.setVisibility(i >= 1 ? 0 : 8);
                // All three sub-sections are hidden on every selection; the branch below re-shows
                // the one that fits the chosen service.
                welneVanFragment.getBinding().layoutNewObject.setVisibility(View.GONE);
                welneVanFragment.getBinding().layoutObjectDetail.setVisibility(View.GONE);
                welneVanFragment.getBinding().layoutNop.setVisibility(View.GONE);
                // Selections arriving before an adapter is set change only the visibility above.
                if (welneVanFragment.getBinding().spinnerJenisPelayanan.getAdapter() != null) {
                    if (i > 0) {
                        if (welneVanFragment.getViewModel().jenisPelayananList.size() >= i - 1) {
                            // Position 0 is the placeholder, so position 3 maps to list item 2.
                            JenisPelayananDomainDao jenisPelayananDomainDao = welneVanFragment.getViewModel().jenisPelayananList.get(i - 1);
                            welneVanFragment.getViewModel().selectedJenisPelayanan.setValue(jenisPelayananDomainDao);
                            // String concatenation turns a null code into the text null instead of
                            // throwing. Code 01 with jenisPajak equal to TaxUrls.CODE_TEN takes
                            // the new-object branch; every other service takes the NOP branch.
                            if (("" + jenisPelayananDomainDao.getKodeJenisPelayanan()).equals("01") && jenisPelayananDomainDao.getJenisPajak() == TaxUrls.CODE_TEN) {
                                welneVanFragment.getBinding().layoutNewObject.setVisibility(View.VISIBLE);
                                welneVanFragment.getBinding().layoutNop.setVisibility(View.GONE);
                                // The selected area is stored as JSON under the SELECTED_AREA
                                // preference and parsed into a LocalGovtDomainDao.
                                String f = PreferenceStore.getString("SELECTED_AREA");
                                if (TextUtils.isEmpty(f)) {
                                    localGovtDomainDao = null;
                                } else {
                                    try {
                                        ValdevelApp.Companion.getClass();
                                        Object c = ValdevelApp.jsonParser.fromJson(LocalGovtDomainDao.class, f);
                                        localGovtDomainDao = (LocalGovtDomainDao) (c != null ? c : null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        localGovtDomainDao = null;
                                    }
                                }
                                // Kabupaten/kota id 94 shows the block input. For any other id the
                                // block is set to 000 and hidden, so the field still holds a
                                // value.
                                if (localGovtDomainDao.getKabupatenKotaId() == 94) {
                                    welneVanFragment.getBinding().layoutBlock.setVisibility(View.VISIBLE);
                                } else {
                                    welneVanFragment.getBinding().inputBlock.setText("000");
                                    welneVanFragment.getBinding().layoutBlock.setVisibility(View.GONE);
                                }
                                // The kecamatan input is set up before its prompt is attached. The
                                // prompt's click goes to fragment click action 3, and the returned
                                // prompt is kept in inputPrompt.
                                WelneVanFragment.setupKecamatanInput(welneVanFragment);
                                welneVanFragment.inputPrompt = CoroutineLauncher.attachInputPrompt(welneVanFragment.getBinding().inputKecamatan, null, welneVanFragment.getString(StringResources.input_kecamatan), new WelneVanClickAction(welneVanFragment, 3));
                            } else {
                                welneVanFragment.getBinding().layoutNewObject.setVisibility(View.GONE);
                                welneVanFragment.getBinding().layoutNop.setVisibility(View.VISIBLE);
                                // This branch attaches the NOP prompt with UnitLambda.ONE and only
                                // then sets up the NOP input, the reverse of the new-object order.
                                welneVanFragment.inputPrompt = CoroutineLauncher.attachInputPrompt(welneVanFragment.getBinding().inputNop, null, welneVanFragment.getString(StringResources.input_nop), UnitLambda.ONE);
                                WelneVanFragment.setupNopInput(welneVanFragment);
                            }
                        }
                        // A real choice clears the field error and colours the text black_2. The
                        // placeholder instead clears the stored service and colours it grey_2.
                        welneVanFragment.getBinding().layoutJenisPelayanan.setError(null);
                        ((TextView) view).setTextColor(androidx.core.content.ContextCompat.getColor(welneVanFragment.requireContext(), ColorIds.black_2));
                    } else {
                        welneVanFragment.getViewModel().selectedJenisPelayanan.setValue(null);
                        ((TextView) view).setTextColor(androidx.core.content.ContextCompat.getColor(welneVanFragment.requireContext(), ColorIds.grey_2));
                    }
                    // Submit state is recomputed after every selection so it follows the current
                    // choice.
                    WelneVanFragment.updateSubmitState(welneVanFragment);
                    return;
                }
                return;
            case 1:
                // Any exception here is printed and swallowed, for example an index beyond
                // jenisKeputusanList, leaving the previous stored choice.
                try {
                    if (welneVanFragment.getBinding().spinnerJenisKeputusan.getAdapter() != null) {
                        // Unlike mode 0, picking the placeholder only greys the text and leaves
                        // the stored jenis keputusan unchanged.
                        if (i > 0) {
                            JenisKeputusanDomainDao jenisKeputusanDomainDao = welneVanFragment.getViewModel().jenisKeputusanList.get(i - 1);
                            welneVanFragment.getViewModel().selectedJenisKeputusan.setValue(jenisKeputusanDomainDao);
                            ((TextView) view).setTextColor(androidx.core.content.ContextCompat.getColor(welneVanFragment.requireContext(), ColorIds.black_2));
                            welneVanFragment.getBinding().layoutJenisKeputusan.setError(null);
                        } else {
                            ((TextView) view).setTextColor(androidx.core.content.ContextCompat.getColor(welneVanFragment.requireContext(), ColorIds.grey_2));
                        }
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                if (welneVanFragment.getBinding().spinnerKecamatan.getAdapter() == null || i <= 0) {
                    return;
                }
                // The chosen kecamatan is stored before loadKelurahan runs, so the kelurahan list
                // is fetched for it.
                KecamatanDomainDao kecamatanDomainDao = welneVanFragment.getViewModel().kecamatanList.get(i - 1);
                welneVanFragment.getViewModel().selectedKecamatan.setValue(kecamatanDomainDao);
                welneVanFragment.getBinding().layoutKecamatan.setError(null);
                WelneVanFragment.loadKelurahan(welneVanFragment);
                return;
            default:
                if (welneVanFragment.getBinding().spinnerKecamatan.getAdapter() == null || i <= 0) {
                    return;
                }
                KelurahanDomainDao kelurahanDomainDao = welneVanFragment.getViewModel().kelurahanList.get(i - 1);
                welneVanFragment.getViewModel().selectedKelurahan.setValue(kelurahanDomainDao);
                // The four region codes of the chosen kelurahan are copied onto the fragment,
                // replacing codes from any earlier pick.
                welneVanFragment.setKodeProvinsi(kelurahanDomainDao.getKodeProvinsi());
                welneVanFragment.setKodeKabupatenKota(kelurahanDomainDao.getKodeKabupatenKota());
                welneVanFragment.setKodeKecamatan(kelurahanDomainDao.getKodeKecamatan());
                welneVanFragment.setKodeKelurahan(kelurahanDomainDao.getKode());
                welneVanFragment.getBinding().layoutKelurahan.setError(null);
                return;
        }
    }
}
