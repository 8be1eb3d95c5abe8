/*
 * Holds a form of two text inputs, an input layout, an icon, a label, a hint and an action button
 * under a LinearLayout root. It has no bind method: all views, root included, come through the
 * constructor and are stored without checks, and getRoot returns the root passed in.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  public TextInputFormBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull TextInputEditText firstInput, @NonNull TextInputEditText secondInput,
      @NonNull TextInputLayout inputLayout, @NonNull ImageView iconImage,
      @NonNull TextView labelText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.inputLayout = inputLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.hintText = hintText;
  }

  @Override
  public LinearLayout getRoot() {
    // Returns the stored root directly, unlike the bindings that derive their root from a child
    // view.
    return rootView;
  }
}
