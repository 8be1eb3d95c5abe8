/*
 * Builds a FragmentSearchSolmedorBinding from an inflated view by finding each required child by
 * ID in a fixed order: et_search, iv_empty, ll_content, ll_empty, rv_local_gov, tv_empty_detail,
 * tv_empty_title. Each lookup runs inside the previous one's non-null branch, so the binding is
 * created only when every child was found. The first missing child stops the chain with a
 * NullPointerException that names its resource. A root that is not a LinearLayout fails with a
 * ClassCastException instead.
 */
package search.solmedor.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources.ViewIds
import com.valdevel.feature_tax_object.databinding.FragmentSearchSolmedorBinding

/**
 * Because the object is itself a (View) -> FragmentSearchSolmedorBinding function, it can be
 * passed wherever such a binder function is expected, and it keeps no state between calls.
 */
object SearchSolmeDorBinder : (View) -> FragmentSearchSolmedorBinding {
    override fun invoke(view: View): FragmentSearchSolmedorBinding {
        // Every let here yields Unit when its view is null, because the empty then-branch is
        // taken. Control then falls to the throw placed right after that let block.
        ViewBindings.findChildViewById<AppCompatAutoCompleteTextView>(view, ViewIds.et_search).let { etSearch ->
            if (etSearch == null) {
            } else {
                // Reached only once etSearch is found. If iv_empty is absent, the chain stops at
                // the throw after this block, so the later views are never looked up.
                ViewBindings.findChildViewById<ImageView>(view, ViewIds.iv_empty).let { ivEmpty ->
                    if (ivEmpty == null) {
                    } else {
                        // ll_content is required too. Without it the call throws for ll_content
                        // before ll_empty is searched.
                        ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.ll_content).let { llContent ->
                            if (llContent == null) {
                            } else {
                                // ll_empty is required, and its absence is reported before the
                                // root cast and the recycler lookup run.
                                ViewBindings.findChildViewById<LinearLayout>(
                                    view,
                                    ViewIds.ll_empty
                                ).let { llEmpty ->
                                    if (llEmpty == null) {
                                    } else {
                                        // the root of this layout must be a LinearLayout
                                        (view as LinearLayout).let { root ->
                                            ViewBindings.findChildViewById<RecyclerView>(root, ViewIds.rv_local_gov).let { rvCalviTro ->
                                                if (rvCalviTro == null) {
                                                } else {
                                                    // The text views are searched from view again. root
                                                    // is the same object cast to LinearLayout, so both
                                                    // searches cover the same tree.
                                                    ViewBindings.findChildViewById<TextView>(view, ViewIds.tv_empty_detail).let { tvEmptyDetail ->
                                                        if (tvEmptyDetail == null) {
                                                        } else {
                                                            // tv_empty_title is the last lookup; once it is
                                                            // found, all seven looked-up views are known to be
                                                            // non-null.
                                                            ViewBindings.findChildViewById<TextView>(
                                                                view,
                                                                ViewIds.tv_empty_title
                                                            ).let { tvEmptyTitle ->
                                                                if (tvEmptyTitle == null) {
                                                                } else {
                                                                    // The binding takes root, the LinearLayout form of
                                                                    // view, followed by the found children in this
                                                                    // constructor order.
                                                                    return FragmentSearchSolmedorBinding(
                                                                        root,
                                                                        etSearch,
                                                                        ivEmpty,
                                                                        llEmpty,
                                                                        rvCalviTro,
                                                                        tvEmptyDetail,
                                                                        tvEmptyTitle
                                                                    )
                                                                }
                                                                // Each throw builds its message by appending
                                                                // getResourceName of the ID, which gives the
                                                                // package:type/name form of the resource. For
                                                                // example, a missing title reports the full
                                                                // tv_empty_title resource name.
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: ".plus(
                                                                        view.resources.getResourceName(
                                                                            ViewIds.tv_empty_title
                                                                        )
                                                                    )
                                                                )
                                                            }
                                                        }
                                                        // Reached only when tv_empty_detail was null, since
                                                        // the found branch always returns or throws inside.
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ".plus(
                                                                view.resources.getResourceName(
                                                                    ViewIds.tv_empty_detail
                                                                )
                                                            )
                                                        )
                                                    }
                                                }
                                                // Raised when no RecyclerView with ID rv_local_gov
                                                // is under root.
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        view.resources.getResourceName(
                                                            ViewIds.rv_local_gov
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            view.resources.getResourceName(
                                                ViewIds.ll_empty
                                            )
                                        )
                                    )
                                }
                            }
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view.resources.getResourceName(
                                        ViewIds.ll_content
                                    )
                                )
                            )
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                ViewIds.iv_empty
                            )
                        )
                    )
                }
            }
            // Reached only when et_search, the first check, is missing; every deeper failure has
            // already thrown inside the else branch.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(ViewIds.et_search)))
        }
    }
}
