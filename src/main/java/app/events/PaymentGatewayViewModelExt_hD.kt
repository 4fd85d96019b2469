package app.events

/**
 * The text of the amount field: each time a gateway is picked the amount starts again empty,
 * since every gateway has its own minimum and maximum.
 */
val PaymentGatewayViewModel.amountList: io.reactivex.rxjava3.core.Observable<String>
    get() = selectedGateway.map { "" }
