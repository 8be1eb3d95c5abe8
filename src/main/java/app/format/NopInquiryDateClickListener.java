/*
 * Handles a click by asking the fragment to print with a label joined by StringUtils.concat from
 * the nop string resource, the record's getNoOp value and its getTahunPajak value. It also passes
 * the stored layout, text view and a caller-supplied result layout.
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
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao;
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment;

public final class NopInquiryDateClickListener implements View.OnClickListener {
    public final BasePaymentFragment fragment;
    public final LinearLayout layout;
    public final TextView view;
    public final InquiryDomainDao dao;
    public final LinearLayout resultLayout;

    public NopInquiryDateClickListener(View parentView, BasePaymentFragment fragment, LinearLayout layout, TextView view, InquiryDomainDao dao, LinearLayout resultLayout) {
        this.fragment = fragment;
        this.layout = layout;
        this.view = view;
        this.dao = dao;
        this.resultLayout = resultLayout;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        // The indicator call needs a view with a context. The print request below is made either
        // way.
        if (context != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        // Adds getTahunPajak after getNoOp and passes resultLayout instead of null; these are the
        // two differences from NopInquiryClickListener.
        fragment.printDocument(layout, view, StringUtils.concat(fragment.getString(StringResources.nop), dao.getNoOp(), dao.getTahunPajak()), resultLayout);
    }
}
