package handler

// BetOneActivity's number list: ResultConsumer's list case (index 5 and above)
typealias NumberSetEditableHandler = app.navigation.ResultConsumer
