/*
 * Bundles the views of a refreshable list screen, all passed in by the caller through the
 * constructor, since there is no lookup by id here. No argument is checked, and getRoot
 * dereferences refreshLayout.
 */
package app.velsator.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {

    public final Button actionButton;

    public final ImageView icon;

    public final LinearLayout contentLayout;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public ListScreenBinding(Button actionButton, ImageView icon, LinearLayout contentLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView titleText, TextView subtitleText) {
        this.actionButton = actionButton;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        // getRootView climbs to the refresh layout's topmost ancestor, so once the screen is in a
        // window the result can be a view above it rather than the refresh layout itself. A null
        // refreshLayout makes this throw NullPointerException.
        return refreshLayout.getRootView();
    }
}
