/*
 * Runs a video call screen that can appear over the lock screen and hosts the meeting in a
 * WebView, using an inline HTML page built on the Jitsi Meet external API. onCreate reads the room
 * id, display name, parent notification id and action from the launching intent. It then either
 * shows the incoming-call panel or starts the call at once. Accepting, through the pickup button
 * listener or a VCALL_STATE_ACCEPT broadcast, leads to checkPermissionsAndStart, which requests
 * runtime permissions and calls setupJitsiWebView once nothing is left to grant. endCall tears
 * down the page, the pending timeout, the stored incoming call id and the exit service, then
 * finishes. The binding field is set in onCreate and every other method dereferences it with !!,
 * so they all assume onCreate has run.
 */
package com.valdevel.feature_vcall.ui

import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Rational
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import binding.VideoCallBinding
import calls.CallEvents
import chrome.VcallWebChromeClient
import com.airbnb.lottie.LottieAnimationView
import com.valdevel.component_design.LollipopWebView
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_vcall.R
import com.valdevel.feature_vcall.broadcast.VcallBroadcastReceiver
import com.valdevel.feature_vcall.service.ExitService
import android.app.PictureInPictureParams
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import compat.ReceiverCompat
import fileviewer.listeners.DialogClickListener
import app.binding3.FragmentWebViewClient
import app.ui.DimensionUtils
import app.fragment.actions.DialogDismissListener
import insets.WindowInsetsListener
import listeners.AcceptClickListener
import listeners.RejectClickListener
import listeners.SwitchCameraClickListener
import app.download.PermissionHelper
import app.config.PreferenceStore
import rooms.Delegates
import androidx.viewbinding.ViewBindings
import vcall.VcallCallback
import java.util.ArrayList
import java.util.Arrays

/**
 * The class is open, but its lifecycle overrides are final. The overridable points are the three
 * CallEvents hooks at the end, which are empty here, and onVcallAction. onCallEnded runs first in
 * endCall, and onCallConnected runs from onConferenceReady.
 */
open class VideoCallActivity : AppCompatActivity(), CallEvents, VcallCallback {

    companion object {
        const val INITIAL_STATE = 1
    }

    /**
     * These strings are written into the page's console.log calls, one per event. A reader of the
     * console output can match the three event strings exactly. The participant prefix is followed
     * directly by the participant count.
     */
    val participantPrefix = "jitsi_participant_"
    val participantJoinedEvent = "jitsi_event_listener_participantJoined"
    val participantLeftEvent = "jitsi_event_listener_participantLeft"
    val conferenceLeftEvent = "jitsi_event_listener_videoConferenceLeft"
    val closingLogMessage = "Closing TPC"
    /**
     * The host appears three times in the page: in the external API script URL, as the domain
     * passed to JitsiMeetExternalAPI, and as the base URL of loadDataWithBaseURL, so the inline
     * page loads with that origin.
     */
    private val jitsiServerHost = "meet.greenhost.net"

    /**
     * Null until onCreate builds it from the inflated layout.
     */
    @JvmField var binding: VideoCallBinding? = null
    /**
     * Set only when a parent notification id was passed. endCall stops the service only when this
     * is non-null.
     */
    private var exitServiceIntent: Intent? = null
    /**
     * No method here posts it. endCall removes it from mainHandler when it is set.
     */
    @JvmField var timeoutRunnable: Runnable? = null
    @JvmField var callState = 0
    /**
     * Read by updatePipLayout. It changes only when the mode switches while the device is unlocked
     * and interactive.
     */
    private var inPictureInPicture = false
    @JvmField var displayName: String? = null
    private var conferenceRoom: String? = null
    private var broadcastReceiver: VcallBroadcastReceiver? = null
    /**
     * -1 means there is no notification to cancel. checkPermissionsAndStart acts on any value
     * above -1, so 0 is a valid id.
     */
    @JvmField var parentNotificationId = -1

    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 27 the activity setters replace the older keyguard and turn-screen-on window
        // flags used in the else branch. The screen is kept on in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }

        // Inflated without a parent; the root is attached later by setContentView(root).
        val view = layoutInflater.inflate(R.layout.layout_videocall, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup casts to the expected widget type. A view that exists but has another type
        // throws ClassCastException here instead of reaching missingView.
        val btnPickup = ViewBindings.findChildViewById<View>(view, R.id.btn_pickup) as Button?
            ?: missingView(R.id.btn_pickup)
        val btnReject = ViewBindings.findChildViewById<View>(view, R.id.btn_reject) as Button?
            ?: missingView(R.id.btn_reject)
        val btnSwitchCamera = ViewBindings.findChildViewById<View>(view, R.id.btn_switch_camera) as TextView?
            ?: missingView(R.id.btn_switch_camera)
        val clFullscreenIncomingCall = ViewBindings.findChildViewById<View>(view, R.id.cl_fullscreen_incoming_call) as ConstraintLayout?
            ?: missingView(R.id.cl_fullscreen_incoming_call)
        val clIncall = ViewBindings.findChildViewById<View>(view, R.id.cl_incall) as ConstraintLayout?
            ?: missingView(R.id.cl_incall)
        // The layout root must be a ConstraintLayout or this cast throws.
        val root = view as ConstraintLayout
        // These three image views, and tv_incomingcall_info below, are only checked for presence
        // and are not kept in the binding.
        ViewBindings.findChildViewById<View>(view, R.id.iv_bottom) as ImageView? ?: missingView(R.id.iv_bottom)
        ViewBindings.findChildViewById<View>(view, R.id.iv_logo) as ImageView? ?: missingView(R.id.iv_logo)
        ViewBindings.findChildViewById<View>(view, R.id.iv_top) as ImageView? ?: missingView(R.id.iv_top)
        val lvLoading = ViewBindings.findChildViewById<View>(view, R.id.lv_loading) as LottieAnimationView?
            ?: missingView(R.id.lv_loading)
        val tvCalling = ViewBindings.findChildViewById<View>(view, R.id.tv_calling) as TextView?
            ?: missingView(R.id.tv_calling)
        ViewBindings.findChildViewById<View>(view, R.id.tv_incomingcall_info) as TextView? ?: missingView(R.id.tv_incomingcall_info)
        val tvLoading = ViewBindings.findChildViewById<View>(view, R.id.tv_loading) as TextView?
            ?: missingView(R.id.tv_loading)
        val wvJitsi = ViewBindings.findChildViewById<View>(view, R.id.wv_jitsi) as LollipopWebView?
            ?: missingView(R.id.wv_jitsi)

        // The constructor arguments follow the binding's parameter order, not the order of the
        // lookups above.
        binding = VideoCallBinding(
            root, btnPickup, btnReject, btnSwitchCamera, clFullscreenIncomingCall,
            clIncall, lvLoading, tvCalling, tvLoading, wvJitsi
        )
        setContentView(root)

        // Content is drawn under a transparent status bar. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR makes
        // the status bar icons dark.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor = Color.TRANSPARENT
        }
        val parentView = findViewById<View>(R.id.cl_parent)
        // The !! throws if the layout has no cl_parent view.
        ViewCompat.setOnApplyWindowInsetsListener(parentView!!, WindowInsetsListener(8))

        val intent = intent

        // A missing or empty room id ends the call. Otherwise the id is replaced by the room name
        // from Delegates.toRoomName.
        conferenceRoom = intent.getStringExtra(getString(R.string.pass_id))
        if (TextUtils.isEmpty(conferenceRoom)) endCall()
        else conferenceRoom = Delegates.toRoomName(conferenceRoom!!)

        // A missing name, or one that equals the applicant placeholder after trimming, is replaced
        // by fullName from the stored USER_DATA JSON. Each step catches its own exceptions, so a
        // missing or malformed record leaves displayName unchanged. A null fullName yields null,
        // and setupJitsiWebView then falls back to the applicant string.
        displayName = intent.getStringExtra(getString(R.string.pass_data))
        if (TextUtils.isEmpty(displayName)
            || displayName!!.trim() == getString(R.string.applicant)
        ) {
            var userDataString: String? = null
            try { userDataString = PreferenceStore.get("USER_DATA") } catch (e: Exception) {}

            var userDomainDao: UserDomainDao? = null
            try {
                if (!TextUtils.isEmpty(userDataString))
                    userDomainDao = ValdevelApp.jsonConverter.fromJson(UserDomainDao::class.java, userDataString)
            } catch (e: Exception) { e.printStackTrace() }

            try {
                if (userDomainDao != null) displayName = userDomainDao.fullName
            } catch (e: Exception) {
                // Used only when reading fullName itself throws.
                displayName = getString(R.string.applicant)
                e.printStackTrace()
            }
        }

        // An action extra of 0, or an absent one, shows the incoming-call panel and waits for an
        // accept. Any other value starts the call immediately.
        parentNotificationId = intent.getIntExtra(getString(R.string.pass_parent_id), -1)
        if (intent.getIntExtra(getString(R.string.pass_action), 0) == 0) {
            binding!!.clIncall.visibility = View.GONE
            binding!!.clFullscreenIncomingCall.visibility = View.VISIBLE
        } else {
            checkPermissionsAndStart()
        }

        // Each listener receives its own button and this activity, through which it acts on the
        // call.
        binding!!.btnPickup.setOnClickListener(AcceptClickListener(binding!!.btnPickup, this))
        binding!!.btnReject.setOnClickListener(RejectClickListener(binding!!.btnReject, this))
        binding!!.btnSwitchCamera.setOnClickListener(SwitchCameraClickListener(binding!!.btnSwitchCamera, this))
    }

    final override fun onResume() {
        super.onResume()
        // A receiver is created and registered on the first resume only. It is unregistered in
        // onDestroy.
        if (broadcastReceiver != null) return
        broadcastReceiver = VcallBroadcastReceiver()
        broadcastReceiver!!.callback = this
        // From API 33 registration goes through ReceiverCompat. Older versions use the plain
        // registerReceiver with the same action filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            ReceiverCompat.registerReceiver(
                this, broadcastReceiver,
                IntentFilter(this@VideoCallActivity.getString(R.string.vcall_broadcast_receiver))
            )
        else
            registerReceiver(
                broadcastReceiver,
                IntentFilter(this@VideoCallActivity.getString(R.string.vcall_broadcast_receiver))
            )
    }

    /**
     * The flag and the switch-camera button are updated only while the device is unlocked and the
     * screen is interactive. A mode change in any other state is not recorded in
     * inPictureInPicture.
     */
    final override fun onPictureInPictureModeChanged(inPIP: Boolean, config: Configuration) {
        super.onPictureInPictureModeChanged(inPIP, config)
        val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        if (!km.isKeyguardLocked && pm.isInteractive) {
            inPictureInPicture = inPIP
            updatePipLayout()
        }
    }

    /**
     * Leaving through Home or a similar user action moves the call into picture-in-picture instead
     * of leaving it.
     */
    final override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        enterPipMode()
    }

    /**
     * From API 26, Back enters picture-in-picture. Older versions have no picture-in-picture API
     * and instead ask for confirmation in a dialog that cannot be cancelled by Back or by touching
     * outside; its two listeners handle the answers.
     */
    final override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPipMode()
        } else {
            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setTitle(getString(R.string.alert))
            val msg = getString(R.string.want_to_quit_from_this_video)
            alertDialogBuilder.setMessage(msg)
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setPositiveButton(
                getString(R.string.yes),
                DialogClickListener(6, alertDialogBuilder, this)
            )
            alertDialogBuilder.setNegativeButton(
                getString(R.string.no),
                DialogDismissListener(alertDialogBuilder, 19)
            )
            val alertDialog = alertDialogBuilder.create()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * The exception is caught so endCall still runs afterward.
     */
    final override fun onDestroy() {
        super.onDestroy()
        try {
            if (broadcastReceiver != null) unregisterReceiver(broadcastReceiver)
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
        }
        endCall()
    }

    // Escapes a value placed inside a quoted JavaScript literal of the generated page
    private fun escapeForScript(value: String?): String? =
        value?.replace("\\", "\\\\")
            ?.replace("'", "\\'")
            ?.replace("\"", "\\\"")
            ?.replace("\n", "\\n")
            ?.replace("\r", "\\r")
            ?.replace("<", "\\u003C")

    /**
     * Sizes the embedded meeting to the display in dp, builds the page as a string and loads it.
     * It runs either from checkPermissionsAndStart when no permission had to be requested, or
     * after every requested permission was granted.
     */
    fun setupJitsiWebView() {
        binding!!.lvLoading.playAnimation()
        // getMetrics on the default display gives its size in pixels. Both values are converted to
        // dp before they go into the options object.
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val height = metrics.heightPixels
        val dpHeight = DimensionUtils.pxToDp(height)
        val width = metrics.widthPixels
        val dpWidth = DimensionUtils.pxToDp(width)

        // The room name lands inside a double-quoted literal and the user name inside a
        // single-quoted one, so both are escaped first. For example, the name O'Neil becomes
        // O\'Neil and stays one literal.
        val roomName = escapeForScript(conferenceRoom)
        val userName = escapeForScript(displayName ?: getString(R.string.applicant))

        // The page starts the meeting with video muted, skips the prejoin page and deep linking,
        // and limits the toolbar to six buttons. After the API object is created, the page logs
        // the participant count once and registers three listeners. When a participant leaves,
        // that participant's id is sent with a kickParticipant command. Leaving the conference
        // disposes the API. Each listener logs its event string.
        val omtpn = "<!DOCTYPE html> \n<html> \n<head> \n  <meta charset=utf-8> \n  <meta http-equiv=content-type content=text/html;charset=utf-8> \n</head> \n " +
                "\n<body style='margin:0;padding:0;'> \n <script src=\"https://$jitsiServerHost/external_api.js\"></script> \n  <script> \n    " +
                "var domain = \"$jitsiServerHost\"; \n    var options = { \n      roomName: \"$roomName\", \n      width: $dpWidth, \n      height: $dpHeight, " +
                "\n      parentNode: undefined, \n      configOverwrite: { \n        disableDeepLinking: true, \n        prejoinPageEnabled: false, " +
                "\n        disableKick: false, \n        hideConferenceSubject: true, \n        hideConferenceTimer: true, \n        startWithVideoMuted: true, " +
                "\n        subject: 'Fendador' \n      }, \n      interfaceConfigOverwrite: {  \n         TOOLBAR_ALWAYS_VISIBLE: true,  " +
                "\n         VIDEO_QUALITY_LABEL_DISABLED: true,  \n         TOOLBAR_BUTTONS: [ \n           'microphone', 'filmstrip', " +
                "'camera', 'hangup', 'raisehand', \n           'videoquality' \n        ]  \n     },  \n     userInfo: { \n       displayName: '$userName', " +
                "\n     } \n    } \n    var api = new JitsiMeetExternalAPI(domain, options); \n    " +
                "console.log('$participantPrefix'+api.getNumberOfParticipants()); \n\n" +
                "api.addEventListeners({\n" +
                "participantJoined: participantJoinedListener,\n" +
                "participantLeft: participantLeftListener,\n" +
                "videoConferenceLeft: videoConferenceLeftListener\n" +
                "})\n\n" +
                "function participantJoinedListener(object){\n" +
                "console.log('$participantJoinedEvent');\n" +
                "}\n\n" +
                "function participantLeftListener(object){\n" +
                "api.executeCommand('kickParticipant',object.id);\n" +
                "console.log('$participantLeftEvent');\n" +
                "}\n\n" +
                "function videoConferenceLeftListener(object){\n" +
                "api.dispose();\n" +
                "console.log('$conferenceLeftEvent');\n" +
                "}\n  </script> \n</body> \n\n</html>"

        // The external API script needs JavaScript and DOM storage. Allowing media playback
        // without a user gesture lets call media start without a tap. The second cacheMode
        // assignment is the one in effect.
        val webSettings: WebSettings? = binding!!.wvJitsi.settings
        webSettings!!.builtInZoomControls = false
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.pluginState = WebSettings.PluginState.ON
        // The plain WebViewClient is replaced by FragmentWebViewClient at the end of this method.
        // Because WebView loading is asynchronous, the clients set after loadDataWithBaseURL still
        // apply to the page.
        binding!!.wvJitsi.webViewClient = WebViewClient()
        binding!!.wvJitsi.loadDataWithBaseURL("https://$jitsiServerHost", omtpn, "text/html", "UTF-8", null)
        binding!!.wvJitsi.isVerticalScrollBarEnabled = false
        binding!!.wvJitsi.isHorizontalScrollBarEnabled = false
        binding!!.wvJitsi.webChromeClient = VcallWebChromeClient(this, 1)
        binding!!.wvJitsi.webViewClient = FragmentWebViewClient(this, 9)
    }

    /**
     * Switches to the in-call panel. When a parent id was given, it cancels that notification and
     * starts ExitService. It then builds the runtime permission request from a fixed list of
     * names.
     */
    fun checkPermissionsAndStart() {
        binding!!.clIncall.visibility = View.VISIBLE
        binding!!.clFullscreenIncomingCall.visibility = View.GONE

        if (parentNotificationId > -1) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(parentNotificationId)
            exitServiceIntent = Intent(this, ExitService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 the service is started through startForegroundService; earlier
                // versions use startService.
                ContextCompat.startForegroundService(this, exitServiceIntent!!)
            } else {
                startService(exitServiceIntent!!)
            }
        }

        binding!!.tvCalling.visibility = View.GONE
        // Each block below tests one name against the fixed list, so only the camera, storage and
        // audio blocks can add anything. Only requestPermissions decides whether a request is
        // made. permissionsToRequest collects labels that this method never reads.
        val permissionHelper = PermissionHelper(this)
        val permission = Arrays.asList("camera", "Read External Storage", "Write External Storage", "Audio")
        val requestPermissions: ArrayList<String> = ArrayList()
        val permissionsToRequest: MutableList<String> = ArrayList()
        if (permission.contains("network") && !PermissionHelper.addPermissionLegacy(
                permissionHelper.context,
                requestPermissions, "android.permission.ACCESS_NETWORK_STATE"
            )
        ) permissionsToRequest.add("Network")
        if (permission.contains("Location") && !PermissionHelper.addPermissionLegacy(
                permissionHelper.context,
                requestPermissions, "android.permission.ACCESS_FINE_LOCATION"
            )
        ) permissionsToRequest.add("Location")
        if (permission.contains("Location") && !PermissionHelper.addPermissionLegacy(
                permissionHelper.context,
                requestPermissions, "android.permission.ACCESS_COARSE_LOCATION"
            )
        ) permissionsToRequest.add("Location")
        if (permission.contains("camera") && !PermissionHelper.addPermissionLegacy(
                permissionHelper.context,
                requestPermissions, "android.permission.CAMERA"
            )
        ) permissionsToRequest.add("Camera")
        // With this list, API 33 and above collects CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO
        // and RECORD_AUDIO. Below API 33 it collects CAMERA, WRITE_EXTERNAL_STORAGE,
        // READ_EXTERNAL_STORAGE and RECORD_AUDIO. Write storage is considered only below API 33.
        if (permission.contains("Write External Storage")
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            && !PermissionHelper.addPermissionLegacy(
                permissionHelper.context,
                requestPermissions, "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        ) permissionsToRequest.add("Write External Storage")
        // From API 33 read storage maps to the two media permissions; below that it maps to
        // READ_EXTERNAL_STORAGE.
        if (permission.contains("Read External Storage")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionHelper.addPermissionLegacy(
                        permissionHelper.context,
                        requestPermissions, "android.permission.READ_MEDIA_IMAGES"
                    )
                ) permissionsToRequest.add("Read Media Images")
                if (!PermissionHelper.addPermissionLegacy(
                        permissionHelper.context,
                        requestPermissions, "android.permission.READ_MEDIA_VIDEO"
                    )
                ) permissionsToRequest.add("Read Media Video")
            } else if (!PermissionHelper.addPermissionLegacy(
                    permissionHelper.context,
                    requestPermissions, "android.permission.READ_EXTERNAL_STORAGE"
                )
            ) permissionsToRequest.add("Read External Storage")
        }
        if (permission.contains("notification")
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && !PermissionHelper.addPermissionLegacy(
                permissionHelper.context,
                requestPermissions, "android.permission.POST_NOTIFICATIONS"
            )
        ) permissionsToRequest.add("Notification")
        if (permission.contains("Read Phone State") && !PermissionHelper.addPermissionLegacy(
                permissionHelper.context,
                requestPermissions, "android.permission.READ_PHONE_STATE"
            )
        ) permissionsToRequest.add("Read Phone State")
        if (permission.contains("Vibrate") && !PermissionHelper.addPermissionLegacy(
                permissionHelper.context,
                requestPermissions, "android.permission.VIBRATE"
            )
        ) permissionsToRequest.add("Vibrate")
        if (permission.contains("Audio") && !PermissionHelper.addPermissionLegacy(
                permissionHelper.context,
                requestPermissions, "android.permission.RECORD_AUDIO"
            )
        ) permissionsToRequest.add("AUDIO")
        if (permission.contains("Foreground") && Build.VERSION.SDK_INT > Build.VERSION_CODES.M
            && !PermissionHelper.addPermissionLegacy(
                permissionHelper.context,
                requestPermissions, "android.permission.FOREGROUND_SERVICE"
            )
        ) permissionsToRequest.add("FOREGROUND SERVICE")
        if (permission.contains("bluetooth") && !PermissionHelper.addPermissionLegacy(
                permissionHelper.context,
                requestPermissions, "android.permission.BLUETOOTH_CONNECT"
            )
        ) permissionsToRequest.add("Bluetooth")
        // 199 is the request code that onRequestPermissionsResult checks. The page loads directly
        // here only when nothing was added to the request.
        if (requestPermissions.size > 0) {
            ActivityCompat.requestPermissions(
                permissionHelper.context as Activity,
                requestPermissions.toTypedArray<String>(),
                199
            )
        } else {
            setupJitsiWebView()
        }
    }

    /**
     * The 9:16 ratio gives a portrait window. Any exception while entering the mode ends the call.
     * Below API 26 this does nothing.
     */
    fun enterPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val builder = PictureInPictureParams.Builder()
                val numerator = 9
                val denominator = 16
                builder.setAspectRatio(Rational(numerator, denominator))
                enterPictureInPictureMode(builder.build())
            } catch (exception: Exception) {
                endCall()
            }
        }
    }

    /** The call page has loaded (FragmentWebViewClient kind 9): the ringing is no longer needed. */
    fun onConferenceReady() {
        onCallConnected()
    }

    fun updatePipLayout() {
        if (inPictureInPicture) {
            binding!!.btnSwitchCamera.visibility = View.GONE
        } else {
            binding!!.btnSwitchCamera.visibility = View.VISIBLE
        }
    }

    /**
     * Handles actions from the registered broadcast receiver. Reject finishes without endCall, so
     * the WebView and service teardown comes from onDestroy. Accept starts the call only while the
     * incoming panel is showing, so a repeated accept does nothing. Any other action is ignored.
     */
    override fun onVcallAction(vcallAction: String?) {
        if (vcallAction == "VCALL_STATE_REJECT") {
            super.finish()
        } else if (vcallAction == "VCALL_STATE_ACCEPT") {
            if (binding!!.clIncall.visibility == View.GONE &&
                binding!!.clFullscreenIncomingCall.visibility == View.VISIBLE
            ) {
                checkPermissionsAndStart()
            }
        }
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 199) {
            // Any denied permission ends the call. An empty result, such as an interrupted
            // request, also ends the call.
            var permissionsDenied = 0
            for (permission in grantResults) {
                if (permission != PackageManager.PERMISSION_GRANTED) permissionsDenied++
            }
            // For example, results [GRANTED, DENIED] count one denial and end the call, while
            // [GRANTED, GRANTED] loads the page.
            if (permissionsDenied == 0 && grantResults.isNotEmpty()) setupJitsiWebView()
            else endCall()
        }
    }

    /**
     * The onCallEnded hook runs first. The hangup command is then queued to the page before the
     * WebView is cleared and destroyed. After that the pending timeout is removed, the stored
     * incoming call id is cleared, ExitService is stopped if it was started, and the activity
     * finishes.
     */
    fun endCall() {
        onCallEnded()
        binding!!.wvJitsi.evaluateJavascript("api.executeCommand('hangup')", null)
        binding!!.wvJitsi.removeAllViews()
        binding!!.wvJitsi.clearHistory()
        binding!!.wvJitsi.clearCache(true)
        binding!!.wvJitsi.destroy()
        // Removing the timeout keeps it from running after the call has ended.
        if (timeoutRunnable != null) mainHandler.removeCallbacks(timeoutRunnable!!)
        PreferenceStore.remove("INCOMING_VCALL_ID")
        if (exitServiceIntent != null) stopService(exitServiceIntent!!)
        super.finish()
    }

    /**
     * Empty implementations of the CallEvents hooks. endCall calls onCallEnded and
     * onConferenceReady calls onCallConnected; nothing here calls onCallStateChanged.
     */
    override fun onCallEnded() {}
    override fun onCallConnected() {}
    override fun onCallStateChanged() {}
}
