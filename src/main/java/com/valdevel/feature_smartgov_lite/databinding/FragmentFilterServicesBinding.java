package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_filter_services (app.feature.filter.FilterServicesBinder binds them): the
 * OPD spinner (domain) and the three levels under it (kelurahan, RW, RT rows), and the search
 * button that returns the choice.
 */
public final class FragmentFilterServicesBinding implements ViewBinding {
    public final Button resetButton;
    public final LinearLayout levelOneLayout;
    public final LinearLayout levelThreeLayout;
    public final LinearLayout levelTwoLayout;
    public final Spinner levelOneSpinner;
    public final Spinner domainSpinner;
    public final Spinner levelThreeSpinner;
    public final Spinner levelTwoSpinner;

    public FragmentFilterServicesBinding(Button resetButton, LinearLayout levelOneLayout, LinearLayout levelThreeLayout,
            LinearLayout levelTwoLayout, Spinner levelOneSpinner, Spinner domainSpinner, Spinner levelThreeSpinner,
            Spinner levelTwoSpinner) {
        this.resetButton = resetButton;
        this.levelOneLayout = levelOneLayout;
        this.levelThreeLayout = levelThreeLayout;
        this.levelTwoLayout = levelTwoLayout;
        this.levelOneSpinner = levelOneSpinner;
        this.domainSpinner = domainSpinner;
        this.levelThreeSpinner = levelThreeSpinner;
        this.levelTwoSpinner = levelTwoSpinner;
    }

    @Override
    public View getRoot() {
        return (View) resetButton.getParent();
    }
}
