/*
 * Opens the detail screen for one blog record when its row is tapped, by building a URI from a
 * string resource and asking the adapter's fragment to navigate to it.
 */
package home.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_utils.data.BlogDomainDao;
import com.valdevel.feature_utils.ui.blog.BlogFragment;

import ui.LoadingIndicator;

public final class BlogClickListener implements View.OnClickListener {

    public final BlogAdapter adapter;
    public final BlogDomainDao blog;

    public BlogClickListener(View view, BlogAdapter adapter, BlogDomainDao blog) {
        this.adapter = adapter;
        this.blog = blog;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (context != null) LoadingIndicator.handleClick(view, ValdevelApp.instance, view);

        // The adapter's fragment must be a BlogFragment at runtime or this cast throws; with no
        // fragment view the tap is dropped after the loading call.
        BlogFragment fragment = (BlogFragment) adapter.fragment;
        if (fragment.getView() == null) return;

        Uri uri = Uri.parse(fragment.getString(app.resources.StringResources.feature_tax_utils_blog_detail, blog.getId(), Uri.encode(blog.getTitle())));
        fragment.navigateToUri(true, uri);
    }
}
