/*
 * Binds a searchable list screen whose root is a SwipeRefreshLayout: bind looks up the search
 * field, header, list and empty-state views under that root and hands them to the constructor.
 * Each lookup must succeed before the next one runs, and the first missing id aborts with a
 * NullPointerException naming it. Unlike the bindings that call getRootView, getRoot here returns
 * the refresh layout it was given, which after bind is the very view that was passed in.
 */
package app.velsator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {

    public final Button emptyReloadButton;

    public final EditText searchEdit;

    public final ImageView emptyImage;

    public final LinearLayout emptyLayout;

    public final LinearLayout headerLayout;

    public final RecyclerView calviTroList;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView emptyDetailText;

    public final TextView emptyTitleText;

    public SearchListBinding(Button emptyReloadButton, EditText searchEdit, ImageView emptyImage, LinearLayout emptyLayout, LinearLayout headerLayout, RecyclerView calviTroList, SwipeRefreshLayout refreshLayout, TextView emptyDetailText, TextView emptyTitleText) {
        this.emptyReloadButton = emptyReloadButton;
        this.searchEdit = searchEdit;
        this.emptyImage = emptyImage;
        this.emptyLayout = emptyLayout;
        this.headerLayout = headerLayout;
        this.calviTroList = calviTroList;
        this.refreshLayout = refreshLayout;
        this.emptyDetailText = emptyDetailText;
        this.emptyTitleText = emptyTitleText;
    }

    /**
     * Returns the stored refresh layout as it is, typed as SwipeRefreshLayout so callers need no
     * cast.
     */
    @Override
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }

    /**
     * The order of lookups fixes which id is reported when several are missing: only the first
     * absent one in this sequence reaches the message.
     */
    public static SearchListBinding bind(View view) {
        int id = app.resources.ViewIds.btn_empty_reload;
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = app.resources.ViewIds.et_search;
            EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = app.resources.ViewIds.iv_empty;
                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = app.resources.ViewIds.ll_empty;
                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = app.resources.ViewIds.ll_header;
                        LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            // The list is found under rv_local_gov but stored in the field
                            // calviTroList.
                            id = app.resources.ViewIds.rv_local_gov;
                            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                // The root is cast here, between the list lookup and the
                                // empty-text lookups. A root that is not a SwipeRefreshLayout
                                // throws ClassCastException at this point, before tv_empty_detail
                                // is ever searched.
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                                id = app.resources.ViewIds.tv_empty_detail;
                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = app.resources.ViewIds.tv_empty_title;
                                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        return new SearchListBinding(button, editText, imageView, linearLayout, linearLayout2, recyclerView, swipeRefreshLayout, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id assigned, which is the one whose lookup returned null; for
        // example, a missing tv_empty_title yields a message ending in that entry's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
