package app.installer;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The splash layout's views that feature.splash.SplashBinder hands back: content column, root and "powered by" line. */
public final class SplashBinding implements ViewBinding {
    public final LinearLayout llContent;
    public final RelativeLayout rootView;
    public final TextView tvPoweredBy;

    public SplashBinding(LinearLayout llContent, RelativeLayout rootView, TextView tvPoweredBy) {
        this.llContent = llContent;
        this.rootView = rootView;
        this.tvPoweredBy = tvPoweredBy;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
