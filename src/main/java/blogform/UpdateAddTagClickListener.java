package blogform;

import android.text.TextUtils;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_utils.ui.blog.create.UpdateBlogFragment;

import ui.LoadingIndicator;

/** Adds the typed tag as a chip (edit screen). */
public final class UpdateAddTagClickListener implements View.OnClickListener {
    public final UpdateBlogFragment fragment;

    public UpdateAddTagClickListener(View view, UpdateBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        String tag = fragment.getBinding().tagEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(tag)) fragment.addTagChip(tag);
    }
}
