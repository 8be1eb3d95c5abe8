package usecase

import app.fragment.actions.FragmentConstants

/** The bills of the non-PBB detail. */
interface TaxPaymentUseCase {
    /** The non-PBB bill [nomorTagihan] (Success with its InquiryDomainDao). */
    suspend fun getBill(nomorTagihan: String): FragmentConstants
}
