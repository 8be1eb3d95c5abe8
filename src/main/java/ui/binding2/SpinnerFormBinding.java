/*
 * Holds a form made of a title, a subtitle, an empty-state text, three spinners and an action
 * button. It has no bind method, so its views are passed to the constructor directly.
 */
package ui.binding2;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SpinnerFormBinding implements ViewBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final Spinner secondSpinner;

  @NonNull
  public final Spinner thirdSpinner;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public SpinnerFormBinding(@NonNull Button actionButton,
      @NonNull Spinner firstSpinner, @NonNull Spinner secondSpinner, @NonNull Spinner thirdSpinner,
      @NonNull TextView emptyText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.actionButton = actionButton;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.thirdSpinner = thirdSpinner;
    this.emptyText = emptyText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    // There is no root field. The root is whatever top view actionButton is attached to, or the
    // button itself while detached, so it changes with where the button sits.
    return actionButton.getRootView();
  }
}
