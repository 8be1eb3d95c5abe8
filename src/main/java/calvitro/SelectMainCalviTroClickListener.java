/*
 * Reloads the local government list on click by calling the fragment's loadLocalGovts with true,
 * after the shared click handling.
 */
package calvitro;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment;

import ui.LoadingIndicator;

public final class SelectMainCalviTroClickListener
        implements View.OnClickListener {
    public final SelectMainCalviTroFragment fragment;

    /**
     * The view argument is not kept; only the fragment is stored.
     */
    public SelectMainCalviTroClickListener(
            View view, SelectMainCalviTroFragment selectMainCalviTroFragment) {
        this.fragment = selectMainCalviTroFragment;
    }

    @Override
    public final void onClick(View view) {

        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        this.fragment.loadLocalGovts(true);
    }
}
