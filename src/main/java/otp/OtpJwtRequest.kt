/*
 * Builds a short-lived HS256-signed JWT that carries the user's email, then posts an OTP send
 * result to send_otp_liveData. In the WhatsApp link flow the token is posted straight away.
 * Otherwise a user lookup in the session repository's local store decides between posting the
 * token, an empty string, an error or an empty state.
 */
package otp

import app.api.ApiEndpoints
import app.api.ApiUrls
import app.config.PreferenceStore
import app.session.SessionRepository
import ui.LoadingIndicator
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult
import android.text.TextUtils
import com.valdevel.feature_user.ui.otp.OtpViewModel
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.util.concurrent.TimeUnit
import javax.crypto.spec.SecretKeySpec
import util.CategoryFetcher

suspend fun OtpJwtRequest(userId: String, channelId: Int, viewModel: OtpViewModel) {
    val claims = ApiUrls.BASE_URL
    val now = System.currentTimeMillis()
    // The token lives three minutes, and iat and exp are written in whole seconds. For example,
    // now = 1,000,500 ms gives iat 1000 and exp 1180.
    val expiry = now + TimeUnit.MINUTES.toMillis(3)

    // The decoded constant's bytes become an HMAC-SHA256 key, matching the HS256 name passed
    // alongside.
    val signingKey = SecretKeySpec(
        CategoryFetcher.decode("XGuyHrnWfZY7PyWlAZlUSXCaTia1eER6sji/aYF/wx/qxyI1Rk+5BBWIH6sgi42v").toByteArray(),
        SignatureAlgorithm.HS256.getJcaName()
    )

    val token = Jwts.builder()
        .setHeaderParam("typ", "JWT")
        .claim("iss", "citi-wa")
        .claim("iat", TimeUnit.MILLISECONDS.toSeconds(now))
        .claim("exp", TimeUnit.MILLISECONDS.toSeconds(expiry))
        .claim("email", userId)
        .signWith(signingKey)
        .compact()

    // A missing, empty or non-numeric stored OTP type falls back to 0 instead of throwing.
    val storedCount = PreferenceStore.getString(ApiUrls.KEY_OTP_TYPE).orEmpty()
    var currentCount = 0
    if (!TextUtils.isEmpty(storedCount)) {
        try {
            currentCount = storedCount.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            currentCount = 0
        }
    }

    val endpoint = ApiUrls.BASE_URL

    // The WhatsApp link flow hands out the token without asking the server
    val isWhatsappFlow = (channelId == 3) && (currentCount == ApiUrls.WA_LINK_OTP_TYPE) && !TextUtils.isEmpty(PreferenceStore.getString(ApiUrls.KEY_WA_LINK))

    if (isWhatsappFlow) {
        viewModel.send_otp_liveData.postValue(Success(token))
        return
    }

    // The cast requires userUseCase to be a SessionRepository. The lookup result's type decides
    // which of the branches below posts.
    val userUse = (viewModel.userUseCase as SessionRepository).localStore.fetchUserById(channelId, userId)

    // A true result posts the token, and false posts an empty string, which OtpStateHandler treats
    // as a failure and offers a retry for.
    if (userUse is ApiResult.Success<*>) {
        val success = userUse.data as Boolean
        if (success) {
            viewModel.send_otp_liveData.postValue(Success(token))
        } else {
            viewModel.send_otp_liveData.postValue(Success(""))
        }
    }

    if (userUse is ApiResult.Failure) {
        val error = userUse.error

        viewModel.send_otp_liveData.postValue(ErrorState(error.throwable))
    }

    if (userUse is ApiResult.ApiLoading) {
        LoadingIndicator.postEmpty(viewModel.send_otp_liveData)
    }
}
