/*
 * Binds a list of attachment strings to tiles. An empty string in the first row becomes a
 * placeholder tile: it shows the thumbnail view and hides the arrow, and tapping it starts a file
 * pick. Any other item becomes a file tile that shows an image preview or, for other files, its
 * extension on a grey square. As a ListAdapter it receives its list through submitList and diffs
 * items with StringDiffCallback. onCreateViewHolder saves the parent's context for
 * onBindViewHolder, and each bind wires the row to a DetailRequestClickListener and the arrow to a
 * ClearAttachmentListener, both of which reach the owner through this adapter.
 */
package app.garrodor.adapter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.download.FileUtils;
import app.image.ImageUtils;
import app.resource.ids.ColorIds;
import app.resource.ids.CommonDrawableRes;

import app.resource.ids.LayoutIds;

import com.valdevel.core.ValdevelApp;

import java.util.List;

import text.StringUtils;

import ui.binding2.AttachmentItemBinding;

public final class AttachmentAdapter extends ListAdapter {
    /**
     * Filled by onCreateViewHolder, which RecyclerView runs before a holder is first bound, so
     * onBindViewHolder can read it.
     */
    public Context context;
    public final AttachmentOwner owner;

    public AttachmentAdapter(AttachmentOwner owner) {
        super(new StringDiffCallback());
        this.owner = owner;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
        String item = (String) getItem(position);
        TextView tvType = serviceViewHolder.tvType;
        // Clears an extension left by a recycled row; placeholder and image rows set none.
        tvType.setText(null);
        ImageView thumbnail = serviceViewHolder.thumbnail;
        ImageView arrow = serviceViewHolder.arrow;
        // Only the first row holding an empty string is the placeholder; an empty string at any
        // other position goes to the file branch.
        if (position == 0 && item.equals("")) {
            arrow.setVisibility(View.INVISIBLE);
            thumbnail.setVisibility(View.VISIBLE);
            Application application = ValdevelApp.getApplication();
            ImageUtils.loadImage(application, null, null, Boolean.TRUE, serviceViewHolder.ivFile,
                    CommonDrawableRes.shape_rounded_8_transparent_dash_primary_3,
                    CommonDrawableRes.shape_rounded_8_transparent_dash_primary_3, null);
        } else {
            if (!TextUtils.isEmpty(item) && StringUtils.contains(item, ".", false)) {
                // Splits on every dot and shows the last piece: "report.pdf" and "a.b.pdf" both
                // give "pdf".
                List listSplit = StringUtils.split(item, new String[]{"."});
                // Image files show a preview instead, so only non-image names that contain a dot
                // get the label.
                if (!FileUtils.isImageFile(item)) {
                    tvType.setText((CharSequence) listSplit.get(listSplit.size() - 1));
                }
            }
            arrow.setVisibility(View.VISIBLE);
            thumbnail.setVisibility(View.GONE);
            if (FileUtils.isImageFile(item)) {
                ImageUtils.loadImage(this.context, item, null, Boolean.TRUE, serviceViewHolder.ivFile,
                        CommonDrawableRes.ic_app, CommonDrawableRes.ic_app, null);
            } else {
                ImageView ivFile = serviceViewHolder.ivFile;
                // Resource 0 drops a picture left from a recycled image row before the grey fill
                // is applied.
                ivFile.setImageResource(0);
                ivFile.setBackgroundColor(ContextCompat.getColor(this.context, ColorIds.grey_3));
            }
        }
        View root = serviceViewHolder.root;
        // Both listeners capture this bind's position and item, so they stay current only while
        // rows are rebound after the list changes.
        root.setOnClickListener(new DetailRequestClickListener(root, position, item, this));
        arrow.setOnClickListener(new ClearAttachmentListener(arrow, this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_attach_editable, parent, false);
        // Required children are looked up in turn and id keeps the last one tried, so the
        // exception at the end names the child that was not found.
        int id = app.resources.ViewIds.iv_add;
        ImageView addView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (addView != null) {
            id = app.resources.ViewIds.iv_close;
            ImageView closeView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (closeView != null) {
                id = app.resources.ViewIds.iv_foto;
                ImageView photoView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (photoView != null) {
                    RelativeLayout layout = (RelativeLayout) view;
                    id = app.resources.ViewIds.rl_foto;
                    // rl_foto is only checked for presence; the root RelativeLayout fills both
                    // layout slots of the binding.
                    if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                        id = app.resources.ViewIds.tv_type;
                        TextView typeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (typeView != null) {
                            AttachmentItemBinding binding = new AttachmentItemBinding(layout, addView, closeView, photoView, layout, typeView);
                            this.context = parent.getContext();
                            return new ServiceViewHolder(binding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
