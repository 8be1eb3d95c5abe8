package app.garrodor.di

import repository.TokenRepository
import repository.UserRepository
import app.session.SessionRepository

/**
 * Koin definition that builds a [SessionRepository] from the [UserRepository] and
 * [TokenRepository] resolved in the given scope.
 */
val RequestStateFactoryDefinition: (gk.b_2, dk.b_2) -> SessionRepository = { scope, _ ->
    SessionRepository(
        sessionManager = scope.a(null, UserRepository::class, null) as UserRepository,
        tokenRepo = scope.a(null, TokenRepository::class, null) as TokenRepository
    )
}
