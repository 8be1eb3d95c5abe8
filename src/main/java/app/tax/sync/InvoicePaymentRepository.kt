package app.tax.sync

import app.network.api.InquiryApi

/**
 * Holds the inquiry API that bill inquiries ([InquiryBill]) are sent through.
 */
class InvoicePaymentRepository(val api: InquiryApi)
