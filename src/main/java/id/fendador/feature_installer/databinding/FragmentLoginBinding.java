package id.fendador.feature_installer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import id.fendador.bitung.R;

/**
 * The views of fragment_login: the two backgrounds behind the tabs and their pager.
 */
public final class FragmentLoginBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final View customBackground;
    public final View defaultBackground;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;

    private FragmentLoginBinding(RelativeLayout rootView, View customBackground, View defaultBackground,
            ViewPager2 pager, TabLayout tabLayout) {
        this.rootView = rootView;
        this.customBackground = customBackground;
        this.defaultBackground = defaultBackground;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentLoginBinding bind(View rootView) {
        int id = R.id.custom_background;
        View customBackground = ViewBindings.findChildViewById(rootView, id);
        if (customBackground != null) {
            id = R.id.default_background;
            View defaultBackground = ViewBindings.findChildViewById(rootView, id);
            if (defaultBackground != null) {
                id = R.id.pager;
                ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                if (pager != null) {
                    id = R.id.tab_layout;
                    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        return new FragmentLoginBinding((RelativeLayout) rootView, customBackground, defaultBackground, pager, tabLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
