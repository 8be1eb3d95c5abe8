package com.valdevel.feature_user.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of fragment_activity: the list of transactions (made by app.ui.binding.FragmentActivityBindingFunction). */
public final class FragmentActivityBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    public FragmentActivityBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** The layout's root, which holds the list. */
    @Override
    public View getRoot() {
        return (View) recyclerView.getParent();
    }
}
