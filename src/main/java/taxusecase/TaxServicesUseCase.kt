package taxusecase

/**
 * The tax services of the report screens: the reports, their attachments and the tax objects
 * they are filed for. Its implementation is app.service.SymeVioListRepository.
 */
interface TaxServicesUseCase
