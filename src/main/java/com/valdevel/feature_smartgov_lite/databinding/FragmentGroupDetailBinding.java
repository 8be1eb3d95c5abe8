package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_group_detail (app.group.GroupDetailBinder binds them). The screen and the
 * hubs name them differently, so both names are kept: button = btnUpdateUnsendFile,
 * layout = formContainer = llFormBuilder, scrollView = nvDetail, recyclerView = rvDocument.
 */
public final class FragmentGroupDetailBinding implements ViewBinding {
    public final Button btnUpdateUnsendFile;
    public final Button button;
    public final LinearLayout llFormBuilder;
    public final LinearLayout layout;
    public final LinearLayout formContainer;
    public final NestedScrollView nvDetail;
    public final NestedScrollView scrollView;
    public final RecyclerView rvDocument;
    public final RecyclerView recyclerView;

    public FragmentGroupDetailBinding(Button btnUpdateUnsendFile, LinearLayout llFormBuilder, NestedScrollView nvDetail,
            RecyclerView rvDocument) {
        this.btnUpdateUnsendFile = btnUpdateUnsendFile;
        this.button = btnUpdateUnsendFile;
        this.llFormBuilder = llFormBuilder;
        this.layout = llFormBuilder;
        this.formContainer = llFormBuilder;
        this.nvDetail = nvDetail;
        this.scrollView = nvDetail;
        this.rvDocument = rvDocument;
        this.recyclerView = rvDocument;
    }

    @Override
    public View getRoot() {
        return (View) btnUpdateUnsendFile.getParent();
    }
}
