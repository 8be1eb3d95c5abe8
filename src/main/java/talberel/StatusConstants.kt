package talberel

/**
 * Bill statuses as the payment back end sends them (statusTagihan, compared without case), and
 * the codes of the payment methods a bill can be paid with.
 */
object StatusConstants {
    const val UNPAID = "UNPAID"
    const val PENDING = "PENDING"
    const val PAID_OFF = "PAID_OFF"
    const val EXPIRED = "EXPIRED"
    const val PAID = "PAID"

    const val STATUS_UNPAID = UNPAID
    const val STATUS_PENDING = PENDING
    const val STATUS_IN_PROCESS = PENDING
    const val STATUS_PAID_OFF = PAID_OFF
    const val STATUS_EXPIRED = EXPIRED
    const val STATUS_PAID = PAID

    const val unpaidStatus = UNPAID
    const val pendingStatus = PENDING
    const val qrisUnpaidStatus = UNPAID
    const val qrisPendingStatus = PENDING
    const val paidStatus = PAID_OFF
    const val expiredStatus = EXPIRED
    const val settledStatus = PAID

    /** Response codes of an inquiry list that carries no bills. */
    const val CODE_ERROR = "error"
    const val CODE_EMPTY = "empty"

    /** Payment methods: none chosen, manual (0), QRIS and virtual account. */
    const val KK_DISABLE = -1
    const val QRIS = 1
    const val VA = 2

    const val PAYMENT_METHOD_NONE = KK_DISABLE
    const val PAYMENT_METHOD_PRIMARY = QRIS
    const val PAYMENT_METHOD_SECONDARY = VA
    const val PAYMENT_DEFAULT = KK_DISABLE
    const val PAYMENT_BILLED = QRIS
    const val PAYMENT_BILLED_ALT = VA
    const val PAYMENT_ALTERNATE = 3
    const val threshold = KK_DISABLE

    /** Owner names of bills that the app does not let be paid. */
    const val excluded = "EXCLUDED"
    const val excludedAlt = "DIKECUALIKAN"
}
