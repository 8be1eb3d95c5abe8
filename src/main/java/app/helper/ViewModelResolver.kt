package app.helper

/** The tax URLs' resolver, under the name the MBLB steps import. */
typealias ViewModelResolver = resolver.ViewModelResolver
