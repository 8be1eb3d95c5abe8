package loketbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of item_jobfair (one card of CategoryAdapter, which looks them up).
 */
public final class JobFairBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivService;
    public final LinearLayout llParent;
    public final TextView tvDesc;
    public final TextView tvJob;
    public final TextView tvOpd;
    public final TextView tvPerusahaan;

    public JobFairBinding(LinearLayout rootView, ImageView ivService, LinearLayout llParent, TextView tvDesc, TextView tvJob, TextView tvOpd, TextView tvPerusahaan) {
        this.rootView = rootView;
        this.ivService = ivService;
        this.llParent = llParent;
        this.tvDesc = tvDesc;
        this.tvJob = tvJob;
        this.tvOpd = tvOpd;
        this.tvPerusahaan = tvPerusahaan;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
