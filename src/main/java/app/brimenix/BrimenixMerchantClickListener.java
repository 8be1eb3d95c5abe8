/*
 * Handles a click on the merchant link of the request screen. If the clicked view has a context,
 * it is first passed to LoadingIndicator.handleClick. The merchant string resource is then read
 * from the application context and parsed as a Uri. FragmentNavigator2 navigates from the held
 * request fragment to that Uri.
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
 * Click handler that opens the merchant link from the brimenix request screen through the
 * fragment navigator.
 */
public final class BrimenixMerchantClickListener implements View.OnClickListener {
    public final CreateBrimenixRequestFragment fragment;

    /**
     * The view argument is not stored; only the fragment is kept, to serve as the source of
     * navigation.
     */
    public BrimenixMerchantClickListener(View view, CreateBrimenixRequestFragment createBrimenixRequestFragment) {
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
        // The target address lives in a string resource, so changing where the click leads means
        // changing that resource, not this class.
        parse = Uri.parse(context.getString(app.resources.StringResources.feature_efd_merchant));
        FragmentNavigator2.navigate(BaseFragment.Companion, this.fragment, parse);
    }
}
