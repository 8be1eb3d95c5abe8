package app.report

/** The screen that [PaymentMethodAdapter]'s rows report a chosen payment option to. */
interface PaymentMethodListener
