package com.valdevel.component_base_feature

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import java.io.File
import app.network.NetworkUtil
import app.resources.StringResources
import basefeature.R.drawable as DrawableIds

/**
 * Base of the app's screens inside BaseAppActivity: adds the connection guard and the activity
 * helpers that the screens share to BaseFragment.
 */
abstract class BaseAppFragment : BaseFragment() {

    /**
     * Runs [block] when a network is available; otherwise shows the no-connection sheet and runs
     * nothing.
     */
    fun runWhenConnected(block: () -> Unit) {
        if (NetworkUtil.isNetworkAvailable()) block()
        else showNoInternetSheet()
    }

    /** Shows the activity's error sheet with the no-connection message. */
    fun showNoInternetSheet() {
        (activity as? BaseAppActivity)?.showError(getString(StringResources.error_message_no_internet))
    }

    /** Shows the activity's error sheet with the no-connection message and a retry action. */
    fun showNoInternetSheet(retry: (() -> Unit)?) {
        showErrorSheet(getString(StringResources.error_message_no_internet), retry)
    }

    /** Shows [error]'s message on the activity's error sheet, with a retry action when given. */
    fun showErrorWithRetry(error: Throwable?, retry: (() -> Unit)? = null) {
        showErrorSheet(error?.localizedMessage, retry)
    }

    /** Shows [message] on the activity's error sheet. */
    fun showErrorMessage(message: String?) {
        (activity as? BaseAppActivity)?.showError(message)
    }

    /**
     * Shows the activity's error sheet; with [retry], its positive action reads "try again",
     * collapses the sheet and runs [retry].
     */
    private fun showErrorSheet(message: String?, retry: (() -> Unit)?) {
        val appActivity = activity as? BaseAppActivity ?: return
        appActivity.showError(message)
        if (retry != null) {
            val action = appActivity.binding.tvBottomSheetTextActionPositive
            action.text = getString(StringResources.try_again)
            action.visibility = View.VISIBLE
            action.setOnClickListener {
                appActivity.collapseBottomSheet()
                retry()
            }
        }
    }

    /** Shows the activity's loading overlay, which covers the screen. */
    fun showOverlay() {
        (activity as? BaseAppActivity)?.binding?.rlLoading?.visibility = View.VISIBLE
    }

    fun hideOverlay() {
        (activity as? BaseAppActivity)?.binding?.rlLoading?.visibility = View.GONE
    }

    fun isOverlayVisible(): Boolean =
        (activity as? BaseAppActivity)?.binding?.rlLoading?.visibility == View.VISIBLE

    val overlayVisible: Boolean
        get() = isOverlayVisible()

    /** The loading state of a screen is the activity's overlay. */
    fun showLoading() = showOverlay()

    fun hideLoading() = hideOverlay()

    /**
     * Sets up the action bar with [title], [subtitle], one of BaseActivity's toolbar styles and
     * [elevation], with the back button shown.
     */
    fun navigate(title: String?, subtitle: String?, style: Int = 0, elevation: Float = 0f) {
        showActionBar(title, subtitle, style, elevation, true)
    }

    /** Back from a screen with nothing below it on the back stack: leaves the activity. */
    fun handleBackPress() {
        activity?.finish()
    }

    /** Shows [view] in a bottom sheet over the screen. */
    fun showCustomView(view: View) {
        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext())
        dialog.setContentView(view)
        dialog.show()
    }

    /** Opens the deep link [uri] as the new start of the app: everything below it is dropped. */
    fun reloadWithUri(uri: String) {
        if (view == null) return
        val navController = androidx.navigation.fragment.NavHostFragment.findNavController(this)
        val options = androidx.navigation.NavOptions.Builder()
            .setPopUpTo(navController.graph.id, true)
            .build()
        try {
            navController.navigate(Uri.parse(uri), options)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /** Runs [action] on every click of the view. */
    fun View.onClick(action: () -> Unit) {
        setOnClickListener { action() }
    }

    /** Called on every start, after the one-time setup hooks. */
    open fun onFragmentReady() {
    }

    /** Called when the host's floating button is tapped (FragmentClickListener). */
    open fun onViewBound() {
    }

    /** Shows or hides the host's floating button; a tap on it runs [onViewBound]. */
    fun setFabVisibility(visibility: Int) {
        (activity as? BaseAppActivity)?.floatingButton?.let {
            it.visibility = visibility
            it.setOnClickListener(app.fragment.actions.FragmentClickListener(it, this))
        }
    }

    override fun onStartExtra() {
        super.onStartExtra()
        // The result listeners observe with the view's lifecycle: a screen come back to with a new
        // view (after the screen it opened) listens again, so that screen's result reaches it.
        if (resultsOwner != null && resultsOwner !== viewLifecycleOwner) {
            resultsOwner = viewLifecycleOwner
            initFragmentResultListeners()
        }
        onFragmentReady()
        backRegistered = false
    }

    private var backRegistered = false

    /**
     * The system back of a destination goes through the screen's own back handling
     * ([onBackPressed], whose default is navigateUp): registered once per view, after
     * BaseFragment's own callback, so it is the one that runs.
     */
    override fun onResume() {
        super.onResume()
        if (!backRegistered && view != null && parentFragment is androidx.navigation.fragment.NavHostFragment) {
            backRegistered = true
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onBackPressed()
            })
        }
    }

    /** The view lifecycle the result listeners last observed with. */
    private var resultsOwner: androidx.lifecycle.LifecycleOwner? = null

    /** One-time view setup; runs as onViewReady. */
    open fun initView() {
    }

    /** One-time listener setup; runs as setupListeners. */
    open fun initClickListener() {
    }

    /** One-time data loading; runs as onInitData. */
    open fun initData() {
    }

    override fun onViewReady() {
        initArguments()
        initView()
    }

    override fun setupListeners() {
        initClickListener()
        initListeners()
    }

    override fun onInitData() {
        initObservers()
        initFragmentResultListeners()
        resultsOwner = viewLifecycleOwner
        initData()
    }

    /** The screens set themselves up in the init hooks below; nothing runs at creation. */
    override fun onInitialize() {
    }

    /** One-time reading of the screen's arguments; runs before initView. */
    open fun initArguments() {
    }

    /** One-time listener setup; runs after initClickListener. */
    open fun initListeners() {
    }

    /** One-time observers of the view models; runs before initData. */
    open fun initObservers() {
    }

    /** One-time listeners for results of the screens opened from this one; runs before initData. */
    open fun initFragmentResultListeners() {
    }

    /** Runs [block] with each result passed to this screen under [key] (see setResult). */
    fun listenFragmentResult(key: String, block: (Any) -> Unit) = observeResult(key, block)

    /** Passes [result] under [key] to the screen below (setResult). */
    fun setResultData(result: Any?, key: String) = setResult(result, key)

    /** The screen's back: leaves it. Screens override it to confirm or pass results first. */
    open fun onBackPressed() {
        navigateUp()
    }

    /** Leaves the screen without its own back handling. */
    fun closePage() {
        navigateUp()
    }

    /** Called when the error shown by the screen is dismissed. */
    open fun onErrorDismissed() {
    }

    /** Receives the local path of a picked file (from onFileReady). */
    open fun onFilePicked(path: String?) {
    }

    /** Whether the signed-in user is an officer (has officer data), not a citizen. */
    fun hasOfficerAccess(): Boolean = session.ErrorMessages.currentUser()?.officerDomainDao != null

    /** The toolbar's back view; a detached view when the activity has none. */
    fun getToolbarActionView(): View = headerView() ?: View(requireContext())

    /** The toolbar's back view (List/MapInformationFragment put their close/reload click on it). */
    fun getContentView(): View = getToolbarActionView()

    fun setToolbarTitle(title: String?) = navigate(title, null)

    /** Shows [view] in a bottom sheet that BaseActivity.dismissBottomSheet closes. */
    fun showBottomSheet(view: View) {
        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext())
        dialog.setContentView(view)
        (activity as? BaseActivity)?.let { it.dismissBottomSheet(); it.customSheet = dialog }
        dialog.show()
    }

    /** Shows [error]'s message with a retry running [retry]. */
    fun showError(error: Throwable?, retry: () -> Unit) = showErrorWithRetry(error, retry)

    /** The sheet for a request that got no answer, with a retry running [retry]. */
    fun showEmptyData(retry: () -> Unit) = showNoInternetSheet(retry)

    fun showGenericError() = showGenericError(null, null)

    /** Downloads [url] as [fileName] sending the header [name]: [value]. */
    fun addDownloadHeader(name: String?, value: String?) = downloadFile(name, value)

    /** Offers the pick-media panel with or without the camera option. */
    fun pickFiles(isCamera: Boolean) = pickFilesWithPermission(isCamera)

    /** Picks the file of an attachment configured by the server (see pickFiles). */
    fun pickFile(fileName: String?, typeFiles: String?, imageMaxSize: Int, imageOrientationType: Int, imageRatioType: Int, imageCameraOnlyForMobile: Int) =
        pickFiles(fileName, typeFiles, imageMaxSize, imageOrientationType, imageRatioType, imageCameraOnlyForMobile)

    /**
     * Opens the file at [path] (else [url]): a remote one is downloaded with [authorization] between
     * [onStart] and [onEnd], a local one is shown by an app that views it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openFile(url: String?, path: String?, mode: Int, onStart: () -> Unit, onEnd: () -> Unit, authorization: String?) {
        onStart()
        openFile(path ?: url, authorization)
        onEnd()
    }

    /** Finishes the activity in front, or [context] itself when it is an activity. */
    fun finishCurrentActivity(context: Context) {
        val current = activity ?: context as? Activity
        current?.finish()
    }

    /** Shows [message] briefly at the bottom of the screen. */
    fun showMessage(message: String?) {
        val context = context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Opens the deep link [link] (a feature_* link string), like navigateToUri. */
    fun navigateToDeepLink(link: String) = navigateToUri(true, Uri.parse(link))

    /** Shows [error]'s message briefly at the bottom of the screen. */
    fun showErrorToast(error: Throwable?) = showMessage(error?.localizedMessage)

    /**
     * Shows the error sheet with [message], or the general "something went wrong" text, and a retry
     * running [action] when it is given.
     */
    fun showGenericError(message: String?, action: (() -> Unit)?) =
        showErrorSheet(message ?: getString(StringResources.error_message_something_went_wrong_please_try_again), action)

    /**
     * Shows the activity's bottom sheet with [image], [title], [description] and one action named
     * [buttonText], which collapses the sheet and runs [action].
     */
    fun showSheet(image: Int, title: String?, description: String?, buttonText: String?, action: () -> Unit) {
        val appActivity = activity as? BaseAppActivity ?: return
        appActivity.resetBottomSheet()
        appActivity.binding.llBottomSheet.visibility = View.VISIBLE
        appActivity.binding.llBottomSheetVoid.visibility = View.VISIBLE
        appActivity.binding.ivBottomSheet.setImageResource(image)
        appActivity.binding.tvBottomSheetTitle.text = title
        appActivity.binding.tvBottomSheetDetail.text = description
        val positive = appActivity.binding.tvBottomSheetTextActionPositive
        positive.text = buttonText
        positive.visibility = View.VISIBLE
        positive.setOnClickListener {
            appActivity.collapseBottomSheet()
            action()
        }
        appActivity.bottomSheetBehavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
    }

    /** The success sheet: [title] and [description] with an OK action that closes it. */
    fun showSuccessSheet(title: String?, description: String?) {
        showSheet(DrawableIds.img_action_success, title, description, getString(StringResources.ok)) {}
    }

    /** The sheet shown when the data a screen needs cannot be found. */
    fun showDataNotFoundSheet() {
        showSheet(
            DrawableIds.img_action_failed,
            getString(StringResources.sorry),
            getString(StringResources.error_message_data_not_found),
            getString(StringResources.ok)
        ) {}
    }

    /** Hides the soft keyboard of the focused view, if any. */
    fun hideKeyboard() {
        val focused = activity?.currentFocus ?: view ?: return
        val manager = focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    /** Hides the keyboard before the screen is left. */
    fun navigateUpBase() {
        hideKeyboard()
    }

    /** Goes back as the system back button does, through the screen's own back handling. */
    fun resetActivity() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /** Makes the activity's bottom sheet follow its state callback (the dimmed view goes with it). */
    fun addSheetCallback() {
        val appActivity = activity as? BaseAppActivity ?: return
        appActivity.bottomSheetBehavior.addBottomSheetCallback(appActivity.bottomSheetCallback)
    }

    /** The back button of the activity's toolbar. */
    fun headerView(): View? = (activity as? BaseActivity)?.customToolbarBack

    /** The bottom sheet's positive action text, or null outside BaseAppActivity. */
    fun getPrimaryActionView(): TextView? = (activity as? BaseAppActivity)?.binding?.tvBottomSheetTextActionPositive

    /** The bottom sheet's negative action text, or null outside BaseAppActivity. */
    fun getSecondaryActionView(): TextView? = (activity as? BaseAppActivity)?.binding?.tvBottomSheetTextActionNegative

    /**
     * Shows the steps of a wizard under the toolbar: [labels] numbered from 1, the first [step]
     * ones marked done with [activeShape] and [activeTextColor], the rest with [inactiveShape].
     */
    fun showStepper(
        step: Int,
        labels: Array<String>,
        activeShape: Int,
        inactiveShape: Int,
        activeTextColor: Int,
        activeLabelColor: Int,
        inactiveLabelColor: Int,
        inactiveTextColor: Int,
        lineColor: Int
    ) {
        val appActivity = activity as? BaseAppActivity ?: return
        val container = appActivity.binding.llWizardUnderToolbar
        container.removeAllViews()
        container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(appActivity, lineColor))
        labels.forEachIndexed { index, label ->
            val done = index < step
            val number = TextView(appActivity)
            number.text = (index + 1).toString()
            number.setBackgroundResource(if (done) activeShape else inactiveShape)
            number.setTextColor(androidx.core.content.ContextCompat.getColor(appActivity, if (done) activeTextColor else inactiveTextColor))
            val name = TextView(appActivity)
            name.text = label
            name.setTextColor(androidx.core.content.ContextCompat.getColor(appActivity, if (done) activeLabelColor else inactiveLabelColor))
            val item = LinearLayout(appActivity)
            item.orientation = LinearLayout.VERTICAL
            item.addView(number)
            item.addView(name)
            container.addView(item, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        container.visibility = View.VISIBLE
    }

    /**
     * Offers the activity's pick-media panel: the camera (or picture) option picks an image, the
     * file option any file. The chosen file arrives in [onFileReady] as a local path.
     */
    fun pickFilesWithPermission(isCamera: Boolean) {
        val appActivity = activity as? BaseAppActivity ?: return
        appActivity.setupPickMediaOptions(
            isCamera,
            {
                appActivity.hideVoidView()
                startFilePicker("image/*")
            },
            {
                appActivity.hideVoidView()
                startFilePicker("*/*")
            }
        )
    }

    /**
     * Picks the file of an attachment configured by the server. Only [imageCameraOnlyForMobile]
     * (1 = the camera option) shapes the pick here; the other settings travel with the attachment.
     */
    @Suppress("UNUSED_PARAMETER")
    fun pickFiles(fileName: String?, typeFiles: String?, imageMaxSize: Int, imageOrientationType: Int, imageRatioType: Int, imageCameraOnlyForMobile: Int) {
        pickFilesWithPermission(imageCameraOnlyForMobile == 1)
    }

    private fun startFilePicker(type: String) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE)
        @Suppress("DEPRECATION")
        startActivityForResult(Intent.createChooser(intent, null), PICK_FILE_REQUEST)
    }

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PICK_FILE_REQUEST) return
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            onFileReady(null)
            return
        }
        onFileReady(copyToCache(uri))
    }

    /** Copies the picked content into the app's cache under its display name; null on failure. */
    private fun copyToCache(uri: Uri): String? {
        val context = context ?: return null
        if (uri.scheme == "file") return uri.path
        return try {
            var name = "file_" + System.currentTimeMillis()
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
            }
            val target = File(context.cacheDir, File(name).name)
            context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
            } ?: return null
            target.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Receives the local path of a picked file, or null when nothing was picked. */
    /** A text a background step hands to the screen (StringResultHandler); screens that show it override this. */
    open fun postToUi(data: String) {
    }

    /** Whether the screen is still shown in its activity (views may be filled). */
    fun isAttachedToActivity(): Boolean = isAdded && activity != null

    open fun onFileReady(filePath: String?) {
        onFilePicked(filePath)
    }

    /**
     * Shows the file [path] (named [name]) on the activity's sheet with a "look" action that opens
     * it. With [mode] 1 the file can also be replaced ([primaryAction]) or removed
     * ([secondaryAction]). [authorization] is sent as the Authorization header when a remote file
     * is opened.
     */
    fun showMediaViewer(
        path: String?,
        name: String?,
        mode: Int,
        primaryAction: (() -> Unit)?,
        secondaryAction: (() -> Unit)?,
        authorization: String?
    ) {
        val appActivity = activity as? BaseAppActivity ?: return
        appActivity.resetBottomSheet()
        appActivity.binding.llBottomSheet.visibility = View.VISIBLE
        appActivity.binding.llBottomSheetVoid.visibility = View.VISIBLE
        appActivity.binding.ivBottomSheet.visibility = View.GONE
        appActivity.binding.tvBottomSheetTitle.text = File(name ?: path.orEmpty()).name
        appActivity.binding.tvBottomSheetDetail.text = path
        val positive = appActivity.binding.tvBottomSheetTextActionPositive
        val negative = appActivity.binding.tvBottomSheetTextActionNegative
        positive.visibility = View.VISIBLE
        if (mode == 1) {
            positive.text = getString(basefeature.R.string.change)
            positive.setOnClickListener {
                appActivity.collapseBottomSheet()
                primaryAction?.invoke()
            }
            negative.visibility = View.VISIBLE
            negative.text = getString(StringResources.delete)
            negative.setOnClickListener {
                appActivity.collapseBottomSheet()
                secondaryAction?.invoke()
            }
        } else {
            positive.text = getString(StringResources.look)
            positive.setOnClickListener {
                appActivity.collapseBottomSheet()
                openFile(path, authorization)
            }
        }
        appActivity.bottomSheetBehavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
    }

    private fun openFile(path: String?, authorization: String?) {
        if (path.isNullOrEmpty()) return
        if (path.startsWith("http")) {
            url = path
            fileName = Uri.parse(path).lastPathSegment
            downloadFile(if (authorization.isNullOrEmpty()) null else "Authorization", authorization)
            return
        }
        try {
            // Another app may read a local file only through the app's FileProvider; a file://
            // address throws.
            val uri = androidx.core.content.FileProvider.getUriForFile(
                requireContext(), requireContext().packageName + ".provider", File(path)
            )
            startActivity(Intent(Intent.ACTION_VIEW).setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: Exception) {
            e.printStackTrace()
            showMessage(e.localizedMessage)
        }
    }

    /** The address and the file name of the next [downloadFile]. */
    var url: String? = null
    var fileName: String? = null

    /** The screen's downloader (screens create it when their view is ready); made on first use otherwise. */
    @JvmField
    var downloader: app.download.DownloadManager2? = null

    /**
     * Downloads [url] (http, or a `data:` base64 address) into Downloads/<app name> as [fileName]
     * with [downloader], sending [headerName]: [headerValue] when both are given; the saved file is
     * then opened (DownloadManager2.notifyFinished).
     */
    fun downloadFile(headerName: String?, headerValue: String?) {
        val context = context ?: return
        val address = url
        if (address.isNullOrEmpty()) return
        try {
            val name = fileName ?: Uri.parse(address).lastPathSegment ?: "download"
            val manager = downloader ?: app.download.DownloadManager2().also { downloader = it }
            manager.context = context.applicationContext
            manager.url = address
            manager.fileName = name
            manager.headerName = headerName
            manager.headerValue = headerValue
            val folder = getString(basefeature.R.string.app_name)
            if (address.startsWith("data:")) manager.saveDataUrlToFile(name, folder) else manager.startDownload(name, folder)
            showMessage(name)
        } catch (e: Exception) {
            e.printStackTrace()
            showMessage(e.localizedMessage)
        }
    }

    /** Downloads [url] as [fileName] into Downloads, sending [headerName]: [headerValue] when given. */
    fun startDownload(fileName: String?, url: String?, headerName: String?, headerValue: String?) {
        this.url = url
        this.fileName = fileName
        downloadFile(headerName, headerValue)
    }

    /** The pending exit runnable, posted on [exitHandler]; FragmentRunnable mode 0 cancels it. */
    @JvmField
    var exitRunnable: app.fragment.actions.FragmentRunnable? = null

    @JvmField
    val exitHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * The document picker ImagePickerAction and MediaTypeFilterLambda launch with the accepted MIME
     * types: the picked file is copied into the cache and its path handed to [processSelectedFile].
     */
    @JvmField
    val filePickerLauncher: androidx.activity.result.ActivityResultLauncher<Array<String>> =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let { copyToCache(it) }?.let(app.fragment.actions.StringResultHandler(this, 0))
        }

    /** A picked file's local path (StringResultHandler's first kind): the screen gets it in [onFileReady]. */
    fun processSelectedFile(path: String) = onFileReady(path)

    /** Opens the camera for a photo; the screen gets it in onActivityResult with [CAMERA_REQUEST]. */
    fun launchCameraCapture() {
        startActivityForResult(Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST)
    }

    companion object {
        /** [showCustomView] of [fragment] (the Java listeners' static form). */
        @JvmStatic
        fun showCustomView(fragment: BaseAppFragment, view: View) = fragment.showCustomView(view)

        /** Request code of the file picker started by [pickFilesWithPermission]. */
        const val PICK_FILE_REQUEST = 1201

        /** Request code of the photo taken by [launchCameraCapture]. */
        const val CAMERA_REQUEST = 1202

        /** Back without the screen's own navigateUp override: pops the back stack. */
        @JvmStatic
        fun callSuperBack(fragment: BaseAppFragment) {
            if (fragment.view != null) androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
