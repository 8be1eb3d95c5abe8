/*
 * View binding that holds a button and a recycler view, using the button's root view as the
 * binding root.
 */
package ui.holders;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ButtonListHolder implements ViewBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView recyclerView;

    public ButtonListHolder(@NonNull Button button, @NonNull RecyclerView recyclerView) {
        this.button = button;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return button.getRootView();
    }
}
