/*
 * On click, re-fetches the area blogs by launching fetchAreaBlogs on the fragment's BlogViewModel
 * through launchCoroutine.
 */
package blog2;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_utils.ui.blog.BlogFragment;
import com.valdevel.feature_utils.ui.blog.BlogViewModel;

import ui.LoadingIndicator;

public final class BlogRefreshClickListener implements View.OnClickListener {
    public final BlogFragment fragment;

    public BlogRefreshClickListener(View view, BlogFragment blogFragment) {
        this.fragment = blogFragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        BlogViewModel viewModel = this.fragment.getViewModel();
        // The lambda captures the same viewModel instance and passes on the continuation that
        // launchCoroutine supplies.
        viewModel.launchCoroutine(continuation -> FetchAreaBlogsLambdaKt.fetchAreaBlogs(viewModel, true, continuation));
    }
}
