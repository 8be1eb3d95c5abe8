package app.service

import app.tax.sync.TaxAttachmentRepository
import taxusecase.TaxServicesUseCase

/**
 * The tax services use case: the report screens' calls, answered by [repository].
 */
class SymeVioListRepository(val repository: TaxAttachmentRepository) : TaxServicesUseCase {

    /** The same repository, under the name some callers use. */
    val delegate: TaxAttachmentRepository
        get() = repository
}
