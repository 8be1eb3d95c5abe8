/*
 * Handles a click by asking the fragment to print with a label made from the nopd string resource
 * followed by the record's getNoOp, getTahunPajak and getBulanPajak values. It also passes the
 * stored layout, text view and result layout.
 */
package app.format;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources5.StringResources;
import ui.LoadingIndicator;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao;
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment;

public final class FullPeriodClickListener implements View.OnClickListener {
    public final BasePaymentFragment fragment;
    public final LinearLayout layout;
    public final TextView view;
    public final InquiryDomainDao dao;
    public final LinearLayout resultLayout;

    public FullPeriodClickListener(View parentView, BasePaymentFragment fragment, LinearLayout layout, TextView view, InquiryDomainDao dao, LinearLayout resultLayout) {
        this.fragment = fragment;
        this.layout = layout;
        this.view = view;
        this.dao = dao;
        this.resultLayout = resultLayout;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        // The indicator call is skipped for a view without a context, but the print request still
        // goes out.
        if (context != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        // The parts are joined by plain + concatenation with no separators and without
        // StringUtils.concat. For example, a resource text "A", getNoOp "B1", then "C" and "D"
        // give "AB1CD".
        fragment.printDocument(layout, view, fragment.getString(StringResources.nopd) + dao.getNoOp() + dao.getTahunPajak() + dao.getBulanPajak(), resultLayout);
    }
}
