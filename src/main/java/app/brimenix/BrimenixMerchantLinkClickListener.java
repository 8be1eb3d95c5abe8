/*
 * On click, it passes the view to LoadingIndicator.handleClick when the view has a context. It
 * then reads the merchant string from the application context and parses it into a Uri. Finally it
 * asks FragmentNavigator2 to navigate from the stored request fragment to that Uri.
 */
package app.brimenix;

import app.fragment.actions.FragmentNavigator2;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.valdevel.component_base_feature.BaseFragment;
import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_efd.ui.brimenix.CreateBrimenixRequestFragment;

import ui.LoadingIndicator;


/**
 * Click handler for the merchant link that opens the merchant URI from the brimenix request
 * screen.
 */
public final class BrimenixMerchantLinkClickListener implements View.OnClickListener {
    public final CreateBrimenixRequestFragment fragment;

    /**
     * Only the fragment is kept; the view passed in is not used after construction.
     */
    public BrimenixMerchantLinkClickListener(View view, CreateBrimenixRequestFragment createBrimenixRequestFragment) {
        this.fragment = createBrimenixRequestFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Uri parse;
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        Context context = ValdevelApp.getApplication();
        if (context == null) {
            context = null;
        }
        // The Uri comes from a string resource, so the destination changes with the resource and
        // not with this code.
        parse = Uri.parse(context.getString(app.resources.StringResources.feature_efd_merchant));
        FragmentNavigator2.navigate(BaseFragment.Companion, this.fragment, parse);
    }
}
