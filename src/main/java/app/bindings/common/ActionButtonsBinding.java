/*
 * Gathers views the caller has already found and exposes them as final fields, doing no lookups
 * itself; no root is stored, so getRoot works one out from primaryButton on every call.
 */
package app.bindings.common;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds two buttons, an icon and two text views.
 */
public final class ActionButtonsBinding implements ViewBinding {

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ActionButtonsBinding(
            @NonNull Button primaryButton,
            @NonNull Button secondaryButton,
            @NonNull ImageView iconView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        // getRootView climbs from primaryButton to the topmost view of the hierarchy it is
        // attached to, which can sit above this layout's own top view; a button with no parent
        // returns itself.
        return primaryButton.getRootView();
    }
}
