package efd.outlet.verification;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import symevio.report.ui.SubmitWaterReport;

import collections.CollectionSizes;
import collections.CollectionUtils;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.SymeVioPengenaanCalculationDomainDao;
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao;
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao;
import com.valdevel.feature_efd.ui.outlet.OutletRegistrationFragment;
import com.valdevel.feature_efd.ui.outlet.OutletVerificationFragment;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel;
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment;
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel;
import com.valdevel.feature_user.ui.otp.OtpFragment;

import host.ActivityHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;

import app.tornetra.report.SubmitMblbCalculation;

import messages.ErrorMessages;

import solmedor.report.CalculateTaxLambda;
import solmedor.report.SolmeDorReportStateHandler;

import app.welnevan.InitPbbRequestLambda;
import app.welnevan.WelneVanStateHandler;

import app.report.WaterMeterAdapter;

import result.ResultState;
import app.fragment.actions.Success;

import app.resources5.StringResources;


/* Dialog button handler shared by several screens; action selects the behaviour. */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Chooses which case runs in onClick; target must be of the type that case casts it to, or the
     * click throws ClassCastException.
     */
    public final int action;
    public final Object target;

    public DialogActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object target = this.target;
        // Each case casts target to its own type, so a listener built with a mismatched target and
        // action fails only when the button is pressed.
        switch (this.action) {
            // Cases 0 and 1 differ only in the fragment type. Both dismiss the dialog before
            // leaving for the login deep link.
            case 0:
                {
                    BaseAppFragment fragment = (OutletRegistrationFragment) target;
                    dialogInterface.dismiss();
                    Application application = ValdevelApp.instance;
                    fragment.navigateToDeepLink(application.getString(app.resources.StringResources.feature_user_login));
                    return;
                }
            case 1:
                {
                    BaseAppFragment fragment = (OutletVerificationFragment) target;
                    dialogInterface.dismiss();
                    Application application = ValdevelApp.instance;
                    fragment.navigateToDeepLink(application.getString(app.resources.StringResources.feature_user_login));
                    return;
                }
            case 2:
                {
                    CreateMyRequestFragment fragment = (CreateMyRequestFragment) target;
                    fragment.saveDraft();
                    return;
                }
            case 3:
                {
                    SymeVioReportFragment fragment = (SymeVioReportFragment) target;
                    SymeVioReportViewModel viewModel = fragment.getViewModel();
                    long welreTixId = fragment.welreTixId;
                    int taxTypeId = fragment.taxTypeId;
                    String title = fragment.getString(StringResources.air_tanah_report);
                    int kabupatenKotaId = fragment.getViewModel().getUser().getKabupatenKotaId();
                    WaterMeterAdapter waterMeterAdapter = fragment.waterMeterAdapter;
                    List items;
                    // A missing water meter adapter becomes an empty list, so the submit never
                    // receives null items.
                    if (waterMeterAdapter != null) {
                        items = waterMeterAdapter.items;
                    } else {
                        items = null;
                    }
                    List list = items == null ? EmptyList.INSTANCE : items;
                    SymeVioPengenaanCalculationDomainDao calculation = null;
                    // A calculation is passed only when the LiveData holds Success. With no result
                    // yet or any other state, null is sent.
                    ResultState state = (ResultState) fragment.getViewModel().calculation.getValue();
                    if (state instanceof Success) {
                        calculation = (SymeVioPengenaanCalculationDomainDao) ((Success) state).data;
                    }
                    List<Object> currentList = fragment.getAttachmentAdapter().getCurrentList();
                    viewModel.launch(new SubmitWaterReport(viewModel, title, list, welreTixId, kabupatenKotaId, taxTypeId,
                            currentList, calculation, null));
                    return;
                }
            case 4:
                {
                    MblbReportFragment fragment = (MblbReportFragment) target;
                    MblbReportViewModel viewModel = fragment.getViewModel();
                    long welreTixId = fragment.welreTixId;
                    int taxTypeId = fragment.taxTypeId;
                    String title = fragment.getString(StringResources.mblb_report);
                    int kabupatenKotaId = fragment.getViewModel().getUser().getKabupatenKotaId();
                    ArrayList items = fragment.getMaterialAdapter().items;
                    WelreTixDomainDao welreTix = fragment.getViewModel().welreTix;
                    List<Object> currentList = fragment.getAttachmentAdapter().getCurrentList();
                    BigDecimal amount = ErrorMessages.parseDecimal(fragment.getBinding().amountInput.getText());
                    viewModel.launch(new SubmitMblbCalculation(viewModel, title, items, welreTixId, kabupatenKotaId, taxTypeId,
                            currentList, amount, welreTix, null));
                    return;
                }
            case 5:
                {
                    SolmeDorReportFragment fragment = (SolmeDorReportFragment) target;
                    // The observer is attached before the launch so the result of the submit is
                    // handled by the fragment.
                    fragment.getViewModel().submitResult.observe(fragment, new SolmeDorReportStateHandler(fragment, 7));
                    BigDecimal taxBase = fragment.getTaxBase();
                    BigDecimal taxAmount = fragment.getTaxAmount();
                    SolmeDorReportViewModel viewModel = fragment.getViewModel();
                    long welreTixId = fragment.welreTixId;
                    String title = fragment.getString(StringResources.sptpd_report);
                    int taxTypeId = fragment.taxTypeId;
                    viewModel.launch(new CalculateTaxLambda(viewModel, title, taxTypeId, welreTixId, taxBase, taxAmount, null));
                    return;
                }
            case 6:
                {
                    WelneVanFragment fragment = (WelneVanFragment) target;
                    // Spinner position 0 counts as no selection, so any position below 1 is
                    // treated as missing.
                    String mandatory = fragment.getString(StringResources.mandatory);
                    fragment.getBinding().serviceTypeLayout.setError(null);
                    int selectedItemPosition = fragment.getBinding().serviceTypeSpinner.getSelectedItemPosition();
                    int defaultYearPosition = 0;
                    // Every field is checked even after one fails, so all errors show at once. Any
                    // failure sets valid to 0 and it never returns to 1.
                    int valid;
                    if (selectedItemPosition < 1) {
                        fragment.getBinding().serviceTypeLayout.setError(mandatory);
                        valid = 0;
                    } else {
                        valid = 1;
                    }
                    String taxNumber = WelneVanFragment.textOf(fragment.getBinding().taxNumberInput);
                    // 8 is View.GONE. With the tax number field hidden, the number is built from
                    // the region spinners and block input instead of being typed.
                    if (fragment.getBinding().taxNumberContainer.getVisibility() == 8) {
                        fragment.getBinding().districtLayout.setError(null);
                        if (fragment.getBinding().districtSpinner.getSelectedItemPosition() < 1) {
                            fragment.getBinding().districtLayout.setError(mandatory);
                            valid = 0;
                        }
                        fragment.getBinding().villageLayout.setError(null);
                        if (fragment.getBinding().villageSpinner.getSelectedItemPosition() < 1) {
                            fragment.getBinding().villageLayout.setError(mandatory);
                            valid = 0;
                        }
                        fragment.getBinding().blockInput.setError(null);
                        if (TextUtils.isEmpty(fragment.getBinding().blockInput.getText())) {
                            fragment.getBinding().blockInput.setError(mandatory);
                            valid = 0;
                        } else if (fragment.getBinding().blockInput.getText().length() < 3) {
                            fragment.getBinding().blockInput.setError(mandatory.concat(" 3 digit"));
                            valid = 0;
                        }
                        // Tax number assembled from the region codes, the block and a zero-filled suffix
                        taxNumber = fragment.provinceCode + fragment.regencyCode + fragment.districtCode + fragment.villageCode
                                + fragment.getBinding().blockInput.getText() + "00000";
                    } else {
                        fragment.getBinding().taxNumberInput.setError(null);
                        if (TextUtils.isEmpty(fragment.getBinding().taxNumberInput.getText())) {
                            fragment.getBinding().taxNumberInput.setError(mandatory);
                            valid = 0;
                        } else if (fragment.getBinding().taxNumberInput.getText().length() < 18) {
                            fragment.getBinding().taxNumberInput.setError(fragment.getString(StringResources.pbb_tax_number_require));
                            valid = 0;
                        }
                    }
                    // Errors are cleared before the check, so a label fixed since the last press
                    // loses its old message.
                    fragment.getBinding().attachmentLabel.setError(null);
                    WelneVanViewModel viewModel = fragment.getViewModel();
                    // Names of required attachments that have no file yet
                    ArrayList<String> missingAttachments = new ArrayList<>();
                    // A null attachment list skips the check. Only attachments with status 1 and
                    // no file path count as missing, and unnamed ones are left out.
                    Iterable iterable = (ArrayList) viewModel.attachments.getValue();
                    if (iterable != null) {
                        ArrayList mapped = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable));
                        for (TaxAttachmentDomainDao attachment : (Iterable<TaxAttachmentDomainDao>) iterable) {
                            if (attachment.getStatus() == 1 && TextUtils.isEmpty(attachment.getFilePath())) {
                                String nama = attachment.getNama();
                                if (nama != null) {
                                    missingAttachments.add(nama);
                                }
                            }
                            mapped.add(Unit.INSTANCE);
                        }
                    }
                    // Missing attachments take precedence over the other checks. Names "A" and "B"
                    // give the label mandatory + " A, B".
                    if (missingAttachments.size() > 0) {
                        fragment.getBinding().attachmentLabel.setError(mandatory + " "
                                + CollectionUtils.joinToString(missingAttachments, ", ", null, null, null, 62));
                    } else if (valid != 0) {
                        // Without a spinner adapter the year position falls back to 0.
                        int yearPosition = fragment.getBinding().yearSpinner.getAdapter() != null
                                ? fragment.getBinding().yearSpinner.getSelectedItemPosition() : defaultYearPosition;
                        fragment.getViewModel().submitResult.observe(fragment, new WelneVanStateHandler(fragment, 8));
                        WelneVanViewModel submitViewModel = fragment.getViewModel();
                        long welreTixId = fragment.welreTixId;
                        int taxTypeId = fragment.taxTypeId;
                        String title = fragment.getString(StringResources.pbb_services);
                        int serviceId = fragment.serviceId;
                        String name = WelneVanFragment.textOf(fragment.getBinding().nameInput);
                        String identityNumber = WelneVanFragment.textOf(fragment.getBinding().identityNumberInput);
                        int serviceType = fragment.getBinding().serviceTypeSpinner.getSelectedItemPosition();
                        String address = WelneVanFragment.textOf(fragment.getBinding().addressInput);
                        String phone = WelneVanFragment.textOf(fragment.getBinding().phoneInput);
                        String email = WelneVanFragment.textOf(fragment.getBinding().emailInput);
                        String landArea = WelneVanFragment.textOf(fragment.getBinding().landAreaInput);
                        String buildingArea = WelneVanFragment.textOf(fragment.getBinding().buildingAreaInput);
                        String reason = WelneVanFragment.textOf(fragment.getBinding().reasonInput);
                        String note = WelneVanFragment.textOf(fragment.getBinding().noteInput);
                        submitViewModel.launch(new InitPbbRequestLambda(submitViewModel, title, serviceId, taxTypeId, taxNumber,
                                name, identityNumber, serviceType, yearPosition, address, phone, email, landArea,
                                buildingArea, reason, note, welreTixId, null));
                        return;
                    }
                    // Reached whenever an attachment is missing or any field check failed, on top
                    // of the field errors.
                    fragment.showMessage(fragment.getString(StringResources.mandatory_field_must_be_filled));
                    return;
                }
            case 7:
                {
                    OtpFragment fragment = (OtpFragment) target;
                    // Dismisses and stops the countdown first. Navigation runs only while the
                    // fragment still has a view.
                    dialogInterface.dismiss();
                    fragment.clearTimers();
                    if (fragment.getView() != null) {
                        fragment.navigateToUri(true, Uri.parse(fragment.getString(app.resources.StringResources.feature_user_login)));
                    }
                    return;
                }
            case 8:
                {
                    AlertDialog.Builder builder = (AlertDialog.Builder) target;
                    builder.create().dismiss();
                    return;
                }
            // Any other action value expects an ActivityHolder and finishes its activity.
            default:
                ((ActivityHolder) target).activity.finish();
                return;
        }
    }
}
