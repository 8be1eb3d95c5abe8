package com.valdevel.feature_user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_profile (made by app.profile.handlers.ProfileBinder): the account header
 * (the edit-profile link) and the menu rows.
 */
public final class FragmentProfileBinding implements ViewBinding {
    public final LinearLayout menuFaq;
    public final LinearLayout menuFeedback;
    public final LinearLayout menuLogout;
    public final LinearLayout menuMyRequest;
    public final LinearLayout menuTerms;
    public final LinearLayout menuUpdateLink;
    public final LinearLayout menuChangePassword;
    public final TextView textEmail;
    public final TextView textFullName;
    public final TextView textInitial;
    public final TextView textPhone;
    public final View changePasswordSeparator;

    public FragmentProfileBinding(LinearLayout menuFaq, LinearLayout menuFeedback,
            LinearLayout menuLogout, LinearLayout menuMyRequest, LinearLayout menuTerms,
            LinearLayout menuUpdateLink, LinearLayout menuChangePassword, TextView textEmail,
            TextView textFullName, TextView textInitial, TextView textPhone,
            View changePasswordSeparator) {
        this.menuFaq = menuFaq;
        this.menuFeedback = menuFeedback;
        this.menuLogout = menuLogout;
        this.menuMyRequest = menuMyRequest;
        this.menuTerms = menuTerms;
        this.menuUpdateLink = menuUpdateLink;
        this.menuChangePassword = menuChangePassword;
        this.textEmail = textEmail;
        this.textFullName = textFullName;
        this.textInitial = textInitial;
        this.textPhone = textPhone;
        this.changePasswordSeparator = changePasswordSeparator;
    }

    /** The scroll view at the layout's top (the menu column's parent). */
    @Override
    public View getRoot() {
        return (View) menuFaq.getParent().getParent();
    }
}
