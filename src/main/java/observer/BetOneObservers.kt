package observer

// BetOneActivity's observers: the dispatcher whose case (the number the screen passes) handles
// each state or event
typealias BetDateObserver = app.events.CallbackDispatcher
typealias HowToBetObserver = app.events.ActionRouter
typealias NumberInputObserver = app.events.ConsumerDispatcher
typealias NumberSetListObserver = app.events.RegisterGenericConsumer
typealias NumberTypeListObserver = app.events.EventConsumer
typealias ProviderListObserver = app.events.CallbackRouter
typealias ProviderPickerObserver = app.events.ConfigAndDialogHandler
typealias TotalAmountObserver = app.events.SuccessDispatcher
