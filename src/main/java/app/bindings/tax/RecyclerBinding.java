package app.bindings.tax;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements p2.a_2 {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the RecyclerView only; no root view is kept here.
     */
    public RecyclerBinding(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
