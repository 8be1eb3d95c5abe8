/*
 * Holds direct references to the four views of a list row: an icon, a title, a subtitle and their
 * containing layout, all handed in through the constructor.
 */
package ui.binding2;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ItemRowBinding(@NonNull ImageView iconImage, @NonNull LinearLayout itemLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.iconImage = iconImage;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    // Returns the top of the hierarchy that itemLayout is attached to, not itemLayout itself.
    // While the layout is detached, that top view is itemLayout.
    return itemLayout.getRootView();
  }
}
