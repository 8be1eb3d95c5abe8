package status

/** The screens' common use case (the lookup record and the draft store it holds). */
typealias AirTanahStatusHolder = payment.PaymentRepositoryImpl
