/*
 * Groups an empty-state binding, a list and a SwipeRefreshLayout that are passed in directly;
 * getRoot is derived from the refresh layout.
 */
package ui.binding2;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.empty.EmptyStateBinding;

public final class RefreshListBinding implements ViewBinding {
  public final EmptyStateBinding requestNotFound;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public RefreshListBinding(EmptyStateBinding requestNotFound, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    this.requestNotFound = requestNotFound;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public View getRoot() {
    // Returns the topmost view of the refresh layout's current hierarchy, not necessarily the
    // refresh layout itself.
    return swipeRefresh.getRootView();
  }
}
