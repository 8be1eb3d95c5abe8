/*
 * Builds a FragmentHomeBinding from an inflated home layout root by finding each child view by its
 * resource id. The lookups run in the order written, so when several views are absent, the error
 * names the earliest one in this sequence. The nested service-info block is bound through its own
 * binding class from the view found under ll_single_services. The root itself is cast instead of
 * searched.
 */
package app.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.valdevel.component_design.RasioImageView
import databinding.FragmentHomeBinding
import app.resources.ViewIds as ViewIdRes
import ui.binding2.ServiceInfoBinding
import androidx.viewbinding.ViewBindings
/**
 * Binds the views of the home fragment layout. Every listed view is required; the first one
 * that is missing fails the binding with its resource name.
 */
object HomeLayoutBinder : (View) -> FragmentHomeBinding {

    /**
     * The root must be a RelativeLayout because it is cast as one after the lookups. Any other
     * root type throws a ClassCastException, but only after every listed child has been found.
     */
    override fun invoke(view: View): FragmentHomeBinding {
        // Each lookup uses the elvis operator, so a null result goes to missingView. Because
        // missingView returns Nothing, every vN keeps a non-null type.
        val v0 = ViewBindings.findChildViewById<CardView>(view, ViewIdRes.cv_single_service) ?: missingView(view, ViewIdRes.cv_single_service)
        val v1 = ViewBindings.findChildViewById<RasioImageView>(view, ViewIdRes.iv_header) ?: missingView(view, ViewIdRes.iv_header)
        val v2 = ViewBindings.findChildViewById<ImageView>(view, ViewIdRes.iv_kabkot_logo) ?: missingView(view, ViewIdRes.iv_kabkot_logo)
        val v3 = ViewBindings.findChildViewById<ImageView>(view, ViewIdRes.iv_notif) ?: missingView(view, ViewIdRes.iv_notif)
        val v4 = ViewBindings.findChildViewById<ImageView>(view, ViewIdRes.iv_notif_new) ?: missingView(view, ViewIdRes.iv_notif_new)
        val v5 = ViewBindings.findChildViewById<ImageView>(view, ViewIdRes.iv_sponsor) ?: missingView(view, ViewIdRes.iv_sponsor)
        val v6 = ViewBindings.findChildViewById<LinearLayout>(view, ViewIdRes.ll_blog_not_found) ?: missingView(view, ViewIdRes.ll_blog_not_found)
        val v7 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ViewIdRes.ll_contact) ?: missingView(view, ViewIdRes.ll_contact)
        val v8 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ViewIdRes.ll_custom_home) ?: missingView(view, ViewIdRes.ll_custom_home)
        val v9 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ViewIdRes.ll_daily_services) ?: missingView(view, ViewIdRes.ll_daily_services)
        val v10 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ViewIdRes.ll_gov_services) ?: missingView(view, ViewIdRes.ll_gov_services)
        val v11 = ViewBindings.findChildViewById<LinearLayout>(view, ViewIdRes.ll_header) ?: missingView(view, ViewIdRes.ll_header)
        val v12 = ViewBindings.findChildViewById<LinearLayout>(view, ViewIdRes.ll_kabkot) ?: missingView(view, ViewIdRes.ll_kabkot)
        val v13 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ViewIdRes.ll_news) ?: missingView(view, ViewIdRes.ll_news)
        // Found as a plain View because only its children are used. ServiceInfoBinding.bind on the
        // next line builds the nested binding from it.
        val v14 = ViewBindings.findChildViewById<View>(view, ViewIdRes.ll_single_services) ?: missingView(view, ViewIdRes.ll_single_services)
        // The nested binding is built at this point in the sequence, before the lookups from
        // ll_tax_services onward run.
        val serviceInfo = ServiceInfoBinding.bind(v14)
        val v15 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ViewIdRes.ll_tax_services) ?: missingView(view, ViewIdRes.ll_tax_services)
        val v16 = ViewBindings.findChildViewById<LottieAnimationView>(view, ViewIdRes.lv_loading) ?: missingView(view, ViewIdRes.lv_loading)
        val v17 = ViewBindings.findChildViewById<NestedScrollView>(view, ViewIdRes.nv_detail) ?: missingView(view, ViewIdRes.nv_detail)
        val v18 = ViewBindings.findChildViewById<RelativeLayout>(view, ViewIdRes.rl_notif) ?: missingView(view, ViewIdRes.rl_notif)
        // The root is not searched with findChildViewById. It is cast directly and becomes the
        // first constructor argument below.
        val v19 = view as RelativeLayout
        val v20 = ViewBindings.findChildViewById<RecyclerView>(view, ViewIdRes.rv_blog) ?: missingView(view, ViewIdRes.rv_blog)
        val v21 = ViewBindings.findChildViewById<RecyclerView>(view, ViewIdRes.rv_contact) ?: missingView(view, ViewIdRes.rv_contact)
        val v22 = ViewBindings.findChildViewById<RecyclerView>(view, ViewIdRes.rv_daily_service) ?: missingView(view, ViewIdRes.rv_daily_service)
        val v23 = ViewBindings.findChildViewById<RecyclerView>(view, ViewIdRes.rv_gov_service) ?: missingView(view, ViewIdRes.rv_gov_service)
        val v24 = ViewBindings.findChildViewById<RecyclerView>(view, ViewIdRes.rv_tax_service) ?: missingView(view, ViewIdRes.rv_tax_service)
        val v25 = ViewBindings.findChildViewById<TextView>(view, ViewIdRes.tv_copyright) ?: missingView(view, ViewIdRes.tv_copyright)
        val v26 = ViewBindings.findChildViewById<TextView>(view, ViewIdRes.tv_edit_kabkot) ?: missingView(view, ViewIdRes.tv_edit_kabkot)
        val v27 = ViewBindings.findChildViewById<TextView>(view, ViewIdRes.tv_initial) ?: missingView(view, ViewIdRes.tv_initial)
        val v28 = ViewBindings.findChildViewById<TextView>(view, ViewIdRes.tv_kabkot_name) ?: missingView(view, ViewIdRes.tv_kabkot_name)
        val v29 = ViewBindings.findChildViewById<TextView>(view, ViewIdRes.tv_more) ?: missingView(view, ViewIdRes.tv_more)
        val v30 = ViewBindings.findChildViewById<TextView>(view, ViewIdRes.tv_name) ?: missingView(view, ViewIdRes.tv_name)
        val v31 = ViewBindings.findChildViewById<TextView>(view, ViewIdRes.tv_tax_service_status) ?: missingView(view, ViewIdRes.tv_tax_service_status)
        // Arguments are positional and must follow FragmentHomeBinding's parameter order (the root
        // first). Swapping two views of the same type still compiles but binds the wrong view.
        return FragmentHomeBinding(v19, v0, v4, v5, v6,
            v7, v9, v10, v12,
            v13, serviceInfo, v15, v16, v18,
            v20, v21, v22, v23, v24,
            v25, v27, v28, v29, v30)
    }

    /**
     * Returns Nothing, so callers can place it on the right of ?: and keep non-null types.
     * getResourceName gives the full package:type/entry name. If the id is not a known resource,
     * getResourceName itself throws Resources.NotFoundException instead of this exception.
     */
    private fun missingView(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
