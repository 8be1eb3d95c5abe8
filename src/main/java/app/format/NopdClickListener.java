/*
 * Handles a click by asking the fragment to print with a label joined by StringUtils.concat from
 * the nopd string resource and the WelreTixDomainDao record's getIdentitasObjekPajak value. It
 * passes the stored layout and text view, and null for the result layout.
 */
package app.format;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources5.StringResources;
import text.StringUtils;
import ui.LoadingIndicator;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao;
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment;

public final class NopdClickListener implements View.OnClickListener {
    public final BasePaymentFragment fragment;
    public final LinearLayout layout;
    public final TextView view;
    public final WelreTixDomainDao dao;

    public NopdClickListener(View parentView, BasePaymentFragment fragment, LinearLayout layout, TextView view, WelreTixDomainDao dao) {
        this.fragment = fragment;
        this.layout = layout;
        this.view = view;
        this.dao = dao;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        // The loading indicator call is made only when the clicked view has a context. The print
        // call follows in every case.
        if (context != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        // This is the only listener here that reads a WelreTixDomainDao instead of an
        // InquiryDomainDao.
        fragment.printDocument(layout, view, StringUtils.concat(fragment.getString(StringResources.nopd), dao.getIdentitasObjekPajak()), null);
    }
}
