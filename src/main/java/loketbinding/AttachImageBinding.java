package loketbinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of item_attach_image (one attachment tile of AttachmentAdapter2, which looks them up).
 */
public final class AttachImageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView ivImage;
    public final LinearLayout container;
    public final RelativeLayout rlStatus;
    public final TextView tvFileName;
    public final TextView tvStatus;
    public final TextView tvType;

    public AttachImageBinding(LinearLayout rootView, AppCompatImageView ivImage, LinearLayout container, RelativeLayout rlStatus, TextView tvFileName, TextView tvStatus, TextView tvType) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.container = container;
        this.rlStatus = rlStatus;
        this.tvFileName = tvFileName;
        this.tvStatus = tvStatus;
        this.tvType = tvType;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
