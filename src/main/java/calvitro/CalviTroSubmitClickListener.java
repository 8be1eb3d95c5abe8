/*
 * Starts a CalviTro reload on click. It reads the fragment's current search query and launches a
 * CalviTroLoader through the fragment's view model.
 */
package calvitro;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_utils.ui.localGovt.CalviTroFragment;
import com.valdevel.feature_utils.ui.localGovt.CalviTroViewModel;

import kotlin.reflect.KProperty;

import ui.LoadingIndicator;

public final class CalviTroSubmitClickListener implements View.OnClickListener {
    public final CalviTroFragment fragment;

    public CalviTroSubmitClickListener(View view, CalviTroFragment calviTroFragment) {
        this.fragment = calviTroFragment;
    }

    @Override
    public final void onClick(View view) {

        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        KProperty[] properties = CalviTroFragment.bindingProperties;
        CalviTroFragment calviTroFragment = this.fragment;
        CalviTroViewModel viewModel = calviTroFragment.getViewModel();
        // The query is read at click time, so whatever searchQuery holds when the user taps is the
        // one sent.
        String query = calviTroFragment.searchQuery;
        viewModel.launchCoroutine(new CalviTroLoader(viewModel, true, query, null));
    }
}
