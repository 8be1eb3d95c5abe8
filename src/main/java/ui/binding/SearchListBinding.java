/*
 * Holds a search list layout: the search input, a list inside a swipe-refresh layout, and the
 * LinearLayout container used as the root.
 */
package ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final EditText searchInput;

    /**
     * The constructor order differs from the field order. The EditText comes first and the
     * LinearLayout second, so arguments must be passed in this order.
     */
    public SearchListBinding(
            EditText editText,
            LinearLayout linearLayout,
            RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefreshLayout
    ) {
        this.container = linearLayout;
        this.searchInput = editText;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    /**
     * Returns the LinearLayout container, typed only as View here.
     */
    @Override
    public View getRoot() {
        return container;
    }
}
