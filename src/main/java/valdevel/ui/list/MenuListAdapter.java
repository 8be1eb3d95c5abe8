/*
 * Shows home menu items as tiles in a grid of spanCount columns, each with its name and icon. Each
 * bind hands taps to onMenuClick through a new MenuClickListener. Margins are worked out from the
 * position, and new layout params are set on every bind, so a recycled tile never keeps the
 * spacing of its previous position.
 */
package valdevel.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DimensionUtils;

import ui.binding.ItemBinding;
import app.res.LayoutIds;
import app.resources.ViewIds;
import com.valdevel.domain_common.data.MenuDomainDao;

import java.util.List;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MenuListAdapter extends RecyclerView.Adapter {
    public final List menus;
    public final Function1<? super MenuDomainDao, Unit> onMenuClick;
    /**
     * The number of columns in the grid. It must be above zero: every position except 0 is taken
     * modulo this value, so zero throws ArithmeticException.
     */
    public final int spanCount;

    public MenuListAdapter(List<MenuDomainDao> menus, int spanCount, Function1<? super MenuDomainDao, Unit> onMenuClick) {
        this.menus = menus;
        this.spanCount = spanCount;
        this.onMenuClick = onMenuClick;
    }

    @Override
    public final int getItemCount() {
        return this.menus.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomeMenuViewHolder holder = (HomeMenuViewHolder) viewHolder;
        final MenuDomainDao menu = (MenuDomainDao) this.menus.get(position);

        // -2 is WRAP_CONTENT, used here for both width and height.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        String name = menu.getName();
        holder.titleText.setText(name);

        int src = menu.getSrc();
        holder.iconView.setImageResource(src);

        // The tiles are spaced 4dp apart at the sides, with 36dp above each tile, converted to
        // pixels for this screen.
        int sideMargin = DimensionUtils.dpToPx(4);
        int topMargin = DimensionUtils.dpToPx(36);

        // Items at the start or end of a row drop their outer side margin
        boolean onHalf = position != 0;
        if (onHalf) {
            // With spanCount 3, position 3 starts a row and gets 0 on the left and 4dp on the
            // right. Position 5 ends a row, since (5+1)%3 is 0, and gets 4dp on the left and 0 on
            // the right. Position 4 gets 4dp on both sides.
            boolean atStart = position % this.spanCount == 0;
            if (atStart) {
                params.setMargins(0, topMargin, sideMargin, 0);
            } else {
                // This test runs only when the tile is not at the start of a row. With spanCount
                // 1, every tile therefore takes the row-start margins.
                boolean atEnd = (position + 1) % this.spanCount == 0;
                if (atEnd) {
                    params.setMargins(sideMargin, topMargin, 0, 0);
                } else {
                    params.setMargins(sideMargin, topMargin, sideMargin, 0);
                }
            }
        } else {
            // Position 0 gets the row-start margins, the same result the modulo test would give.
            params.setMargins(0, topMargin, sideMargin, 0);
        }

        View container = holder.container;
        container.setLayoutParams(params);
        container.setOnClickListener(new MenuClickListener(container, menu, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View container = inflater.inflate(LayoutIds.item_home, parent, false);
        int id = ViewIds.iv_home;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(container, id);
        if (iconView != null) {
            id = ViewIds.tv_home;
            TextView titleText = (TextView) ViewBindings.findChildViewById(container, id);
            if (titleText != null) {
                // The inflated root is cast to RelativeLayout and used as both the root and the
                // footer of the binding.
                ItemBinding binding = new ItemBinding((RelativeLayout) container, iconView, (RelativeLayout) container, titleText);
                parent.getContext();
                return new HomeMenuViewHolder(binding);
            }
        }
        // id holds the lookup that failed: iv_home if the icon is missing, and tv_home if only the
        // title is missing.
        String resourceName = container.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
