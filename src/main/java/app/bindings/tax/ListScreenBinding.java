/*
 * Carries the views of a searchable list screen: a search field and button, a RecyclerView, a
 * pull-to-refresh layout, a scroll view and a text view. All six come from the constructor
 * unchanged, and the root is worked out on each getRoot call from refreshLayout's parent instead
 * of being kept in a field.
 */
package app.bindings.tax;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final Button searchButton;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView emptyText;

    public ListScreenBinding(@NonNull Button searchButton, @NonNull EditText searchInput,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull ScrollView scrollView,
            @NonNull TextView emptyText) {
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
    }

    @Override
    public android.view.View getRoot() {
        // Depends on refreshLayout being attached: its direct parent, cast to View, is the result,
        // and with no parent this returns null.
        return (android.view.View) refreshLayout.getParent();
    }
}
