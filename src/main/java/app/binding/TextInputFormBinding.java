package app.binding;

import android.widget.Button;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

public final class TextInputFormBinding implements p2.a_2 {
   @NonNull
   public final Button button;

   @NonNull
   public final TextInputEditText emailInput;

   @NonNull
   public final TextInputEditText passwordInput;

   /**
    * Both inputs share one type, so swapping the email and password arguments compiles without
    * error.
    */
   public TextInputFormBinding(Button button, TextInputEditText emailInput, TextInputEditText passwordInput) {
      this.button = button;
      this.emailInput = emailInput;
      this.passwordInput = passwordInput;
   }
}
