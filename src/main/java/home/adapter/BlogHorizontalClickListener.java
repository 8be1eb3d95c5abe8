/*
 * Handles a tap on a horizontal blog card by building the blog detail URI from a string resource
 * and navigating to it through the adapter's fragment.
 */
package home.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_utils.data.BlogDomainDao;

import id.fendador.feature_installer.ui.home.HomeFragment;
import ui.LoadingIndicator;

public final class BlogHorizontalClickListener implements View.OnClickListener {

    public final BlogHorizontalAdapter adapter;
    public final BlogDomainDao blog;

    public BlogHorizontalClickListener(View view, BlogHorizontalAdapter adapter, BlogDomainDao blog) {
        this.adapter = adapter;
        this.blog = blog;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (context != null) LoadingIndicator.handleClick(view, ValdevelApp.instance, view);

        // The adapter's fragment must be a HomeFragment at runtime or the cast throws; if its view
        // is gone the tap is ignored.
        HomeFragment fragment = (HomeFragment) adapter.fragment;
        if (fragment.getView() == null) return;

        // The title is URL-encoded first, so a title such as Tax News enters the URI as
        // Tax%20News.
        Uri uri = Uri.parse(fragment.getString(app.resources.StringResources.feature_tax_utils_blog_detail, blog.getId(), Uri.encode(blog.getTitle())));
        fragment.navigateToUri(true, uri);
    }
}
