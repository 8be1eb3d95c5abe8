/*
 * Holds a button and two text fields for email and password, stored by the constructor without
 * checks; getRoot has no stored root and returns the topmost view of the button's current
 * hierarchy, computed on each call.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

public final class SimpleFormBinding implements ViewBinding {
   @NonNull
   public final Button button;

   @NonNull
   public final EditText emailEditText;

   @NonNull
   public final EditText passwordEditText;

   public SimpleFormBinding(Button button, EditText emailEditText, EditText passwordEditText) {
      this.button = button;
      this.emailEditText = emailEditText;
      this.passwordEditText = passwordEditText;
   }

   @Override
   public View getRoot() {
      return button.getRootView();
   }
}
