package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdevel.feature_smartgov_lite.R;

/** Binding of layout fragment_myrequest: a searchable, refreshable list with an empty-state box. */
public final class FragmentMyrequestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Container container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final EditText searchInput;
    /** The same views under the names the my-requests screen reads. */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final Container requestNotFound;

    private FragmentMyrequestBinding(@NonNull LinearLayout rootView, @NonNull Container container,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull EditText searchInput) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchInput = searchInput;
        this.swipeRefresh = refreshLayout;
        this.requestNotFound = container;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyrequestBinding bind(@NonNull View rootView) {
        LinearLayout box = ViewBindings.findChildViewById(rootView, R.id.container);
        return new FragmentMyrequestBinding((LinearLayout) rootView,
                new Container(box, ViewBindings.findChildViewById(box, R.id.image),
                        ViewBindings.findChildViewById(box, R.id.title),
                        ViewBindings.findChildViewById(box, R.id.message)),
                ViewBindings.findChildViewById(rootView, R.id.recycler_view),
                ViewBindings.findChildViewById(rootView, R.id.refresh_layout),
                ViewBindings.findChildViewById(rootView, R.id.search_input));
    }

    /** The empty-state box: its picture, title and message. */
    public static final class Container implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;
        @NonNull
        public final ImageView image;
        @NonNull
        public final TextView title;
        @NonNull
        public final TextView message;
        public final ImageView notFoundImage;
        public final TextView notFoundTitleText;
        public final TextView notFoundDetailText;
        public final LinearLayout notFoundLayout;

        Container(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView title,
                @NonNull TextView message) {
            this.rootView = rootView;
            this.image = image;
            this.title = title;
            this.message = message;
            this.notFoundImage = image;
            this.notFoundTitleText = title;
            this.notFoundDetailText = message;
            this.notFoundLayout = rootView;
        }

        @NonNull
        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }
}
