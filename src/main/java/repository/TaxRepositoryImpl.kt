package repository

/** The repository behind the MBLB tax services ([app.service.SymeVioRepositoryHolder2]). */
typealias TaxRepositoryImpl = app.service.SymeVioRepositoryHolder2
