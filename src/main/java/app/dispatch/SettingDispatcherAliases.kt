package app.dispatch

// SettingFragment's names for two dispatchers: DispatchObserver case 8 opens the blog
// (ActionDispatcher case 8), DispatchHandler case 8 asks to confirm the notification
// troubleshooting (CallbackDispatcher case 8).
typealias DispatchObserver = ActionDispatcher
typealias DispatchHandler = CallbackDispatcher
