package com.valdevel.component_base_feature

import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

import com.valdevel.core.ValdevelApp

import app.config.AnalyticsUtils
import app.config.PreferenceStore as PreferenceHelper

/**
 * The fragment inflates its layout once and keeps it, so the view and the one-time setup survive
 * being detached and re-attached.
 */
abstract class BaseFragment : Fragment() {

	var singleKabKotId = -1
		private set
	private var multipleKabKotId = -1

	private var cachedView: View? = null
	private var inflatedView: View? = null
	private var backPressedCallback: OnBackPressedCallback? = null
	var initialized = false
		private set

	abstract fun onInitialize()

	abstract fun onInitData()

	abstract fun getLayoutId(): Int

	companion object {
		const val currentPageKey = "CURRENT_PAGE"
	}

	/**
	 * Both ids start at -1, so this reports single mode until onStart has loaded the real ids.
	 */
	fun isSingleMode(): Boolean = singleKabKotId == multipleKabKotId

	fun isMultipleMode(): Boolean = !isSingleMode()

	/** The local government can be chosen from a list only when the app serves several. */
	val isCalviTroSelectable: Boolean
		get() = isMultipleMode()

	open fun onViewReady() {
	}

	open fun setupListeners() {
	}

	/**
	 * Any exception thrown by the activity's handler is printed and swallowed.
	 */
	fun notifyActivity(position: Int) {
		try {
			if (activity is BaseActivity) {
				(activity as BaseActivity).handleFragmentEvent(position)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Places the activity's content container below its app bar.
	 */
	fun placeContentBelowToolbar() {
		if (activity is BaseAppActivity) {
			val appActivity = activity as BaseAppActivity
			try {
				val params = RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT
				)
				params.addRule(RelativeLayout.BELOW, appActivity.binding.appBar.id)
				appActivity.binding.contentContainer.layoutParams = params
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	fun hideActionBar() {
		if (activity is BaseActivity) {
			(activity as BaseActivity).toolbar?.visibility = View.GONE

			if ((activity as BaseActivity).supportActionBar != null) {
				setHasOptionsMenu(false)
				(activity as BaseActivity).supportActionBar!!.hide()
				(activity as BaseActivity).setupToolbar(null, null, 0, 0f, true)
			}
		}
	}

	fun showActionBar(
		title: String? = null,
		subtitle: String? = null,
		icon: Int = 0,
		customPadding: Float = 0f,
		fullHeight: Boolean = true,
	) {
		if (activity is BaseActivity) {
			(activity as BaseActivity).toolbar?.visibility = View.VISIBLE

			if ((activity as BaseActivity).supportActionBar != null) {
				setHasOptionsMenu(true)
				(activity as BaseActivity).supportActionBar!!.show()
				(activity as BaseActivity).setupToolbar(title, subtitle, icon, customPadding, fullHeight)
			}
		}
	}

	open fun navigateUp() {
		// Without a view there is no back stack to pop, so the call does nothing.
		if (view != null) NavHostFragment.findNavController(this).popBackStack()
	}

	/**
	 * @param dest destination id to navigate to
	 * @param args arguments passed to the destination*/
	fun navigateTo(dest: Int, args: Bundle?) {
		try {
			// An unknown destination throws IllegalArgumentException, which is printed and not
			// rethrown.
			NavHostFragment.findNavController(this).navigate(dest, args, null)
		} catch (iae: IllegalArgumentException) {
			iae.printStackTrace()
		}
	}

	/**
	 * Navigates to the deep link [uri]; when [customBackStackHandling] is set,
	 * the uri is stored under [currentPageKey] first.
	 */
	fun navigateToUri(customBackStackHandling: Boolean, uri: Uri) {
		try {
			// The uri is written before navigating, so it stays stored even if navigation then
			// fails.
			if (customBackStackHandling) PreferenceHelper.putString(currentPageKey, uri.toString())
			NavHostFragment.findNavController(this).navigate(uri)
		} catch (iae: IllegalArgumentException) {
			iae.printStackTrace()
		}
	}

	/**
	 * Passes [result] under [key] to the previous back stack entry */
	fun setResult(result: Any?, key: String) {
		if (view != null) {
			// With a back stack of [graph, A, B], reversing gives B, A, graph; B is skipped and A
			// receives the result.
			// The previous entry skips graphs: the nearest earlier entry that is not a graph.
			val previousGraph = NavHostFragment.findNavController(this).previousBackStackEntry
			val previousHandle = previousGraph?.savedStateHandle
			previousHandle?.set(key, result)
		}
	}

	/**
	 * Observes results passed with [setResult] to the current back stack entry
	 * [key] has to be the same with [setResult] key
	 * */
	fun observeResult(key: String, block: (Any) -> Unit) {
		// The last entry is this fragment's own entry, where setResult on the next screen writes.
		val nextGraph = NavHostFragment.findNavController(this).currentBackStackEntry
		val nextGraphHandle = nextGraph?.savedStateHandle
		// Uses viewLifecycleOwner, so this must be called only while the fragment has a view.
		nextGraphHandle?.getLiveData<Any>(key)?.observe(viewLifecycleOwner) {
			block(it)
		}
	}

	final override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val builder = StrictMode.VmPolicy.Builder()
		StrictMode.setVmPolicy(builder.build())
		builder.detectFileUriExposure()

		onInitialize()

		activity?.let { ValdevelApp.currentActivity = it }

		activity?.apply {
			window?.let {
				it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
			}
		}
	}

	final override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		val layoutId = getLayoutId()
		// A view can have only one parent, so the reused view is detached from its old container
		// before it is returned.
		if (inflatedView == null) {
			inflatedView = inflater.inflate(layoutId, container, false)
		} else {
			val parentViewGroup = inflatedView?.parent as? ViewGroup
			parentViewGroup?.removeView(inflatedView)
		}
		return inflatedView
	}

	/**
	 * Handles the home button by calling [navigateUp]
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			navigateUp()
			return false
		}
		return super.onOptionsItemSelected(item)
	}

	final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
	}

	override fun onStart() {
		super.onStart()
		singleKabKotId = if ("prod" == "dev") {
			ValdevelApp.context.resources.getInteger(R.integer.singleAppKabKotId_dev)
		} else {
			ValdevelApp.context.resources.getInteger(R.integer.singleAppKabKotId)
		}

		multipleKabKotId =
			ValdevelApp.context.resources.getInteger(R.integer.multipleAppKabKotId)

		val singleOpdId = if ("prod" == "dev") {
			ValdevelApp.context.resources.getInteger(R.integer.singleOPDId_dev)
		} else {
			ValdevelApp.context.resources.getInteger(R.integer.singleOPDId)
		}

		// -1 means no fixed OPD, and then the stored selection is left as it is.
		if (singleOpdId > -1) {
			PreferenceHelper.putString("SELECTED_OPD", "$singleOpdId")
		}

		AnalyticsUtils.logScreenView(javaClass.simpleName)

		// onStart runs on every return to the screen, but these setup hooks must run only the
		// first time.
		if (!initialized) {
			// Runs once per fragment instance
			initialized = true
			if (cachedView == null) {
				cachedView = view
			}
			onViewReady()
			setupListeners()
			onInitData()
		}

		onStartExtra()
		backPressedCallback?.remove()
		val onBackPressedCallback = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				navigateUp()
			}
		}
		// The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
		backPressedCallback = onBackPressedCallback
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
	}

	open fun onStartExtra() {}
}
