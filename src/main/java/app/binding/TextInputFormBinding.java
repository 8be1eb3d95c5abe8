/*
 * Looks up one button and two TextInputEditText fields under a LinearLayout root, in order, and
 * throws with the resource name of the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import app.resources.ViewIds;

public final class TextInputFormBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final Button button;

   @NonNull
   public final TextInputEditText emailInput;

   @NonNull
   public final TextInputEditText passwordInput;

   public TextInputFormBinding(LinearLayout rootView, Button button, TextInputEditText emailInput, TextInputEditText passwordInput) {
      this.rootView = rootView;
      this.button = button;
      this.emailInput = emailInput;
      this.passwordInput = passwordInput;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   /** Binds fragment_change_password: the new password, its confirmation and the save button. */
   @NonNull
   public static TextInputFormBinding bind(@NonNull View rootView) {
      // id always holds the lookup just tried, so the exception names the view that was missing;
      // for example, with btn_change present but tv_password absent, the message ends with the
      // name of tv_password.
      int id = ViewIds.btn_change;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
         id = ViewIds.tv_password;
         // emailInput receives the tv_password view, and passwordInput below receives
         // tv_password_confirmation.
         TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
         if (emailInput != null) {
            id = ViewIds.tv_password_confirmation;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput != null) {
               // The root cast runs only after all three children are found; a root of another
               // type throws ClassCastException.
               return new TextInputFormBinding((LinearLayout) rootView, button, emailInput, passwordInput);
            }
         }
      }
      // getResourceName throws Resources.NotFoundException if these resources do not define the
      // id.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
   }
}
