package id.fendador.feature_installer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.fendador.bitung.R;

/**
 * The views of fragment_splash.
 */
public final class FragmentSplashBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout background;
    public final LinearLayout clientSelectionForm;
    public final ImageView imgLogo;

    private FragmentSplashBinding(RelativeLayout rootView, LinearLayout clientSelectionForm, ImageView imgLogo) {
        this.rootView = rootView;
        this.background = rootView;
        this.clientSelectionForm = clientSelectionForm;
        this.imgLogo = imgLogo;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentSplashBinding bind(View rootView) {
        int id = R.id.client_selection_form;
        LinearLayout clientSelectionForm = ViewBindings.findChildViewById(rootView, id);
        if (clientSelectionForm != null) {
            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo != null) {
                return new FragmentSplashBinding((RelativeLayout) rootView, clientSelectionForm, imgLogo);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
