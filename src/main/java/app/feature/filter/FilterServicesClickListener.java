/*
 * Builds the filter result when its view is clicked. It reads the domain spinner and the three
 * level spinners of the fragment, and maps each real selection to its entry in the matching
 * view-model list. It serializes those picks to JSON, passes them to setResult with the pass_data
 * string, and then always navigates up.
 */
package app.feature.filter;

import android.view.View;

import ui.LoadingIndicator;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesFragment;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

public final class FilterServicesClickListener implements View.OnClickListener {

    public final FilterServicesFragment fragment;

    public FilterServicesClickListener(View view, FilterServicesFragment filterServicesFragment) {
        this.fragment = filterServicesFragment ;
    }

    @Override
    public final void onClick(View view) {

        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.getInstance(), view) ;
        }

        ArrayList arrayList = new ArrayList() ;
        FilterServicesFragment viewModel = this.fragment ;
        // Position 0 maps to no list entry, so a list index is the spinner position minus one:
        // position 3 selects getDomainList().get(2).
        if (viewModel.getBinding().domainSpinner.getSelectedItemPosition() > 0) {
            arrayList.add(viewModel.getViewModel().getDomainList().get(viewModel.getBinding().domainSpinner.getSelectedItemPosition() - 1)) ;
        }
        // Visibility 0 is View.VISIBLE, so a hidden level adds nothing even if its spinner still
        // holds a selection. The JSON list is ordered domain, level one, two, three, with skipped
        // levels left out.
        if (viewModel.getBinding().levelOneLayout.getVisibility() == 0 && viewModel.getBinding().levelOneSpinner.getSelectedItemPosition() > 0) {
            arrayList.add(viewModel.getViewModel().getLevelOneList().get(viewModel.getBinding().levelOneSpinner.getSelectedItemPosition() - 1)) ;
        }
        if (viewModel.getBinding().levelTwoLayout.getVisibility() == 0 && viewModel.getBinding().levelTwoSpinner.getSelectedItemPosition() > 0) {
            arrayList.add(viewModel.getViewModel().getLevelTwoList().get(viewModel.getBinding().levelTwoSpinner.getSelectedItemPosition() - 1)) ;
        }
        if (viewModel.getBinding().levelThreeLayout.getVisibility() == 0 && viewModel.getBinding().levelThreeSpinner.getSelectedItemPosition() > 0) {
            arrayList.add(viewModel.getViewModel().getLevelThreeList().get(viewModel.getBinding().levelThreeSpinner.getSelectedItemPosition() - 1)) ;
        }
        // With no picks, setResult is skipped but navigateUp still runs.
        if (!arrayList.isEmpty()) {
            String passData = viewModel.getString(app.resources.StringResources.pass_data) ;
            viewModel.setResult(ValdevelApp.jsonConverter.toJson(arrayList), passData) ;
        }
        viewModel.navigateUp() ;
    }

}
