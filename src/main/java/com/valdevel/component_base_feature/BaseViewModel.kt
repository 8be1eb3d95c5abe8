/*
 * Subclasses supply a coroutineContext; launchCoroutine starts each block in viewModelScope with
 * that context, so the work ends when the view model is cleared.
 */
package com.valdevel.component_base_feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

abstract class BaseViewModel : ViewModel(), KoinComponent {

	abstract val coroutineContext: CoroutineContext

	/**
	 * Launches [block] in viewModelScope with the context from [coroutineContext] */
	fun launchCoroutine(block: suspend () -> Unit) {
		val context = coroutineContext
		viewModelScope.launch(context) { block() }
	}
}
