package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdevel.feature_smartgov_lite.R;

/** The views of fragment_notification: the list, its pull-to-refresh and the empty state. */
public final class FragmentNotificationBinding implements ViewBinding {
    public final LinearLayout layoutEmpty;
    public final RecyclerView rvNotification;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvEmptyMessage;
    public final TextView tvEmptyTitle;

    public FragmentNotificationBinding(LinearLayout layoutEmpty, RecyclerView rvNotification,
            SwipeRefreshLayout swipeRefresh, TextView tvEmptyMessage, TextView tvEmptyTitle) {
        this.layoutEmpty = layoutEmpty;
        this.rvNotification = rvNotification;
        this.swipeRefresh = swipeRefresh;
        this.tvEmptyMessage = tvEmptyMessage;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return swipeRefresh;
    }

    /** Checks the required children in layout order; the exception names the first missing one. */
    public static FragmentNotificationBinding bind(View view) {
        int id = R.id.iv_task_not_found;
        if (ViewBindings.<ImageView>findChildViewById(view, id) != null) {
            id = R.id.ll_parent;
            if (ViewBindings.<LinearLayout>findChildViewById(view, id) != null) {
                id = R.id.ll_task_not_found;
                LinearLayout llTaskNotFound = ViewBindings.findChildViewById(view, id);
                if (llTaskNotFound != null) {
                    id = R.id.rv_task;
                    RecyclerView rvTask = ViewBindings.findChildViewById(view, id);
                    if (rvTask != null) {
                        id = R.id.tv_task_not_found_subtitle;
                        TextView subtitle = ViewBindings.findChildViewById(view, id);
                        if (subtitle != null) {
                            id = R.id.tv_task_not_found_title;
                            TextView title = ViewBindings.findChildViewById(view, id);
                            if (title != null) {
                                return new FragmentNotificationBinding(llTaskNotFound, rvTask, (SwipeRefreshLayout) view, subtitle, title);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
