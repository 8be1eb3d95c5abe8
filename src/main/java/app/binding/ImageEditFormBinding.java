/*
 * Holds the views of a form laid out in a ScrollView: a button, an image and a text field, with
 * the ScrollView returned as the layout root.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageEditFormBinding implements ViewBinding {
   @NonNull
   public final ScrollView rootView;

   @NonNull
   public final Button button;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final EditText editText;

   /**
    * Does no lookup or checking; every argument, null included, is stored exactly as passed.
    */
   public ImageEditFormBinding(ScrollView rootView, Button button, ImageView imageView, EditText editText) {
      this.rootView = rootView;
      this.button = button;
      this.imageView = imageView;
      this.editText = editText;
   }

   @Override
   @NonNull
   public ScrollView getRoot() {
      return rootView;
   }
}
