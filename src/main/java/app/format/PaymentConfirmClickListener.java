/*
 * Decides on click whether to go ahead with payment or show the due-date dialog. An excluded owner
 * name stops everything. Otherwise there must be a payment method above the threshold or a QRIS
 * URI, and an inquiry record must be loaded. If none of the three special codes match, payment
 * proceeds directly. A taxCodeBasicSeven payment code always shows the dialog, and the remaining
 * special cases proceed only when the inquiry period equals the previous month in yyyyMM form.
 */
package app.format;

import android.content.Context;
import android.view.View;

import app.constants2.ApiEndpoints;
import text.StringUtils;
import ui.LoadingIndicator;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment;

import kotlin.text.StringsKt;

import java.util.Calendar;

import talberel.StatusConstants;

public final class PaymentConfirmClickListener implements View.OnClickListener {
    public final String ownerName;
    public final BasePaymentFragment fragment;

    public PaymentConfirmClickListener(View parentView, String ownerName, BasePaymentFragment fragment) {
        this.ownerName = ownerName;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        if (context != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        // Don't allow to proceed payment if the data is excluded
        if (StringsKt.equals(ownerName, StatusConstants.excluded, false)
                || StringsKt.equals(ownerName, StatusConstants.excludedAlt, false)) {
            // The match is case-sensitive because ignoreCase is false, so only the exact excluded
            // strings stop the click here.
            return;
        }
        // When neither the method condition nor a QRIS URI holds, or no inquiry record is loaded,
        // the click ends with no payment and no dialog.
        if ((fragment.paymentMethod > StatusConstants.threshold ||
                fragment.qrisUri != null) && fragment.inquiryDomainDao != null) {
            // The QRIS code is tested against taxCodeBasicTen and the payment code against codes
            // seven and six. All three must differ for direct payment.
            if (!LoadingIndicator.orEmpty(fragment.qrisCode).equals(ApiEndpoints.taxCodeBasicTen) &&
                    !LoadingIndicator.orEmpty(fragment.paymentCode).equals(ApiEndpoints.taxCodeBasicSeven) &&
                    !LoadingIndicator.orEmpty(fragment.paymentCode).equals(ApiEndpoints.taxCodeBasicSix)) {
                fragment.proceedPayment();
            } else {
                if (LoadingIndicator.orEmpty(fragment.paymentCode).equals(ApiEndpoints.taxCodeBasicSeven)) {
                    BasePaymentFragment.Companion.showDueDateDialog(fragment);
                } else {
                    // Period of the previous month as yyyyMM
                    Calendar calendar = Calendar.getInstance();
                    // Subtracting one month rolls the year back when needed, so a January run
                    // yields December of the previous year.
                    calendar.add(Calendar.MONTH, -1);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    String monthText = LoadingIndicator.orEmpty(month);
                    // Months below 10 are zero-padded through concat, so month 3 becomes "03".
                    // Months 10 to 12 use monthText, giving a year followed by two month digits.
                    String period = String.valueOf(year) + (month < 10 ? StringUtils.concat("0", month) : monthText);
                    // The period is compared as text, so the inquiry period must render exactly as
                    // that yyyyMM string for payment to go ahead. Any other value shows the
                    // due-date dialog.
                    if (!period.equals("" + fragment.inquiryDomainDao.getPeriodePajak())) {
                        BasePaymentFragment.Companion.showDueDateDialog(fragment);
                    } else {
                        fragment.proceedPayment();
                    }
                }
            }
        }
    }
}
