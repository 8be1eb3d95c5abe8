package ui.binding2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout item_attach_editable: one file tile of a comment, or the add tile. */
public final class AttachmentItemBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final ImageView ivAdd;
    @NonNull public final ImageView ivClose;
    @NonNull public final ImageView ivFoto;
    @NonNull public final RelativeLayout rlFoto;
    @NonNull public final TextView tvType;

    public AttachmentItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
            @NonNull ImageView ivClose, @NonNull ImageView ivFoto, @NonNull RelativeLayout rlFoto,
            @NonNull TextView tvType) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivClose = ivClose;
        this.ivFoto = ivFoto;
        this.rlFoto = rlFoto;
        this.tvType = tvType;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
