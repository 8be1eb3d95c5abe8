/*
 * Shows the camera screen's attachment paths in a three-column grid and takes new files through
 * onFileReady. The list and the selected index live in CameraExpertViewModel. onFileReady either
 * appends a path or hands it to updateSelected, then clears the selection and rebuilds the grid.
 * onStart sizes the grid cells from the screen width. Permission results 124 and 127 decide
 * whether to ask for the camera again or start a download.
 */
package com.valdevel.component_base_feature.cameraExpert

import android.content.pm.PackageManager
import android.util.DisplayMetrics

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import camera.FileReadyListener
import camera.UploadDocumentAdapter

import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.R
import com.valdevel.component_base_feature.databinding.FragmentCameraExpertBinding

import app.fragment.actions.ViewBindingProperty as FragmentViewBindingDelegate

import app.ui.DimensionUtils as DisplayUtils

import org.koin.androidx.viewmodel.ext.android.getStateViewModel

import permissions.PermissionHelper

class CameraExpertFragment : BaseAppFragment(), FileReadyListener {
	// Its JVM getter is renamed so that it does not clash with getViewModel() below.
	@get:JvmName("viewModelLazy")
	private val viewModel: CameraExpertViewModel by lazy(LazyThreadSafetyMode.NONE) {
		getStateViewModel<CameraExpertViewModel>()
	}
	/**
	 * Holds the screen width in pixels less a margin, set in onStart; each grid cell gets a third
	 * of it.
	 */
	private var columnWidth: Int = 100
	private val binding by FragmentViewBindingDelegate(FragmentCameraExpertBinding::bind)

	override fun onFileReady(path: String?) {
		if (!path.isNullOrEmpty()) {
			// A selected position of 0 or below, or none at all, appends the path, creating the
			// list first when none is stored; a positive position goes to updateSelected instead.
			if ((viewModel.selectedPositionAlias.value ?: -1) <= 0) viewModel.attachmentsList.value?.let {
				viewModel.attachments.value!!.add(path)
			} ?: run { viewModel.apply {
				attachments.value = arrayListOf()
				attachments.value!!.add(path)
			}}
			else {
				viewModel.updateSelected(path)
			}
			// Clears the selection whichever branch ran, then the grid is rebuilt with a new
			// adapter.
			viewModel.selectedPosition.value = -1
			setupRecyclerView()
		}
	}

	override fun onInitialize() {
	}

	override fun onViewReady() {
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_camera_expert
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Each branch goes on only when no result was denied. An empty result array asks again
		// for the camera, and downloads nothing.
		when(requestCode) {
			124 -> {
				// Counts denied results despite its name; zero means every requested permission
				// was granted.
				var permitted = 0
				for (res in grantResults) {
					// Check if permission is granted or not for each Permissions asked
					if (res != PackageManager.PERMISSION_GRANTED) {
						permitted++
					}
				}
				if (permitted == 0) {
					requestCameraPermission()
				}
			}

			127 -> {
				var permitted = 0
				for (res in grantResults) {
					// Check if permission is granted or not for each Permissions asked
					if (res != PackageManager.PERMISSION_GRANTED) {
						permitted++
					}
				}
				if (grantResults.isNotEmpty() && permitted == 0) {
					downloadFile(null, null)
				}
			}
		}
	}

	override fun onInitData() {
	}

	override fun setupListeners() {
		binding.run {
			ivClose.setOnClickListener {
				navigateUp()
			}
		}
	}

	override fun onStart() {
		super.onStart()
		showActionBar("", null, BaseActivity.navigationIcon)
		val metrics = DisplayMetrics()
		requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
		// For example, on a 1080-pixel-wide screen where dpToPx(48) returns 144, columnWidth is
		// 936 and each cell at setupRecyclerView gets 312.
		columnWidth = metrics.widthPixels - DisplayUtils.dpToPx(48)
		setupRecyclerView()
	}

	fun setupRecyclerView() {
		val layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
		binding.rvUploadPictures.layoutManager = layoutManager
		val uploadDocumentAdapter = UploadDocumentAdapter(this, columnWidth / 3)
		binding.rvUploadPictures.adapter = uploadDocumentAdapter
		// An empty list gets one empty-string entry, so the grid is never given zero items.
		if (viewModel.currentAttachments()!!.size == 0) viewModel.attachmentsList.value?.let {
			viewModel.attachments.value!!.add("")
		} ?: run { viewModel.apply {
			attachments.value = arrayListOf()
			attachments.value!!.add("")
		}}
		uploadDocumentAdapter.submitList(null)
		uploadDocumentAdapter.submitList(viewModel.currentAttachments())
		uploadDocumentAdapter.notifyDataSetChanged()
	}

	fun getViewModel() = viewModel

	fun requestCameraPermission() {
		// Request code 124 matches the branch in onRequestPermissionsResult that calls back here
		// once nothing was denied.
		if (PermissionHelper.checkPermissions(this, 124)) {
			requireContext()
			if (activity is BaseAppActivity) {
				// The photo taken reaches onFileReady.
				pickFilesWithPermission(true)
			}
		}
	}

	companion object
}
