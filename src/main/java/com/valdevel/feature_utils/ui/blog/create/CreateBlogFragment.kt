/*
 * Collects a new blog's title, article, category, tags and image, then submits it through
 * BlogViewModel. onViewReady loads the categories under a one-shot BlogStateObserver. Click
 * listeners drive tag entry, image picking and saving, and onFileReady stores the picked path and
 * previews it. validateAndSubmit checks every field and launches fetchBlogsByCategory. navigateUp
 * reports a "CREATE_BLOG" result when hasPendingSubmit is set, so the blog list reloads.
 */
package com.valdevel.feature_utils.ui.blog.create

import android.content.pm.PackageManager
import android.text.TextUtils
import blog2.fetchBlogsByCategory
import blog2.fetchCategories
import blogform.AddTagClickListener
import blogform.AttachmentClickListener
import blogform.BlogStateObserver
import blogform.ImageClickListener
import blogform.SaveClickListener
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_utils.R
import com.valdevel.feature_utils.databinding.FragmentCreateBlogBinding
import com.valdevel.feature_utils.ui.blog.BlogViewModel
import com.google.android.material.chip.Chip
import app.fragment.actions.ViewBindingProperty
import app.download.FileUtils
import app.image.ImageUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateBlogFragment : BaseAppFragment() {

    override fun getLayoutId() = R.layout.fragment_create_blog

    var imagePath: String? = null

    val viewModel: BlogViewModel by viewModel()

    val binding by ViewBindingProperty(FragmentCreateBlogBinding::bind)
    /**
     * When true, onFragmentReady leaves the screen and navigateUp hands back the "CREATE_BLOG"
     * result.
     */
    var hasPendingSubmit = false

    override fun setupListeners() {
        binding.addTagLayout.let { view ->
            view.setOnClickListener(AddTagClickListener(view, this))
        }
        binding.attachmentImage.let { view ->
            view.setOnClickListener(AttachmentClickListener(view, this))
        }
        binding.saveButton.let { view ->
            view.setOnClickListener(SaveClickListener(view, this))
        }
        headerView()?.let { view ->
            view.setOnClickListener(ImageClickListener(view, this))
        }
    }

    override fun onInitData() = Unit

    override fun onInitialize() {
        if (requireArguments().containsKey(getString(R.string.pass_id))) {
            // the passed id is read but not used
            requireArguments().getInt(getString(R.string.pass_id), -1)
        }
    }

    override fun onViewReady() {
        observeCategories()
    }

    fun observeCategories() {
        viewModel.loadingState.observeOnce(this, BlogStateObserver(this, 0))
        viewModel.launchCoroutine { viewModel.fetchCategories() }
    }

    override fun onFragmentReady() {
        if (hasPendingSubmit) {
            navigateUp()
            return
        }
    }

    override fun onFileReady(filePath: String?) {
        imagePath = filePath
        // A non-image file stays in imagePath but is not previewed and keeps any attachment error;
        // validateAndSubmit rejects it later.
        if (FileUtils.isImageFile(filePath)) {
            binding.attachmentLabel.error = null
            ImageUtils.loadImage(
                context, imagePath, null, true,
                binding.attachmentImage,
                R.drawable.img_add_dash,
                R.drawable.img_add_dash,
                null
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 124 is the same code passed to FileUtils.requestStoragePermissions. An empty
        // grantResults array counts as no denials.
        if (requestCode == 124) {
            var denyCount = 0
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    denyCount++
                }
            }
            if (denyCount == 0) {
                // The file picker opens only when every permission was granted and
                // requestStoragePermissions then returns true.
                if (FileUtils.requestStoragePermissions(this, 124)) {
                    requireContext()
                    pickFilesWithPermission(true)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        navigate(
            getString(R.string.create_blog), null, BaseActivity.TITLE_COLOR
        )
    }

    override fun navigateUp() {
        // BlogFragment observes this key in onStartExtra and reloads its list.
        if (hasPendingSubmit) setResult("CREATE_BLOG", "CREATE_BLOG")
        super.navigateUp()
    }

    companion object {
        /**
         * Every field check runs before the decision, so all missing fields are marked at once.
         * Each label's error is cleared first, so a corrected field loses its old message.
         */
        fun validateAndSubmit(fragment: CreateBlogFragment) {
            with(fragment) {
                val isEmpty = getString(R.string.mandatory)
                var isFormValid = true

                binding.titleLabel.error = null
                if (TextUtils.isEmpty(binding.titleEdit.text)) {
                    binding.titleLabel.error = isEmpty
                    isFormValid = false
                }

                binding.articleLabel.error = null
                if (TextUtils.isEmpty(binding.articleEdit.text)) {
                    binding.articleLabel.error = isEmpty
                    isFormValid = false
                }

                binding.categoryLabel.error = null
                // A spinner with no adapter or no entries counts as no category chosen.
                if ((binding.categorySpinner.adapter?.count ?: 0) <= 0) {
                    binding.categoryLabel.error = isEmpty
                    isFormValid = false
                }

                binding.tagLabel.error = null
                if (binding.tagGroup.childCount == 0) {
                    binding.tagLabel.error = isEmpty
                    isFormValid = false
                }

                binding.attachmentLabel.error = null
                // A missing or non-image attachment returns at once without submitting, even when
                // every other field passed.
                if (TextUtils.isEmpty(imagePath) || !FileUtils.isImageFile(imagePath)) {
                    binding.attachmentLabel.error = isEmpty
                    return
                }

                if (isFormValid) {
                    val blogTags = ArrayList<String>()
                    for (bi in 0 until binding.tagGroup.childCount) {
                        val fl = binding.tagGroup.getChildAt(bi)
                        if (fl is Chip) {
                            fl.text?.let {
                                // Only Chip children are read, and spaces become hyphens, so "tax
                                // tips" is sent as "tax-tips".
                                blogTags.add(it.toString().replace(" ", "-", false))
                            }
                        }
                    }
                    // The error observer is attached before the submit coroutine is launched.
                    viewModel.errorState.observeOnce(fragment, BlogStateObserver(fragment, 1))
                    // The category is sent as the spinner position, not as a category id.
                    val categoryIndex = binding.categorySpinner.selectedItemPosition
                    val title = binding.titleEdit.text.toString()
                    val article = binding.articleEdit.text.toString()
                    // imagePath is non-empty here, because the attachment check returns otherwise.
                    val path = imagePath!!
                    // The form values were copied into locals before launch, so the coroutine uses
                    // the contents at the moment of saving.
                    viewModel.launchCoroutine {
                        viewModel.fetchBlogsByCategory(categoryIndex, title, article, blogTags, path)
                    }
                }
            }
        }
    }
}
