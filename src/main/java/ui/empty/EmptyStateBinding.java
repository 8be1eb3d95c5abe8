/*
 * Holds the views of an empty-state layout, and through a second constructor those of a layout
 * with a barcode scanner view. The fields use the general View, ViewGroup and TextView types so
 * that both layouts fit them. bind serves only the empty-state layout: it checks each id in order,
 * reports the first missing one by resource name, and otherwise calls the first constructor.
 */
package ui.empty;

import app.resources.ViewIds;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final View reloadButton;

  @NonNull
  public final View emptyImage;

  @NonNull
  public final ViewGroup rootLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  /**
   * Private and set by both constructors; it is what getRoot returns.
   */
  @NonNull
  private final View rootView;

  /**
   * Stores the root and the views. rootLayout gets its own argument rather than being taken from
   * rootView.
   */
  public EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull Button reloadButton,
      @NonNull ImageView emptyImage, @NonNull LinearLayout rootLayout,
      @NonNull TextView detailText, @NonNull TextView titleText) {
    this.reloadButton = reloadButton;
    this.emptyImage = emptyImage;
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.detailText = detailText;
    this.titleText = titleText;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.btn_empty_reload;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = ViewIds.iv_empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // The root is cast, not searched for, and it is passed twice below, as rootView and as
      // rootLayout, so both fields refer to the same LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.tv_empty_detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new EmptyStateBinding((LinearLayout) rootView, reloadButton, emptyImage, rootLayout,
          detailText, titleText);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Layout variant that hosts a barcode scanner view.
  public EmptyStateBinding(@NonNull RelativeLayout rootView, @NonNull CompoundBarcodeView barcodeView,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull TextView detailText, @NonNull TextView titleText) {
    // In this variant the scanner view and the two RelativeLayouts fill the general View and
    // ViewGroup fields, and rootView is kept for getRoot.
    this.rootView = rootView;
    this.rootLayout = barcodeView;
    this.reloadButton = firstLayout;
    this.emptyImage = secondLayout;
    this.detailText = detailText;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public View getRoot() {
    // For bind this is the LinearLayout that was passed in; for the scanner constructor it is the
    // RelativeLayout root.
    return rootView;
  }
}
