/*
 * Holds one RecyclerView, stored once by the constructor, in a class that implements p2.a_2 rather
 * than ViewBinding.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewBinding implements p2.a_2 {
   @NonNull
   public final RecyclerView recyclerView;

   public RecyclerViewBinding(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }
}
