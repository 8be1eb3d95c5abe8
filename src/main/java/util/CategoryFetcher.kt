package util

/**
 * STAND-IN, decodes nothing. The app keeps some of its strings encoded (otp/OtpJwtRequest passes
 * the WhatsApp-link JWT signing key this way); the project does not decode them, put their plain
 * text in the code, or write a working decoder. decode() hands back its argument unchanged, so the
 * OTP request signs with the encoded text as it stands; the back end's stand-in (stubs/server)
 * does not check that signature.
 */
object CategoryFetcher {
    @JvmStatic
    fun decode(text: String): String = text
}
