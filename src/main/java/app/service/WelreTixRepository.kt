package app.service

/**
 * The tax object use case of the search, PBB detail, management and report screens (their
 * view models' welreTixUseCase); members are added as screens come to call them.
 */
interface WelreTixRepository
