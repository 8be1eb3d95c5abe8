/*
 * Drives the one-time-code screen. It reads the destination from the fragment arguments and the
 * sender and action types from the preference store. It then either asks the view model for the
 * sender type or goes straight to setting up the input. A countdown deadline kept in preferences
 * decides whether a new code is requested or a ticking timer is shown. Each view-model call is
 * paired with a one-shot observer built from OtpStateHandler with its own integer argument. Timer
 * callbacks run on main-looper handlers and are removed in clearTimers and onDestroyView;
 * clearTimers also wipes the stored OTP preference keys.
 */
package com.valdevel.feature_user.ui.otp

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.addTextChangedListener
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_user.R
import com.valdevel.feature_user.databinding.FragmentOtpBinding
import app.fragment.actions.ViewBindingProperty
import androidx.core.content.ContextCompat
import app.api.ApiUrls
import efd.outlet.verification.DialogActionListener
import efd.outlet.verification.DialogDismissListener
import app.config.PreferenceStore as Prefs
import verification.BackClickListener
import verification.CountdownTask
import otp.OtpBinder
import otp.OtpStateHandler
import otp.OtpViewModelProvider
import verification.ResendClickListener
import verification.SenderClickListener
import java.util.Date

class OtpFragment : BaseAppFragment() {

    val handler = Handler(Looper.getMainLooper())
    /**
     * Posts countdownTask one second ahead; removal goes through this same handler, so a task
     * posted elsewhere would not be cancelled by clearTimers or onDestroyView.
     */
    val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Holds only the most recent task from startCountdown, because removeCallbacks matches by
     * reference and cancels just that one.
     */
    var countdownTask: CountdownTask? = null
    /**
     * Cancelled through runnableHandler in clearTimers and onDestroyView whenever it is non-null.
     */
    var resendRunnable: Runnable? = null
    val runnableHandler = Handler(Looper.getMainLooper())

    /**
     * Built on first access through OtpViewModelProvider; SYNCHRONIZED lazy runs the initializer
     * at most once, even if several threads touch it.
     */
    val viewModel: OtpViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, OtpViewModelProvider(this, null, null))
    val binding: FragmentOtpBinding by ViewBindingProperty(OtpBinder)
    /**
     * Stays -1 until a sender is chosen or restored; updateDescription switches text only when it
     * is above -1, and sendOtp saves every new value under OTP_SENDER_TYPE.
     */
    var senderType = -1// 2 is email
    var destination: String? = null
    /**
     * Parsed in initViews from the stored chance text; it keeps its old value, 0 at first, when
     * that text is empty or not a number.
     */
    var chanceCount = 0
    var actionType: String? = null
    var timeChanceText: String? = null
    var chanceCountText: String? = null

    /** The WhatsApp link kept for the WhatsApp-link sender; {{hasilJWT}} takes the request's JWT. */
    val waLinkTemplate: String
        get() = Prefs.getString(ApiUrls.KEY_WA_LINK).orEmpty()

    override fun getLayoutId(): Int =
        R.layout.fragment_otp

    override fun onInitData() {}

    override fun onInitialize() {
        // The argument key is the text of R.string.pass_data; requireArguments throws if the
        // fragment was created without an arguments bundle.
        destination = requireArguments().getString(getString(R.string.pass_data))
        // With no destination, stored OTP state is cleared and, if a view exists, the login route
        // is opened; the method does not return, so the preference reads below still run.
        if (TextUtils.isEmpty(destination)) {
            clearTimers()
            if (view != null)
                navigateToUri(true, Uri.parse(getString(R.string.feature_user_login)))
        }
        // A stored value that is not a number is caught, leaving senderType at -1 on a first
        // visit.
        val value = Prefs.getString("OTP_SENDER_TYPE")
        if (value != null) {
            try {
                senderType = value.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val actionValue = Prefs.getString("OTP_ACTION_TYPE")
        if (actionValue != null) {
            try {
                actionType = actionValue
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Leaving needs confirmation: Yes is handled by DialogActionListener with this fragment, and
     * No by DialogDismissListener.
     */
    override fun navigateUp() {
        val alert = AlertDialog.Builder(requireContext())
        alert.setMessage(getString(R.string.cancel_verification_question))
        alert.setPositiveButton(getString(R.string.yes), DialogActionListener(this, 7))
        alert.setNegativeButton(getString(R.string.no), DialogDismissListener(2))
        alert.create().show()
    }

    /**
     * Every menu item, the up button included, opens the same confirmation; returning false marks
     * the item as not consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        navigateUp()
        return false
    }

    /**
     * An empty USER_OTP_COUNTDOWN means no countdown is stored, so the sender type is requested
     * first and its single result goes to OtpStateHandler with argument 2; otherwise initViews
     * runs at once.
     */
    override fun onViewReady() {
        val value = Prefs.getString("USER_OTP_COUNTDOWN")
        if (TextUtils.isEmpty(value)) {
            val preLoginHolder = OtpStateHandler(this, 2)
            viewModel.wa_otp_liveData.observeOnce(this, preLoginHolder)
            viewModel.wa_otp_type_request()
        } else {
            initViews()
        }
    }

    override fun setupListeners() {
        binding.btnResend.setOnClickListener(ResendClickListener(binding.btnResend, this))

        binding.tvChangeSender.setOnClickListener(SenderClickListener(binding.tvChangeSender, this))

        binding.btnBack.setOnClickListener(BackClickListener(binding.btnBack, this))
    }

    /**
     * Only a code of exactly four characters is sent: "123" shows the failure sheet, while "1234"
     * hides the keyboard, registers a one-shot OtpStateHandler with argument 0, and then calls
     * otp_login_request with the destination.
     */
    fun verifyOtp() {
        if (!TextUtils.isEmpty(binding.etOtp.text) && binding.etOtp.text.length == 4){
            hideKeyboard()
            val preLoginHolder = OtpStateHandler(this, 0)
            viewModel.verify_otp_liveData.observeOnce(this, preLoginHolder)
            viewModel.otp_login_request(destination, binding.etOtp.text.toString())
        }else {
            showSheet(
                R.drawable.img_action_failed,
                getString(R.string.sorry),
                getString(R.string.please_complete_otp),
                null
            ) {}
        }
    }

    /**
     * Repeats the send with the current senderType, which is -1 when none has been chosen or
     * restored.
     */
    fun requestOtp(){
        sendOtp(senderType)
    }

    /**
     * Saving the type as text lets onInitialize restore it on the next visit; the one-shot
     * observer is registered before sendOtpJwt starts.
     */
    fun sendOtp(pin:Int) {
        senderType = pin
        Prefs.put("OTP_SENDER_TYPE", "$senderType")
        val preLoginHolder = OtpStateHandler(this, 1)
        viewModel.send_otp_liveData.observeOnce(this, preLoginHolder)
        viewModel.sendOtpJwt(destination, senderType)
    }

    /**
     * Replaces the countdown text with the resend prompt and shows the resend layout; a failed
     * text write is only logged, and the layout still becomes visible.
     */
    fun showResendButton(){
        try {
            binding.tvCountdown.text = getString(R.string.resend_otp_via)
        }catch (e:Exception){
            e.printStackTrace()
        }
        binding.layoutResend.visibility = View.VISIBLE
    }

    /**
     * USER_OTP_COUNTDOWN holds an absolute deadline in epoch milliseconds, compared against
     * Date().time; the time left is the deadline minus now.
     */
    fun startCountdown(){
        try {
            binding.tvCountdown.text = ""
        }catch (e:Exception){
            e.printStackTrace()
        }
        binding.layoutResend.visibility = View.GONE
        var finish = Prefs.getString("USER_OTP_COUNTDOWN")
        // An empty deadline means there is no countdown to resume, so the else branch requests a
        // fresh code.
        if (!TextUtils.isEmpty(finish)){
            var timer = 0L
            val now:Long = Date().time
            try {
                // A deadline that cannot be parsed leaves timer at 0, which falls into the resend
                // branch below.
                timer = finish!!.toLong()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            // A zero or past deadline shows the resend button and skips the timer; only a future
            // deadline reaches the formatting below.
            if (timer > 0){
                if (timer > now){
                    timer -= now
                }else {
                    showResendButton()
                    return
                }
            }else {
                showResendButton()
                return
            }
            // Example: 3,725,000 ms left gives 1 hour, a remainder of 125,000, then 2 minutes and
            // 5 seconds, shown as 01:02:05.
            val MINUTES: Long = 60
            val SECOND_MILLIS = 1000
            val MINUTE_MILLIS: Long = SECOND_MILLIS * MINUTES
            val HOUR_MILLIS: Long = MINUTES * MINUTE_MILLIS
            val timeHours: Long = timer/HOUR_MILLIS
            val remainder: Long = timer%HOUR_MILLIS
            val timeMinutes: Long = remainder/MINUTE_MILLIS
            val timeSecond: Long = (remainder%MINUTE_MILLIS)/SECOND_MILLIS

            // Single digits get a leading zero; hours of 100 or more keep all their digits.
            var sTimeHours = "$timeHours"
            sTimeHours = if (sTimeHours.length == 1) "0$timeHours" else sTimeHours
            var sTimeMinutes = "$timeMinutes"
            sTimeMinutes = if (sTimeMinutes.length == 1) "0$timeMinutes" else sTimeMinutes
            var sTimeSecond = "$timeSecond"
            sTimeSecond = if (sTimeSecond.length == 1) "0$timeSecond" else sTimeSecond
            val showText = "$sTimeHours:$sTimeMinutes:$sTimeSecond"
            try {
                binding.tvCountdown.text = showText
            }catch (e:Exception){
                e.printStackTrace()
            }
            // The task is stored before posting so that clearTimers and onDestroyView can remove
            // it; it runs once, one second later.
            countdownTask = CountdownTask(this, 0)
            timerHandler.postDelayed(countdownTask!!, 1000)
        }else {
            requestOtp()
        }
    }

    fun initViews() {
        updateDescription()
        // Verification starts whenever the text length lands on exactly four, so deleting a
        // character and typing it again sends another request.
        binding.etOtp.addTextChangedListener { editable ->
            if (editable!!.length == 4)
                verifyOtp()
        }
        // Focus and the soft keyboard are requested only while the fragment is attached to an
        // activity; any failure is only logged.
        activity?.let { activity ->
            try {
                binding.etOtp.requestFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.etOtp, 0)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // When primary_1 and blue_1 resolve to the same string, the change-sender link is tinted
        // green_1.
        if (resources.getString(R.color.primary_1).equals(resources.getString(R.color.blue_1))) {
            binding.tvChangeSender.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.green_1)
            )
        }
        // The change-sender controls start hidden. They are shown only when the stored count is
        // positive and equals USER_OTP_CHANCE_CASEK, or equals USER_OTP_CHANCE_CASEJ while a
        // time-chance text is stored.
        binding.tvChangeSender.visibility = View.GONE
        binding.changeSenderLabel.visibility = View.GONE

        chanceCountText = Prefs.getString(ApiUrls.USER_OTP_COUNT_CHANCE)
        timeChanceText = Prefs.getString(ApiUrls.USER_OTP_TIME_CHANCE)

        try {
            if (!TextUtils.isEmpty(chanceCountText)) {
                chanceCount = chanceCountText!!.toInt()
                if (chanceCount > 0){
                    if (chanceCount == ApiUrls.USER_OTP_CHANCE_CASEK || (chanceCount == ApiUrls.USER_OTP_CHANCE_CASEJ && !TextUtils.isEmpty(timeChanceText))){
                        binding.tvChangeSender.visibility = View.VISIBLE
                        binding.changeSenderLabel.visibility = View.VISIBLE
                    }
                }
            }
        }catch (e:Exception){
            // A count that is not a number ends up here and leaves the controls hidden.
            e.printStackTrace()
        }

        // The literal key USER_OTP_COUNT_CHANCE decides the next step: when it is absent a code is
        // requested, and when present the countdown resumes.
        val countChance = Prefs.getString("USER_OTP_COUNT_CHANCE")
        if (TextUtils.isEmpty(countChance))
            requestOtp()
        else
            startCountdown()
    }

    /**
     * Cancels both pending callbacks and deletes the stored deadline, chance and email keys, so
     * the next onViewReady starts again from the sender-type request.
     */
    fun clearTimers(){
        countdownTask?.let {
            timerHandler.removeCallbacks(countdownTask!!)
        }
        resendRunnable?.let {
            runnableHandler.removeCallbacks(resendRunnable!!)
        }
        Prefs.remove("USER_OTP_COUNTDOWN")
        Prefs.remove("USER_OTP_COUNT_CHANCE")
        Prefs.remove("USER_OTP_TIME_CHANCE")
        Prefs.remove("USER_OTP_EMAIL")
    }

    /**
     * For the register action the generic text stays. Otherwise senderType 2 gives the email text
     * with the destination, any other type from 0 up gives otp_has_been_sent_desc_wa, and -1 keeps
     * the generic text.
     */
    fun updateDescription() {
        if (actionType.orEmpty().equals(getString(R.string.register))) {
            binding.tvDescription.text = getString(R.string.otp_has_been_sent_desc, destination)
        } else {
            binding.tvDescription.text = getString(R.string.otp_has_been_sent_desc, destination)
            if (senderType > -1)
                binding.tvDescription.text =
                    if (senderType == 2){
                        getString(R.string.otp_has_been_sent_desc_email, destination)
                    }
                    else
                        getString(R.string.otp_has_been_sent_desc_wa)
        }
    }

    /**
     * Sets the back-navigation mode through navigate on every start, so it is applied again after
     * returning from another screen.
     */
    override fun onStart() {
        super.onStart()
        navigate(null, null, BaseActivity.NAVIGATION_BACK)
    }

    /**
     * Pending callbacks are removed before super.onDestroyView; unlike clearTimers, the
     * preferences are kept, so the countdown can resume from its stored deadline.
     */
    override fun onDestroyView() {
        countdownTask?.let {
            timerHandler.removeCallbacks(countdownTask!!)
        }
        resendRunnable?.let {
            runnableHandler.removeCallbacks(resendRunnable!!)
        }

        resendRunnable?.let {
            runnableHandler.removeCallbacks(resendRunnable!!)
        }

        super.onDestroyView()
    }

    companion object
}
