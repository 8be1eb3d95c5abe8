/*
 * Click handler that passes the clicked view to LoadingIndicator.handleClick when the view has a
 * context, then runs the stored callback.
 */
package app.fragment.actions;

import android.view.View;

import com.valdevel.core.ValdevelApp;

import kotlin.jvm.functions.Function0;

import ui.LoadingIndicator;

public final class CallbackClickListener implements View.OnClickListener {
    public final Function0 callback;

    public CallbackClickListener(View view, Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // Runs whether or not the context check passed.
        callback.invoke();
    }
}
