package app.velsator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import util.ViewBindingUtils;
import binding.ViewBinding;
import resources.ViewIdRes;

/**
 * Views of a searchable list with an empty state. The root view is the SwipeRefreshLayout, so
 * refreshLayout is the root rather than a child.
 */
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
     * All eight child lookups are required. The first missing one throws NullPointerException with
     * its resource name, and a view of the wrong class throws ClassCastException.
     */
    public static SearchListBinding bind(View view) {
        int id = ViewIdRes.btn_empty_reload;
        Button button = (Button) ViewBindingUtils.findChildViewById(view, id);
        if (button != null) {
            id = ViewIdRes.et_search;
            EditText editText = (EditText) ViewBindingUtils.findChildViewById(view, id);
            if (editText != null) {
                id = ViewIdRes.iv_empty;
                ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(view, id);
                if (imageView != null) {
                    id = ViewIdRes.ll_empty;
                    LinearLayout linearLayout = (LinearLayout) ViewBindingUtils.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = ViewIdRes.ll_header;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindingUtils.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            id = ViewIdRes.rv_local_gov;
                            RecyclerView recyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(view, id);
                            if (recyclerView != null) {
                                // The root must be a SwipeRefreshLayout, or this cast throws
                                // ClassCastException. It is not searched for by id.
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                                id = ViewIdRes.tv_empty_detail;
                                TextView textView = (TextView) ViewBindingUtils.findChildViewById(view, id);
                                if (textView != null) {
                                    id = ViewIdRes.tv_empty_title;
                                    TextView textView2 = (TextView) ViewBindingUtils.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        // The two LinearLayouts go in as empty then header, and
                                        // the two TextViews as detail then title. Swapping them
                                        // would compile but bind the wrong views.
                                        return new SearchListBinding(button, editText, imageView, linearLayout, linearLayout2, recyclerView, swipeRefreshLayout, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still names the lookup that failed, because each step reassigns it before searching.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
