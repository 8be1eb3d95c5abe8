/*
 * Keeps the camera screen's attachment paths and selected index in a SavedStateHandle, so both are
 * restored with saved state; attachmentsList and selectedPositionAlias are the same LiveData
 * objects as attachments and selectedPosition.
 */
package com.valdevel.component_base_feature.cameraExpert

import android.text.TextUtils

import androidx.lifecycle.SavedStateHandle

import com.valdevel.component_base_feature.BaseViewModel

import kotlinx.coroutines.Dispatchers

import kotlin.coroutines.CoroutineContext

class CameraExpertViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {
	val attachments = savedStateHandle.getLiveData<ArrayList<String>>("attachments")
	val attachmentsList = attachments
	val selectedPosition = savedStateHandle.getLiveData<Int>("selectedFilePosition")
	val selectedPositionAlias = selectedPosition

	override val coroutineContext: CoroutineContext
		get() = Dispatchers.IO

	fun currentAttachments(): ArrayList<String>? {
		// Stores an empty list when none exists, so the value returned is non-null.
		attachmentsList.value ?: (attachments::setValue)(arrayListOf())
		return attachmentsList.value
	}

	fun updateSelected(newValue: String?): Boolean {
		val selected = selectedPositionAlias.value ?: -1
		// On success it removes the path at the selected index when newValue is null or empty,
		// otherwise replaces it, then clears the selection.
		return if (selected != -1 && selected <= (currentAttachments()?.size ?: -1)) {
			if (TextUtils.isEmpty(newValue)) attachments.value!!.removeAt(selected) else attachments.value!!.set(selected, newValue!!)
			selectedPosition.value = -1
			true
		} else false
	}
}
