/*
 * Edits an existing blog on the same layout as the create screen. onStart reads the blog as JSON
 * from PreferenceStore under "UPDATE_BLOG", and onViewReady fetches the categories. When the
 * Success state arrives, handleUiState fills the spinner and then prefills the form from the
 * parsed blog. validateAndUpdate rebuilds the tags and status from the form and launches
 * searchBlogs with the blog's id. navigateUp reports "CREATE_BLOG" when hasPendingSubmit is set,
 * so the blog list reloads.
 */
package com.valdevel.feature_utils.ui.blog.create

import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import blog2.fetchCategories
import blog2.searchBlogs
import blogform.BlogStateObserver
import blogform.UpdateAddTagClickListener
import blogform.UpdateAttachmentClickListener
import blogform.UpdateImageClickListener
import blogform.UpdateSaveClickListener
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.feature_utils.R
import com.valdevel.feature_utils.databinding.FragmentCreateBlogBinding
import com.valdevel.feature_utils.ui.blog.BlogViewModel
import com.google.android.material.chip.Chip
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty
import app.constants2.ApiEndpoints
import app.download.FileUtils
import app.image.ImageUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.config.PreferenceStore
import app.blog.repository.CapitalizeFirstLetter

class UpdateBlogFragment : BaseAppFragment() {

    override fun getLayoutId() = R.layout.fragment_create_blog

    val viewModel: BlogViewModel by viewModel()

    /**
     * Set in onStart. It stays null when nothing is stored or the JSON fails to parse on the first
     * start, and the Success branch then leaves the screen.
     */
    var blog: BlogDomainDao? = null
    /**
     * Starts as the blog's thumbnailPath and is replaced when the user picks a new file.
     */
    var imagePath: String? = null
    var hasPendingSubmit = false

    val binding by ViewBindingProperty(FragmentCreateBlogBinding::bind)

    override fun setupListeners() {
        binding.addTagLayout.let { view ->
            view.setOnClickListener(UpdateAddTagClickListener(view, this))
        }
        binding.attachmentImage.let { view ->
            view.setOnClickListener(UpdateAttachmentClickListener(view, this))
        }
        binding.saveButton.let { view ->
            view.setOnClickListener(UpdateSaveClickListener(view, this))
        }
        headerView()?.let { view ->
            view.setOnClickListener(UpdateImageClickListener(view, this))
        }
    }

    override fun onInitData() {
    }

    override fun onInitialize() = Unit

    override fun onViewReady() {
        loadBlogCategories()
    }

    /**
     * Adding a chip clears the tag error because a tag now exists, then the input is emptied. The
     * chip text is what validateAndUpdate sends.
     */
    fun addTagChip(tagName: String) {
        binding.tagLabel.error = null
        val chip = Chip(requireContext()).apply {
            text = tagName
            isCloseIconVisible = true
            setChipIconTintResource(R.color.white_4)
            isClickable = true
            isCheckable = false
            isCheckedIconVisible = false
        }
        binding.tagGroup.addView(chip)
        // The close icon removes only this chip. Removing the last one makes validation flag the
        // tags again.
        chip.setOnCloseIconClickListener {
            binding.tagGroup.removeView(it)
        }
        binding.tagEdit.text = null
    }

    /**
     * IdleState shows the overlay, and the other handled states hide it. Success builds the
     * category labels and prefills the form. ErrorState and EmptyState offer a retry that fetches
     * the categories again. Any other state is ignored.
     */
    fun handleUiState(fragment: UpdateBlogFragment, state: FragmentConstants) {
        when (state) {
            is IdleState -> fragment.showOverlay()

            is Success -> {
                fragment.hideOverlay()
                // There is one label per category, in the same order as viewModel.categories, so a
                // spinner position is also an index into that list. A null name becomes an empty
                // label.
                val adt = Array(
                    viewModel.categories.size
                ) { "" }
                for (index in viewModel.categories.indices) {
                    adt[index] = CapitalizeFirstLetter()(viewModel.categories[index].name.orEmpty())
                }
                val adp =
                    ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_item, adt)
                adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.categorySpinner.adapter = adp

                val blog_temp = blog
                if (blog_temp != null) {
                    binding.titleEdit.setText(blog_temp.title)
                    binding.articleEdit.setText(blog_temp.content)
                    // If several categories share the blog's id, the last one is chosen. A result
                    // of -1 means no match, and the spinner keeps its first entry.
                    val index = viewModel.categories
                        .indexOfLast { it.id == blog_temp.blogCategoryId }
                    if (index > -1) {
                        binding.categorySpinner.setSelection(index)
                    }
                    for (tg in blog_temp.tags) {
                        addTagChip(tg)
                    }
                    // The existing thumbnail counts as the attachment, so an update passes
                    // validation without a new image being picked.
                    imagePath = blog_temp.thumbnailPath
                    ImageUtils.loadImage(
                        context, imagePath, null, true,
                        binding.attachmentImage,
                        R.drawable.img_add_dash,
                        R.drawable.img_add_dash,
                        null
                    )

                    // The switch is checked when the stored status equals ApiEndpoints.optionOne.
                    // validateAndUpdate maps the switch back to optionOne or optionTwo.
                    binding.statusSwitch.isChecked =
                        blog_temp.status == ApiEndpoints.optionOne
                    // The status controls and the update label are shown only on this screen,
                    // which shares its layout with the create screen.
                    binding.statusLayout.visibility = View.VISIBLE
                    binding.statusView.visibility = View.VISIBLE
                    binding.saveButton.text = getString(R.string.update)
                } else {
                    // The base navigateUp is called directly, so no "CREATE_BLOG" result is set
                    // when there is no blog to edit.
                    super.navigateUp()
                }
            }

            is ErrorState -> {
                fragment.hideOverlay()
                // The retry calls loadBlogCategories, which attaches a new one-shot observer
                // before fetching again.
                fragment.showErrorWithRetry(state.error) {
                    loadBlogCategories()
                }
            }

            is EmptyState -> {
                fragment.hideOverlay()
                fragment.showNoInternetSheet {
                    loadBlogCategories()
                }
            }

            else -> {
            }
        }
    }

    fun loadBlogCategories() {
        // Called from onViewReady and from both retry actions. Each call attaches its own one-shot
        // observer and then launches the category fetch.
        viewModel.loadingState.observeOnce(this, BlogStateObserver(this, 2))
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
        // The same permission handling as the create screen: code 124, and an empty grantResults
        // array counts as no denials.
        if (requestCode == 124) {
            var denyCount = 0
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    denyCount++
                }
            }
            if (denyCount == 0) {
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
            getString(R.string.update_blog), null, BaseActivity.TITLE_COLOR
        )
        // This runs on every start, so the stored blog JSON is read again each time the fragment
        // starts.
        val blogObject = PreferenceStore.getString("UPDATE_BLOG")
        if (blogObject != null) {
            try {
                blog = ValdevelApp.jsonConverter.parse(BlogDomainDao::class.java, blogObject)
            } catch (ex: Exception) {
                // A parse failure is only logged. blog keeps its previous value, which is null on
                // the first start.
                ex.printStackTrace()
            }
        } else {
            // With no stored data there is nothing to edit, so the screen closes through the base
            // navigateUp without a result.
            super.navigateUp()
        }
    }

    override fun navigateUp() {
        if (hasPendingSubmit) setResult("CREATE_BLOG", "CREATE_BLOG")
        super.navigateUp()
    }

    companion object {
        /**
         * Uses the same checks as validateAndSubmit except for the attachment. It only has to be
         * non-empty, so the kept thumbnail path is accepted.
         */
        fun validateAndUpdate(fragment: UpdateBlogFragment) {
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
                if (TextUtils.isEmpty(imagePath)) {
                    binding.attachmentLabel.error = isEmpty
                    return
                }

                if (isFormValid) {
                    val blogTags = ArrayList<String>()
                    for (bi in 0 until binding.tagGroup.childCount) {
                        val fl = binding.tagGroup.getChildAt(bi)
                        if (fl is Chip) {
                            fl.text?.let {
                                blogTags.add(it.toString().replace(" ", "-", false))
                            }
                        }
                    }

                    // For example, a switch that is on sends ApiEndpoints.optionOne and one that
                    // is off sends optionTwo, the same mapping used to set the switch.
                    val blogStatus = if (binding.statusSwitch.isChecked) {
                        ApiEndpoints.optionOne
                    } else {
                        ApiEndpoints.optionTwo
                    }

                    viewModel.errorState.observeOnce(fragment, BlogStateObserver(fragment, 3))
                    // blog must have been parsed in onStart. Without it, the Success branch has
                    // already closed the screen.
                    val blogId = blog!!.id
                    val categoryIndex = binding.categorySpinner.selectedItemPosition
                    val title = binding.titleEdit.text.toString()
                    val article = binding.articleEdit.text.toString()
                    val path = imagePath!!
                    viewModel.launchCoroutine {
                        viewModel.searchBlogs(blogId, categoryIndex, title, article, blogTags, blogStatus, path)
                    }
                }
            }
        }
    }
}
