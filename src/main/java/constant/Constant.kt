package constant

import talberel.TaxUrls

/** The non-PBB detail's codes. */
object Constant {
    /** Officially assessed tax types (reklame, air tanah): their bills are paid as SKPD. */
    const val TAX_CODE_SPECIAL = "09"
    const val TAX_CODE_SPECIAL_OTHER = "06"

    const val TYPE_OP_NON_PBB = 12

    /** Report statuses as the report list shows them (ReportAdapter). */
    const val STATUS_OPEN = TaxUrls.STATUS_NONE
    const val STATUS_VERIFIED = TaxUrls.STATUS_ONE
    const val STATUS_PAID = TaxUrls.STATUS_TWO
    const val STATUS_BILLED = TaxUrls.STATUS_THREE
    const val STATUS_REJECTED = TaxUrls.STATUS_FOUR

    /** The channel bills are looked up on. */
    const val PAYMENT_CHANNEL = "xendit"
}
