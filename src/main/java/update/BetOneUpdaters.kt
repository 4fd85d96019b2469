package update

// BetOneActivity's updaters: the dispatcher cases that handle them
typealias A6AbcVisibilityUpdater = app.ui.UiUpdateCallback
typealias AbcAmountUpdater = app.ui.ActionConsumer
typealias PoolSelectableUpdater = app.ui.ActionHandler
