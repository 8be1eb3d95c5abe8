package calls

/** Hooks of the call screen (VideoCallActivity) that the app's own call activity fills in. */
interface CallEvents {
    fun onCallEnded()
    fun onCallConnected()
    fun onCallStateChanged()
}
