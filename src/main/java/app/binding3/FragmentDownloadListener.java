/*
 * Handles a download that starts inside one of several web-view screens and hands it to that
 * screen's startDownload method. The kind value picks which fragment class the stored fragment is
 * cast to. Each branch does the same work: it takes a file extension from the MIME type, builds a
 * file name from the current time in milliseconds, and passes that name with the download URL and
 * two null arguments. Nothing is started when no extension can be found.
 */
package app.binding3;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.feature_garrodor.ui.create.webview.WebviewDetailFragment;
import com.valdevel.feature_tax_object.ui.TaxMapFragment;
import com.valdevel.feature_tax_object.ui.payment.invoice.TaxInvoiceFragment;
import com.valdevel.feature_tax_object.ui.payment.qris.bankJateng.QRISBankJatengFragment;
import com.valdevel.feature_utils.ui.blog.details.BlogDetailFragment;

import text.StringUtils;

import app.download.DateUtils;

import java.util.Locale;

import kotlin.reflect.KProperty;

import app.tax.DefaultArgsStub;

/**
 * One listener instance serves one fragment; the fragment and kind are fixed at construction and
 * never change.
 */
public final class FragmentDownloadListener implements DownloadListener {

    public final BaseAppFragment fragment;
    /**
     * The values 0 to 3 each pick a fragment class; any other value is treated as the blog detail
     * screen. The kind must match the real class of fragment, or the cast in onDownloadStart
     * throws ClassCastException.
     */
    public final int kind;

    public FragmentDownloadListener(BaseAppFragment fragment,int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Only url and mimeType are used; the user agent, content disposition and length are ignored.
     */
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

        // The file extension is taken from the subtype of the MIME type; the file is named after the current time.
        switch (kind){

            // The case numbers here belong to this listener only and do not match the kind numbers
            // used by FragmentWebViewClient for the same screens.
            case 0:
                WebviewDetailFragment this_ = (WebviewDetailFragment) fragment;
                String mimeType2 = null;
                // The MIME type is split on ':' first when one is present, so a value such as
                // "data:image/png" gives "image/png", and splitting that on '/' gives "png".
                if (StringUtils.contains(mimeType, ":", false)) {
                    mimeType2 = StringUtils.split((CharSequence) StringUtils.split(mimeType, new String[]{":"}).get(1), new String[]{"/"}).get(1);
                } else if (StringUtils.contains(mimeType, "/", false)) {
                    // Without ':', the text after the first '/' is kept, so "application/pdf"
                    // gives "pdf"; a value with neither character leaves the extension null.
                    mimeType2 = StringUtils.split(mimeType, new String[]{"/"}).get(1);
                }
                // A null or empty extension makes the method return without starting a download.
                if (!TextUtils.isEmpty(mimeType2)) {
                    Locale locale = DateUtils.indonesianLocale;
                    // With a time of 1700000000000 and type "application/pdf", the file name is
                    // "1700000000000.pdf"; two downloads in the same millisecond get the same
                    // name.
                    this_.startDownload(System.currentTimeMillis() + "." + mimeType2, url, (String) null, (String) null);
                    return;
                }
                return;
            case 1:
                TaxMapFragment this_1 = (TaxMapFragment) fragment;
                String mimeType3 = null;
                if (StringUtils.contains(mimeType, ":", false)) {
                    mimeType3 = StringUtils.split((CharSequence) StringUtils.split(mimeType, new String[]{":"}).get(1), new String[]{"/"}).get(1);
                } else if (StringUtils.contains(mimeType, "/", false)) {
                    mimeType3 = StringUtils.split(mimeType, new String[]{"/"}).get(1);
                }
                if (!TextUtils.isEmpty(mimeType3)) {
                    Locale locale2 = DateUtils.indonesianLocale;
                    this_1.startDownload(System.currentTimeMillis() + "." + mimeType3, url, (String) null, (String) null);
                    return;
                }
                return;
            case 2:
                TaxInvoiceFragment this_2 = (TaxInvoiceFragment) fragment;
                String mimeType4 = null;
                if (StringUtils.contains(mimeType, ":", false)) {
                    mimeType4 = StringUtils.split((CharSequence) StringUtils.split(mimeType, new String[]{":"}).get(1), new String[]{"/"}).get(1);
                } else if (StringUtils.contains(mimeType, "/", false)) {
                    mimeType4 = StringUtils.split(mimeType, new String[]{"/"}).get(1);
                }
                if (!TextUtils.isEmpty(mimeType4)) {
                    Locale locale3 = DateUtils.indonesianLocale;
                    this_2.startDownload(System.currentTimeMillis() + "." + mimeType4, url, (String) null, (String) null);
                    return;
                }
                return;
            case 3:
                QRISBankJatengFragment this_4 = (QRISBankJatengFragment) fragment;
                String mimeType6 = null;
                if (StringUtils.contains(mimeType, ":", false)) {
                    mimeType6 = StringUtils.split((CharSequence) StringUtils.split(mimeType, new String[]{":"}).get(1), new String[]{"/"}).get(1);
                } else if (StringUtils.contains(mimeType, "/", false)) {
                    mimeType6 = StringUtils.split(mimeType, new String[]{"/"}).get(1);
                }
                if (!TextUtils.isEmpty(mimeType6)) {
                    Locale locale5 = DateUtils.indonesianLocale;
                    this_4.startDownload(System.currentTimeMillis() + "." + mimeType6, url, (String) null, (String) null);
                    return;
                }
                return;
            // Any kind outside 0 to 3 lands here, so the stored fragment must then be a
            // BlogDetailFragment.
            default:
                BlogDetailFragment this_3 = (BlogDetailFragment) fragment;
                String mimeType5 = null;
                if (StringUtils.contains(mimeType, ":", false)) {
                    mimeType5 = StringUtils.split((CharSequence) StringUtils.split(mimeType, new String[]{":"}).get(1), new String[]{"/"}).get(1);
                } else if (StringUtils.contains(mimeType, "/", false)) {
                    mimeType5 = StringUtils.split(mimeType, new String[]{"/"}).get(1);
                }
                if (!TextUtils.isEmpty(mimeType5)) {
                    Locale locale4 = DateUtils.indonesianLocale;
                    this_3.startDownload(System.currentTimeMillis() + "." + mimeType5, url, (String) null, (String) null);
                    return;
                }
                return;
        }
    }
}
