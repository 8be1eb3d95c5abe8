/*
 * Follows the same click flow as BphtbNumberClickListener, except that the caller-supplied result
 * layout is handed to printDocument instead of null. The label is built with StringUtils.concat
 * from the bphtb_number string resource and the record's getNomorTagihan value. It is passed with
 * the stored layout and text view.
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

public final class BphtbNumberLayoutClickListener implements View.OnClickListener {
    public final BasePaymentFragment fragment;
    public final LinearLayout layout;
    public final TextView view;
    public final InquiryDomainDao dao;
    /**
     * Passed unchanged as the last printDocument argument on every click.
     */
    public final LinearLayout resultLayout;

    public BphtbNumberLayoutClickListener(View parentView, BasePaymentFragment fragment, LinearLayout layout, TextView view, InquiryDomainDao dao, LinearLayout resultLayout) {
        this.fragment = fragment;
        this.layout = layout;
        this.view = view;
        this.dao = dao;
        this.resultLayout = resultLayout;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        // Only a view with a context triggers the loading indicator call. Printing below still
        // runs when it has none.
        if (context != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        fragment.printDocument(layout, view, StringUtils.concat(fragment.getString(StringResources.bphtb_number), dao.getNomorTagihan()), resultLayout);
    }
}
