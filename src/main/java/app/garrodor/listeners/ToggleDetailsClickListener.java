/*
 * Click handler that expands or collapses the request details panel, or shows a short toast with
 * the retrieve_data string while the form builder has no child views.
 */
package app.garrodor.listeners;

import android.view.View;
import android.widget.Toast;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;

import ui.LoadingIndicator;


public final class ToggleDetailsClickListener implements View.OnClickListener {
    public final CreateMyRequestFragment fragment;

    public ToggleDetailsClickListener(View view, CreateMyRequestFragment createMyRequestFragment) {
        this.fragment = createMyRequestFragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        CreateMyRequestFragment createMyRequestFragment = this.fragment;
        // When the form builder has zero children, the panel is not toggled at all.
        if (createMyRequestFragment.binding.formBuilder.getChildCount() == 0) {
            Toast.makeText(createMyRequestFragment.requireContext(), createMyRequestFragment.getString(app.resources.StringResources.retrieve_data), Toast.LENGTH_SHORT).show();
        } else if (createMyRequestFragment.getDetailBinding().detailContainer.getVisibility() == 8) {
            // Reached when detailContainer's visibility is 8, View.GONE: expanding hides the
            // history text and flips the arrow vertically with scaleY -1.
            createMyRequestFragment.binding.historyText.setVisibility(View.GONE);
            createMyRequestFragment.getDetailBinding().arrowIcon.setScaleY(-1.0f);
            createMyRequestFragment.getDetailBinding().detailContainer.setVisibility(View.VISIBLE);
        } else {
            // Collapsing restores the arrow's scale to 1 and hides the container; historyText is
            // not shown again here.
            createMyRequestFragment.getDetailBinding().arrowIcon.setScaleY(1.0f);
            createMyRequestFragment.getDetailBinding().detailContainer.setVisibility(View.GONE);
        }
    }
}
