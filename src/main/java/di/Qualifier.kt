package di

typealias Qualifier = org.koin.core.qualifier.Qualifier
