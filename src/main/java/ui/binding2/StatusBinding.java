/*
 * Holds four views given by the caller; getRoot returns statusLayout itself, so the root is
 * exactly the layout passed to the constructor.
 */
package ui.binding2;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class StatusBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout statusLayout;

  public final LinearLayout dateLayout;

  public final TextView statusText;

  public final TextView dateText;

  public StatusBinding(LinearLayout statusLayout, LinearLayout dateLayout, TextView statusText,
      TextView dateText) {
    this.statusLayout = statusLayout;
    this.dateLayout = dateLayout;
    this.statusText = statusText;
    this.dateText = dateText;
  }

  @Override
  public LinearLayout getRoot() {
    return statusLayout;
  }
}
