package payment

/**
 * The payment channel named in a bill inquiry: the bank that serves the region, or the payment
 * gateway where no regional bank does.
 */
object ChannelCodes {
    const val CHANNEL_ONE = "bankkaltimtara"
    const val CHANNEL_TWO = "xendit"
    const val CHANNEL_THREE = "bankbjb"
    const val CHANNEL_FOUR = "banklampung"
    const val CHANNEL_FIVE = "bankriaukepri"
    const val CHANNEL_SIX = "banksulselbar"
    const val CHANNEL_SEVEN = "bankbali"
    const val CHANNEL_EIGHT = "banknagari"
}
