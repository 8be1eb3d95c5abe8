/*
 * Looks up and holds the views of a services list screen under a SwipeRefreshLayout root. These
 * are a search field, a filter row and list, the services list, and an empty-state block with a
 * reload button. bind checks each id in a fixed order, stops at the first missing view and reports
 * it by resource name. Otherwise every view goes to the constructor, and getRoot returns the
 * refresh layout.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class ServicesListBinding implements ViewBinding {
  @NonNull
  public final Button reloadButton;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView clearFilterImage;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView filterServiceImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final RecyclerView servicesList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyDetailText;

  @NonNull
  public final TextView emptyTitleText;

  /**
   * Stores the views as given; nothing checks that they belong to one layout.
   */
  public ServicesListBinding(@NonNull Button reloadButton, @NonNull EditText searchEdit,
      @NonNull ImageView clearFilterImage, @NonNull ImageView emptyImage,
      @NonNull ImageView filterServiceImage, @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout filterLayout, @NonNull RecyclerView filterList,
      @NonNull RecyclerView servicesList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView emptyDetailText, @NonNull TextView emptyTitleText) {
    this.reloadButton = reloadButton;
    this.searchEdit = searchEdit;
    this.clearFilterImage = clearFilterImage;
    this.emptyImage = emptyImage;
    this.filterServiceImage = filterServiceImage;
    this.emptyLayout = emptyLayout;
    this.filterLayout = filterLayout;
    this.filterList = filterList;
    this.servicesList = servicesList;
    this.refreshLayout = refreshLayout;
    this.emptyDetailText = emptyDetailText;
    this.emptyTitleText = emptyTitleText;
  }

  /**
   * Each id is assigned before its lookup, so after a break id names the view that was not found.
   * For example, it names et_search when btn_empty_reload exists but et_search does not.
   */
  @NonNull
  public static ServicesListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = app.resources.ViewIds.btn_empty_reload;
      // findChildViewById searches below rootView. A view whose class differs from the declared
      // type raises ClassCastException here instead of the missing-view error.
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.et_search;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = app.resources.ViewIds.iv_clear_filter;
      ImageView clearFilterImage = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterImage == null) {
        break missingId;
      }

      id = app.resources.ViewIds.iv_empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = app.resources.ViewIds.iv_filter_service;
      ImageView filterServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (filterServiceImage == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_filter;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = app.resources.ViewIds.rv_filter;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = app.resources.ViewIds.rv_services;
      RecyclerView servicesList = ViewBindings.findChildViewById(rootView, id);
      if (servicesList == null) {
        break missingId;
      }

      // The root itself is the refresh layout and is cast, not looked up. id still holds
      // rv_services here, and a root of another type throws ClassCastException.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = app.resources.ViewIds.tv_empty_detail;
      TextView emptyDetailText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDetailText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_empty_title;
      TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have found a view.
      return new ServicesListBinding(reloadButton, searchEdit, clearFilterImage, emptyImage,
          filterServiceImage, emptyLayout, filterLayout, filterList, servicesList, refreshLayout,
          emptyDetailText, emptyTitleText);
    }
    // Builds the error from the full resource name of the missing id, so the message points at the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // Returns the SwipeRefreshLayout that bind received as rootView.
    return refreshLayout;
  }
}
