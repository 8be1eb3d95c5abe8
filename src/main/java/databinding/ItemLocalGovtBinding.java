package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of item_local_govt (one local government row); LocalGovtAdapter looks them up.
 */
public final class ItemLocalGovtBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout llLocalGovt;
    public final TextView tvCalviTroServicePbb;

    public ItemLocalGovtBinding(LinearLayout rootView, LinearLayout llLocalGovt, TextView tvCalviTroServicePbb) {
        this.rootView = rootView;
        this.llLocalGovt = llLocalGovt;
        this.tvCalviTroServicePbb = tvCalviTroServicePbb;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
