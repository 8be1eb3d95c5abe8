/*
 * Groups a button, a linear layout, a nested scroll view and a recycler view that the caller hands
 * to the constructor, because there is no bind method here.
 */
package ui.binding2;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailListBinding implements ViewBinding {
  public final Button button;

  public final LinearLayout layout;

  public final NestedScrollView scrollView;

  public final RecyclerView recyclerView;

  public DetailListBinding(Button button, LinearLayout layout, NestedScrollView scrollView,
      RecyclerView recyclerView) {
    this.button = button;
    this.layout = layout;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    // getRootView returns the topmost view of the button's current hierarchy, so the result
    // depends on where the button is attached when this is called.
    return button.getRootView();
  }
}
