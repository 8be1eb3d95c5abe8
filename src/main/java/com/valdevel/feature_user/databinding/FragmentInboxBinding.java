package com.valdevel.feature_user.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of fragment_inbox: the list of messages (made by inbox.binding.InboxBindingFunction). */
public final class FragmentInboxBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    public FragmentInboxBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** The layout's root, whose only child is the list. */
    @Override
    public View getRoot() {
        return (View) recyclerView.getParent();
    }
}
