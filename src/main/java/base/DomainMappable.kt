package base

/** The response-to-domain mapping interface under the name some request lambdas cast to. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias DomainMappable<T> = f5.DomainMapper
