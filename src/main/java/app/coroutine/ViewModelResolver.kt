package app.coroutine

/** The tax URLs' resolver, under the name the report steps import. */
typealias ViewModelResolver = resolver.ViewModelResolver
