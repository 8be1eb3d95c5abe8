package app.garrodor;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;

import ui.LoadingIndicator;

/**
 * The action form's send: its text goes as the request's comment with the picked files (as the
 * comment field's send does), and the form closes.
 */
public final class SendActionClickListener implements View.OnClickListener {
    public final DetailMyRequestFragment fragment;

    public SendActionClickListener(View v, DetailMyRequestFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(final View v) {
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        fragment.binding.etComment.setText(fragment.binding.actionReason.getText());
        fragment.binding.actionReason.setText(null);
        fragment.binding.actionForm.setVisibility(View.GONE);
        fragment.submitComment();
    }
}
