package repository

/** The tax services of the report screens under the name the non-PBB detail takes them by. */
typealias TaxServicesRepository = taxusecase.TaxServicesUseCase
