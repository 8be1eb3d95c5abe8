/*
 * Wraps a single RecyclerView that is itself the layout root, so getRoot returns the same view
 * held in recyclerView; the constructor stores it without checks.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding implements ViewBinding {
   @NonNull
   public final RecyclerView recyclerView;

   public RecyclerListBinding(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }

   @Override
   public RecyclerView getRoot() {
      return recyclerView;
   }
}
