/*
 * RecyclerView adapter over the favourites list it was given. Each row shows a favourite's service
 * name and kabkot name and is tagged with its URL. The adapter keeps that list reference, so the
 * list's size is the item count and changes show only after a notify call. Row clicks go to a
 * FavoriteClickListener, which reaches the owning screen through the listener field.
 */
package app.garrodor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import app.resource.ids.LayoutIds;

import com.valdevel.domain_common.data.FavoriteDomainDao;

import java.util.List;

import ui.binding2.StatusBinding;

public final class FavoriteAdapter extends RecyclerView.Adapter {
    public final FavoriteListener listener;
    public final List<FavoriteDomainDao> favorites;

    public FavoriteAdapter(FavoriteListener listener, List<FavoriteDomainDao> favorites) {
        this.listener = listener;
        this.favorites = favorites;
    }

    @Override
    public final int getItemCount() {
        return this.favorites.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) holder;
        FavoriteDomainDao favoriteDomainDao = this.favorites.get(position);
        favoriteViewHolder.serviceNameView.setText(favoriteDomainDao.getServiceName());
        favoriteViewHolder.kabkotNameView.setText(favoriteDomainDao.getKabkotName());
        // Concatenation turns a null URL into text, so a URL of "svc/1" gives the tag "adapter
        // favorite svc/1" and null gives "adapter favorite null".
        String tag = "adapter favorite " + favoriteDomainDao.getUrl();
        View root = favoriteViewHolder.root;
        root.setTag(tag);
        // A fresh listener per bind holds the favourite at this position.
        root.setOnClickListener(new FavoriteClickListener(root, this, favoriteDomainDao));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_favorite, parent, false);
        LinearLayout layout = (LinearLayout) view;
        // Children are checked in order and id keeps the last one tried, so the exception below
        // names the first view not found; v_line is only checked, not stored.
        int id = app.resources.ViewIds.tv_service_desc;
        TextView serviceDescView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (serviceDescView != null) {
            id = app.resources.ViewIds.tv_service_type;
            TextView serviceTypeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (serviceTypeView != null) {
                id = app.resources.ViewIds.v_line;
                if (androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                    StatusBinding binding = new StatusBinding(layout, layout, serviceDescView, serviceTypeView);
                    return new FavoriteViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
