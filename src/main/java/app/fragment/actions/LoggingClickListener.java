/*
 * Click handler whose only work is passing the clicked view to LoadingIndicator.handleClick, and
 * only when that view has a context; a view without one gets no action.
 */
package app.fragment.actions;

import android.view.View;

import com.valdevel.core.ValdevelApp;

import ui.LoadingIndicator;

public final class LoggingClickListener implements View.OnClickListener {
    public LoggingClickListener(View view) {
        // View is passed in but not stored
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
    }
}
