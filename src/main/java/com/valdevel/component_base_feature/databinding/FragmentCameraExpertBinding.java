package com.valdevel.component_base_feature.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdevel.component_base_feature.R;

/** The views of fragment_camera_expert: the close button and the grid of photos. */
public final class FragmentCameraExpertBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivClose;
    public final RecyclerView rvUploadPictures;

    private FragmentCameraExpertBinding(LinearLayout rootView, ImageView ivClose, RecyclerView rvUploadPictures) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvUploadPictures = rvUploadPictures;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCameraExpertBinding bind(View rootView) {
        int id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.rv_upload_pictures;
            RecyclerView rvUploadPictures = ViewBindings.findChildViewById(rootView, id);
            if (rvUploadPictures != null) {
                return new FragmentCameraExpertBinding((LinearLayout) rootView, ivClose, rvUploadPictures);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
