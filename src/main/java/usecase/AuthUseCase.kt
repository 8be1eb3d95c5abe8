package usecase

/**
 * The account operations that LoginViewModel runs (log in, register, restore the session).
 */
interface AuthUseCase
