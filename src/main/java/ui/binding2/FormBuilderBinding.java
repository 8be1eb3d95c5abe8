/*
 * Wraps one form container layout; bind looks it up below a LinearLayout root and fails with a
 * NullPointerException naming ll_form_builder when it is absent.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;


public final class FormBuilderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout formBuilder;

  public FormBuilderBinding(LinearLayout formBuilder) {
    // Used when the form container is itself the root, so both fields hold the same layout.
    this(formBuilder, formBuilder);
  }

  private FormBuilderBinding(LinearLayout rootView, LinearLayout formBuilder) {
    this.rootView = rootView;
    this.formBuilder = formBuilder;
  }

  public static FormBuilderBinding bind(View rootView) {
    int id = app.resources.ViewIds.ll_form_builder;
    LinearLayout formBuilder = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (formBuilder == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a root that is not a LinearLayout throws
    // ClassCastException only once the child has been found.
    LinearLayout rootViewBinding = (LinearLayout) rootView;
    return new FormBuilderBinding(rootViewBinding, formBuilder);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
