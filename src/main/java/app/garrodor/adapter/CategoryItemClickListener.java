/*
 * Forwards a tap on a category row to the adapter's CategorySelectListener with the category bound
 * at that time. Before that, it calls LoadingIndicator.handleClick when the view has a context.
 */
package app.garrodor.adapter;

import android.view.View;

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao;

import com.valdevel.core.ValdevelApp;

import ui.LoadingIndicator;

public final class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final CategoryDomainDao category;

    public CategoryItemClickListener(View view, CategoryAdapter adapter, CategoryDomainDao category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        adapter.listener.onCategorySelected(category);
    }
}
