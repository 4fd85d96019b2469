package binder

// BetOneActivity's amount and number-set binders: the dispatcher cases that draw them
typealias A1AmountBinder = app.callback.TaskHandler
typealias A6AmountBinder = app.callback.ActionConsumer
typealias BigAmountBinder = app.callback.MultiTaskHandler
typealias NumberSetDigitBinder = app.callback.EventHandler
