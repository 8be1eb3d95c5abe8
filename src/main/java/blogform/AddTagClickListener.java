package blogform;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_utils.databinding.FragmentCreateBlogBinding;
import com.valdevel.feature_utils.ui.blog.create.CreateBlogFragment;

import id.fendador.bitung.R;
import ui.LoadingIndicator;

/** Adds the typed tag as a removable chip (create screen). */
public final class AddTagClickListener implements View.OnClickListener {
    public final CreateBlogFragment fragment;

    public AddTagClickListener(View view, CreateBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        FragmentCreateBlogBinding binding = fragment.getBinding();
        String tag = binding.tagEdit.getText().toString().trim();
        if (TextUtils.isEmpty(tag)) return;
        binding.tagLabel.setError(null);
        Chip chip = new Chip(fragment.requireContext());
        chip.setText(tag);
        chip.setCloseIconVisible(true);
        chip.setChipIconTintResource(R.color.white_4);
        chip.setClickable(true);
        chip.setCheckable(false);
        chip.setCheckedIconVisible(false);
        binding.tagGroup.addView(chip);
        chip.setOnCloseIconClickListener(binding.tagGroup::removeView);
        binding.tagEdit.setText(null);
    }
}
