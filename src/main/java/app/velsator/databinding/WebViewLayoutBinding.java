/*
 * Gives typed access to a web page screen held in a RelativeLayout, with views for loading
 * progress, a lost-connection state and a reload action. bind requires six children to be present
 * by id and throws a NullPointerException naming the first one missing. The constructor stores
 * each view once and copies two of them into alias fields, so whichever field name a caller uses,
 * it touches the same object.
 */
package app.velsator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdevel.component_design.LollipopWebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewLayoutBinding implements ViewBinding {

    public final Button reloadButton;

    public final LinearLayout noConnectionLayout;

    public final ProgressBar loadingBar;

    public final LollipopWebView webView;

    /**
     * Only getRoot reads this; bind sets it to the view it was given.
     */
    private final RelativeLayout rootView;

    /** The same views under the names the shared web view listeners use. */
    public final LinearLayout layoutNoConnection, errorView;
    public final ProgressBar progressBar, loadingView;

    public WebViewLayoutBinding(RelativeLayout rootView, Button reloadButton, LinearLayout noConnectionLayout, ProgressBar loadingBar, LollipopWebView webView) {
        this.rootView = rootView;
        this.reloadButton = reloadButton;
        this.noConnectionLayout = noConnectionLayout;
        this.loadingBar = loadingBar;
        this.webView = webView;
        // Chained assignment runs right to left: errorView gets the layout first, then
        // layoutNoConnection receives the same reference. All three fields point at one view and,
        // being final, stay that way.
        this.layoutNoConnection = this.errorView = noConnectionLayout;
        // Same pattern for the loading bar: progressBar, loadingView and loadingBar end up as one
        // object, so hiding it through any of these names hides it for all.
        this.progressBar = this.loadingView = loadingBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static WebViewLayoutBinding bind(View view) {
        int id = app.resources.ViewIds.btn_reload;
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = app.resources.ViewIds.iv_search_result;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = app.resources.ViewIds.ll_no_connection;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = app.resources.ViewIds.pb_loading;
                    ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = app.resources.ViewIds.tv_search_result_desc;
                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = app.resources.ViewIds.wv_widget;
                            LollipopWebView lollipopWebView = (LollipopWebView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (lollipopWebView != null) {
                                // The root is cast only after every child lookup has succeeded, so
                                // a missing child is reported before a root of the wrong type can
                                // throw ClassCastException.
                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                return new WebViewLayoutBinding(relativeLayout, button, linearLayout, progressBar, lollipopWebView);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
