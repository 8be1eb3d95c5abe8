/*
 * Click listener that hands its stored category to a callback, after LoadingIndicator.handleClick
 * when the view has a context.
 */
package app.garrodor.adapter;

import android.view.View;

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao;

import com.valdevel.core.ValdevelApp;

import ui.LoadingIndicator;

import kotlin.jvm.functions.Function1;

public final class CategoryTapListener implements View.OnClickListener {
    public final Function1 callback;
    public final CategoryDomainDao dao;

    public CategoryTapListener(View view, Function1 function1, CategoryDomainDao categoryDomainDao) {
        this.callback = function1;
        this.dao = categoryDomainDao;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // Invoked whether or not the context check passed; the view given to the constructor is
        // dropped.
        this.callback.invoke(this.dao);
    }
}
