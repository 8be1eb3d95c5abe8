package app.usecase

/** The screens' common use case (the lookup record and the draft store it holds). */
typealias SymeVioStatusHolder = payment.PaymentRepositoryImpl
