/*
 * Keeps a persisted OTP resend counter and wait length in PreferenceStore, and each call raises
 * both and stores the moment the next wait ends, as epoch milliseconds.
 */
package otp

import android.text.TextUtils
import app.config.PreferenceStore
import java.util.Calendar

object OtpAttemptTracker {
    // Each new OTP request lengthens the wait before the next one can be sent
    fun updateOtpAttempts() {
        val storedCount = PreferenceStore.getString("USER_OTP_COUNT_CHANCE")
        val storedTime = PreferenceStore.getString("USER_OTP_TIME_CHANCE")

        val currentCount = if (!TextUtils.isEmpty(storedCount)) storedCount!!.toInt() else 1
        val currentTimeStored = if (!TextUtils.isEmpty(storedTime)) storedTime!!.toInt() else 30

        val newCount = currentCount + 1
        // The new wait is the previous wait times the previous count. With an empty store this
        // gives 30*1=30s and a count of 2, then 30*2=60s with a count of 3, then 60*3=180s.
        val newTimeSeconds = currentTimeStored * currentCount

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, newTimeSeconds)
        val expiryDate = calendar.time

        PreferenceStore.putString("USER_OTP_COUNT_CHANCE", newCount.toString())
        PreferenceStore.putString("USER_OTP_TIME_CHANCE", newTimeSeconds.toString())
        PreferenceStore.putString("USER_OTP_COUNTDOWN", expiryDate.time.toString())
    }
}
