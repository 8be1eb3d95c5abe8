package repository

/** The tax report repository the report screens' use case holds ([app.tax.sync.TaxAttachmentRepository]). */
typealias TaxServiceRepository = app.tax.sync.TaxAttachmentRepository
