/*
 * Image-load listener for a category icon that, when a load starts, hides the circular image and
 * shows the category's initial in a text view instead.
 */
package app.garrodor.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoadListener;

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao;

import com.valdevel.component_design.image.CircleImageView;

public final class CategoryImageBinder implements ImageLoadListener {
    public final CategoryDomainDao category;
    public final ImageView imageView;
    public final TextView text;

    public CategoryImageBinder(CategoryDomainDao categoryDomainDao, CircleImageView imageView, TextView textView) {
        this.category = categoryDomainDao;
        this.imageView = imageView;
        this.text = textView;
    }

    /**
     * Does nothing, so a finished load does not undo the switch made in onLoadStarted.
     */
    @Override
    public final void onResourceReady(Bitmap resource) {
    }

    @Override
    public final void onLoadStarted() {
        String initial = this.category.getInitial();
        // With a null initial, neither view's visibility changes.
        if (initial != null) {
            this.imageView.setVisibility(View.GONE);
            TextView textView = this.text;
            textView.setVisibility(View.VISIBLE);
            textView.setText(initial);
        }
    }

    @Override
    public final void onLoadCleared() {
    }
}
