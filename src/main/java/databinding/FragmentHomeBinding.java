package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ui.binding2.ServiceInfoBinding;

/**
 * The views of fragment_home that the home screen uses; app.home.HomeLayoutBinder looks them up
 * (the single-service card's content is a ServiceInfoBinding).
 */
public final class FragmentHomeBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final CardView cvSingleService;
    public final ImageView ivNotifNew;
    public final ImageView ivSponsor;
    public final LinearLayout llBlogNotFound;
    public final LinearLayoutCompat llContact;
    public final LinearLayoutCompat llDailyServices;
    public final LinearLayoutCompat llGovServices;
    public final LinearLayout llKabkot;
    public final LinearLayoutCompat llNews;
    public final ServiceInfoBinding llSingleServices;
    public final LinearLayoutCompat llTaxServices;
    public final LottieAnimationView lvLoading;
    public final RelativeLayout rlNotif;
    public final RecyclerView rvBlog;
    public final RecyclerView rvContact;
    public final RecyclerView rvDailyService;
    public final RecyclerView rvGovService;
    public final RecyclerView rvTaxService;
    public final TextView tvCopyright;
    public final TextView tvInitial;
    public final TextView tvKabkotName;
    public final TextView tvMore;
    public final TextView tvName;

    public FragmentHomeBinding(RelativeLayout rootView,
            CardView cvSingleService,
            ImageView ivNotifNew,
            ImageView ivSponsor,
            LinearLayout llBlogNotFound,
            LinearLayoutCompat llContact,
            LinearLayoutCompat llDailyServices,
            LinearLayoutCompat llGovServices,
            LinearLayout llKabkot,
            LinearLayoutCompat llNews,
            ServiceInfoBinding llSingleServices,
            LinearLayoutCompat llTaxServices,
            LottieAnimationView lvLoading,
            RelativeLayout rlNotif,
            RecyclerView rvBlog,
            RecyclerView rvContact,
            RecyclerView rvDailyService,
            RecyclerView rvGovService,
            RecyclerView rvTaxService,
            TextView tvCopyright,
            TextView tvInitial,
            TextView tvKabkotName,
            TextView tvMore,
            TextView tvName) {
        this.rootView = rootView;
        this.cvSingleService = cvSingleService;
        this.ivNotifNew = ivNotifNew;
        this.ivSponsor = ivSponsor;
        this.llBlogNotFound = llBlogNotFound;
        this.llContact = llContact;
        this.llDailyServices = llDailyServices;
        this.llGovServices = llGovServices;
        this.llKabkot = llKabkot;
        this.llNews = llNews;
        this.llSingleServices = llSingleServices;
        this.llTaxServices = llTaxServices;
        this.lvLoading = lvLoading;
        this.rlNotif = rlNotif;
        this.rvBlog = rvBlog;
        this.rvContact = rvContact;
        this.rvDailyService = rvDailyService;
        this.rvGovService = rvGovService;
        this.rvTaxService = rvTaxService;
        this.tvCopyright = tvCopyright;
        this.tvInitial = tvInitial;
        this.tvKabkotName = tvKabkotName;
        this.tvMore = tvMore;
        this.tvName = tvName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
