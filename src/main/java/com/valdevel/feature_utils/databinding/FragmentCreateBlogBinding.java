package com.valdevel.feature_utils.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.resources.ViewIds;

/** The views of fragment_create_blog, the form that writes and edits a blog post. */
public final class FragmentCreateBlogBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView titleLabel;
    public final EditText titleEdit;
    public final TextView articleLabel;
    public final EditText articleEdit;
    public final TextView categoryLabel;
    public final Spinner categorySpinner;
    public final TextView tagLabel;
    public final EditText tagEdit;
    public final RelativeLayout addTagLayout;
    public final ChipGroup tagGroup;
    public final TextView attachmentLabel;
    public final ImageView attachmentImage;
    public final LinearLayout statusLayout;
    public final TextView statusView;
    public final SwitchCompat statusSwitch;
    public final Button saveButton;

    private FragmentCreateBlogBinding(ScrollView rootView, View[] v) {
        this.rootView = rootView;
        titleLabel = (TextView) v[0];
        titleEdit = (EditText) v[1];
        articleLabel = (TextView) v[2];
        articleEdit = (EditText) v[3];
        categoryLabel = (TextView) v[4];
        categorySpinner = (Spinner) v[5];
        tagLabel = (TextView) v[6];
        tagEdit = (EditText) v[7];
        addTagLayout = (RelativeLayout) v[8];
        tagGroup = (ChipGroup) v[9];
        attachmentLabel = (TextView) v[10];
        attachmentImage = (ImageView) v[11];
        statusLayout = (LinearLayout) v[12];
        statusView = (TextView) v[13];
        statusSwitch = (SwitchCompat) v[14];
        saveButton = (Button) v[15];
    }

    public static FragmentCreateBlogBinding bind(View view) {
        int[] ids = {ViewIds.tv_title, ViewIds.et_title, ViewIds.tv_article, ViewIds.et_article,
                ViewIds.tv_category, ViewIds.sp_category, ViewIds.tv_tag, ViewIds.et_tag, ViewIds.rl_add_tag,
                ViewIds.cg_tag, ViewIds.tv_attachment, ViewIds.iv_attachment, ViewIds.ll_status,
                ViewIds.tv_status, ViewIds.sw_status, ViewIds.btn_save};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentCreateBlogBinding((ScrollView) view, views);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
