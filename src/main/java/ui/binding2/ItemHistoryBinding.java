/*
 * Inflates the item_history layout and binds its views in one step. bind looks up each required
 * child ID in a fixed order. At the first one not found, it breaks out of the labeled block and
 * throws with that ID's resource name. The binding is built only when every lookup succeeds.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;


import app.resource.ids.LayoutIds;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOfficerDivision;

  @NonNull
  public final TextView tvOfficerJob;

  public ItemHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStep,
      @NonNull RelativeLayout itemLayout, @NonNull TextView tvDate,
      @NonNull TextView tvOfficerDivision, @NonNull TextView tvOfficerJob) {
    this.rootView = rootView;
    this.ivStep = ivStep;
    this.itemLayout = itemLayout;
    this.tvDate = tvDate;
    this.tvOfficerDivision = tvOfficerDivision;
    this.tvOfficerJob = tvOfficerJob;
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull LayoutInflater layoutInflater,
      @NonNull ViewGroup parent) {
    // attachToRoot is false, so the parent only supplies layout params and the caller adds the
    // root itself; the top element must be a RelativeLayout or the casts below throw
    // ClassCastException.
    View root = layoutInflater.inflate(LayoutIds.item_history, parent, false);
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = app.resources.ViewIds.iv_step;
      ImageView ivStep = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (ivStep == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_detail;
      LinearLayout llDetail = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (llDetail == null) {
        break missingId;
      }

      // the root layout is exposed both as the root view and as its own field
      RelativeLayout itemLayout = (RelativeLayout) root;

      id = app.resources.ViewIds.rv_line;
      RelativeLayout rvLine = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (rvLine == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_date;
      TextView tvDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvDate == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_officer_division;
      TextView tvOfficerDivision = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvOfficerDivision == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_officer_job;
      TextView tvOfficerJob = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvOfficerJob == null) {
        break missingId;
      }

      return new ItemHistoryBinding((RelativeLayout) root, ivStep, itemLayout, tvDate,
          tvOfficerDivision, tvOfficerJob);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the inflated top element, typed as RelativeLayout.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
