package talberel

/**
 * Payment option ids of the payment method screen: the two gateway invoice methods a bill can
 * carry (its paymentMethod) and the region bank's QRIS.
 */
object TaxCons {
    const val VIRTUAL_ACCOUNT = StatusConstants.PAYMENT_BILLED
    const val VIRTUAL_ACCOUNT_ALT = StatusConstants.PAYMENT_BILLED_ALT
    const val QRIS = StatusConstants.PAYMENT_ALTERNATE
}
