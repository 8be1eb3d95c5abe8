/*
 * Turns an inflated blog screen root into a FragmentBlogBinding by looking up each child view by
 * resource id in a fixed order. Each lookup is nested inside the success of the one before it.
 * When any lookup returns null, control falls out of the nesting to the end. The root view itself
 * is cast and used as the refresh field.
 */
package blog2

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.FragmentBlogBinding
import androidx.viewbinding.ViewBindings.findChildViewById
import app.resources.ViewIds as ViewIdRes
// Binds the blog screen layout; throws when a required child view is missing.
object BlogBinder : (View) -> FragmentBlogBinding {
    override fun invoke(view: View): FragmentBlogBinding {
        // id is reassigned before every lookup, so after a failed lookup it still holds the id of
        // the first missing view, and the error at the end names that view.
        var id: Int
        id = ViewIdRes.btn_empty_reload
        var btnEmptyReload = findChildViewById<Button>(view, id)
        if (btnEmptyReload != null) {
            id = ViewIdRes.iv_empty
            val ivEmpty = findChildViewById<ImageView>(view, id)
            if (ivEmpty != null) {
                id = ViewIdRes.ll_empty
                val llEmpty = findChildViewById<LinearLayout>(view, id)
                if (llEmpty != null) {
                    id = ViewIdRes.rl_parent
                    val rlParent = findChildViewById<RelativeLayout>(view, id)
                    if (rlParent != null) {
                        id = ViewIdRes.rv_blog
                        val rvBlog = findChildViewById<RecyclerView>(view, id)
                        if (rvBlog != null) {
                            // This cast does not use the missing-view path. A root that is not a
                            // SwipeRefreshLayout throws ClassCastException here instead of the
                            // NullPointerException below.
                            val rlRefresh = view as SwipeRefreshLayout
                            id = ViewIdRes.tv_empty_detail
                            val tvEmptyDetail = findChildViewById<TextView>(view, id)
                            if (tvEmptyDetail != null) {
                                id = ViewIdRes.tv_empty_title
                                val tvEmptyTitle = findChildViewById<TextView>(view, id)
                                if (tvEmptyTitle != null) {

                                    // Arguments are passed by position, so their order must match
                                    // the FragmentBlogBinding constructor's parameter order.
                                    return FragmentBlogBinding(
                                        btnEmptyReload,
                                        ivEmpty,
                                        llEmpty,
                                        rlParent,
                                        rvBlog,
                                        rlRefresh,
                                        tvEmptyDetail,
                                        tvEmptyTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the numeric id
        // into its resource name for the message.
        val name = view.resources.getResourceName(id)
        throw kotlin.NullPointerException("Missing required view with ID: ".plus(name))
    }
}
