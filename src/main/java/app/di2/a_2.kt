package app.di2

/** The decompiler's short name of Koin's KoinComponent, the marker the tax responses implement. */
typealias a_2 = org.koin.core.component.KoinComponent
