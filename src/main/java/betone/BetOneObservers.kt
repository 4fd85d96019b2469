package betone

// BetOneActivity's observers of the keyboard, pool and progress state: the numbered listener
// classes whose cases handle them (BetOneNumberTypeConsumer 0 = selected bet option, 1 = touch
// lock; BetOneNumberSetConsumer 0 = number balls, 1 = pool list; BetEventConsumer 0 = keyboard)
typealias KeyboardObserver = app.bet.listener.BetOneNumberTypeConsumer
typealias PoolObserver = app.bet.listener.BetOneNumberSetConsumer
typealias ScrollObserver = app.bet.listener.BetEventConsumer
