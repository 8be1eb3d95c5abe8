package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ImageEditFormBinding implements p2.a_2 {
   @NonNull
   public final Button button;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final EditText editText;

   public ImageEditFormBinding(Button button, ImageView imageView, EditText editText) {
      this.button = button;
      this.imageView = imageView;
      this.editText = editText;
   }
}
