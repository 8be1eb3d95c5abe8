/*
 * Groups a layout, a nested scroll view and a list that are passed in directly; getRoot is derived
 * from the layout.
 */
package ui.binding2;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListBinding implements ViewBinding {
  public final LinearLayout layout;

  public final NestedScrollView scrollView;

  public final RecyclerView recyclerView;

  public ScrollListBinding(LinearLayout layout, NestedScrollView scrollView,
      RecyclerView recyclerView) {
    this.layout = layout;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    // getRootView walks up to the top of the layout's current hierarchy, so the answer changes
    // with where the layout is attached.
    return layout.getRootView();
  }
}
