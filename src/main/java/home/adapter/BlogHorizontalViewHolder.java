/*
 * Keeps the card, thumbnail, title and date views of one horizontal blog card in final fields,
 * taken once from the binding so each bind reads them without lookups.
 */
package home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemBlogHorizontalBinding;

public final class BlogHorizontalViewHolder extends RecyclerView.ViewHolder {
    public final CardView card;
    public final ImageView image;
    public final TextView title, date;

    public BlogHorizontalViewHolder(ItemBlogHorizontalBinding binding) {
        super(binding.rootView);
        card = binding.cvBlog;
        image = binding.ivBlog;
        title = binding.tvBlogTitle;
        date = binding.tvBlogDate;
    }
}
