/*
 * Holds two cards and two text views of a card item and exposes them as a view binding; the caller
 * builds it from views it already has.
 */
package ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  public ItemCardBinding(@NonNull CardView cardOne, @NonNull CardView cardTwo,
      @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  public View getRoot() {
    // No root is stored: getRootView returns the topmost view of cardOne's hierarchy, which is
    // above this item once it is attached to a parent.
    return cardOne.getRootView();
  }
}
