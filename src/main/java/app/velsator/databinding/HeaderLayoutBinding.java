/*
 * Groups a header's two linear layouts and message text into one binding. There is no lookup
 * method here, so callers pass the views in, and getRoot reports the topmost view of the hierarchy
 * that contains the top layout.
 */
package app.velsator.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class HeaderLayoutBinding implements ViewBinding {

    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;

    public final TextView messageText;

    public HeaderLayoutBinding(LinearLayout topLayout, LinearLayout bottomLayout, TextView messageText) {
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return topLayout.getRootView();
    }
}
