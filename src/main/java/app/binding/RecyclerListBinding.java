package app.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding implements p2.a_2 {
   @NonNull
   public final RecyclerView recyclerView;

   /**
    * Stores the view as given. Nothing checks it for null.
    */
   public RecyclerListBinding(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }
}
