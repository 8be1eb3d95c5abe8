package vcall

/** The call screen, told of each video-call broadcast (VcallBroadcastReceiver): its action text. */
interface VcallCallback {
    fun onVcallAction(vcallAction: String?)
}
