package usecase

/** The MBLB screen's tax services (its report calls), under the name the MBLB steps cast to. */
typealias TaxServicesUseCaseImpl = app.service.SymeVioRepositoryHolder2
