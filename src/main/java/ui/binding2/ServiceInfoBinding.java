/*
 * Looks up and holds the views of a service information item whose root is a LinearLayout. bind
 * checks ten ids under the root in a fixed order and reports the first one it cannot find by
 * resource name. Otherwise it builds the binding with the root cast to LinearLayout, and getRoot
 * hands back that root.
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valdevel.component_design.image.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ServiceInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final CircleImageView serviceIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView estimationText;

  @NonNull
  public final TextView initialText;

  @NonNull
  public final TextView opdText;

  @NonNull
  public final TextView operationalHourText;

  @NonNull
  public final TextView titleText;

  /**
   * Only assigns the fields and checks nothing; bind is the path that makes sure every view
   * exists.
   */
  public ServiceInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoIcon,
      @NonNull CircleImageView serviceIcon, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout parentLayout, @NonNull TextView descriptionText,
      @NonNull TextView estimationText, @NonNull TextView initialText, @NonNull TextView opdText,
      @NonNull TextView operationalHourText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.serviceIcon = serviceIcon;
    this.infoLayout = infoLayout;
    this.parentLayout = parentLayout;
    this.descriptionText = descriptionText;
    this.estimationText = estimationText;
    this.initialText = initialText;
    this.opdText = opdText;
    this.operationalHourText = operationalHourText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order below, so when several views are missing the error names the earliest
   * one. For example, it names iv_service when iv_info is present but iv_service is not.
   */
  @NonNull
  public static ServiceInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = app.resources.ViewIds.iv_info;
      // A found view whose class differs from the declared type fails with ClassCastException at
      // this assignment, not with the missing-view error.
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.iv_service;
      CircleImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_parent;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_estimation;
      TextView estimationText = ViewBindings.findChildViewById(rootView, id);
      if (estimationText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_initial;
      TextView initialText = ViewBindings.findChildViewById(rootView, id);
      if (initialText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_opd;
      TextView opdText = ViewBindings.findChildViewById(rootView, id);
      if (opdText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_operational_hour;
      TextView operationalHourText = ViewBindings.findChildViewById(rootView, id);
      if (operationalHourText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a LinearLayout throws
      // ClassCastException even though every child was found.
      return new ServiceInfoBinding((LinearLayout) rootView, infoIcon, serviceIcon, infoLayout,
          parentLayout, descriptionText, estimationText, initialText, opdText, operationalHourText,
          titleText);
    }
    // id still holds the value set just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
