/*
 * Holds the views of the ticket search screen: a SwipeRefreshLayout root, a search field, a list
 * and an included empty-state layout. bind(View) runs five lookups below the root in a fixed
 * order, binds the include through EmptyStateBinding.bind, and throws a NullPointerException
 * naming the first id it cannot find. getRoot returns the refresh layout, which is the object
 * passed to bind.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.empty.EmptyStateBinding;

public final class TicketSearchBinding implements ViewBinding {
  public final EditText searchInput;

  public final EmptyStateBinding requestNotFound;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public TicketSearchBinding(EditText searchInput, EmptyStateBinding requestNotFound,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    this.searchInput = searchInput;
    this.requestNotFound = requestNotFound;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Lookups run in order and the first missing view ends binding. For example, if both rv_task and
   * tv_filter are absent, the message names rv_task because its lookup comes first.
   */
  public static TicketSearchBinding bind(View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = app.resources.ViewIds.et_search_ticket;
      EditText searchInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_parent;
      LinearLayout llParent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = app.resources.ViewIds.requestNotFoundLayout;
      View requestNotFound = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (requestNotFound == null) {
        break missingId;
      }
      // Any exception thrown by EmptyStateBinding.bind propagates from here before the list lookup
      // runs.
      EmptyStateBinding binding_requestNotFound = EmptyStateBinding.bind(requestNotFound);

      id = app.resources.ViewIds.rv_task;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a SwipeRefreshLayout throws
      // ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = app.resources.ViewIds.tv_filter;
      TextView tvFilter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      return new TicketSearchBinding(searchInput, binding_requestNotFound,
          recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // Returns the same object that bind received as rootView, because bind only casts it.
    return swipeRefresh;
  }
}
