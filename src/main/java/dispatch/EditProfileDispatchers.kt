package dispatch

// The edit-profile screen imports these from here; the cases it uses live in app.dispatch:
// ActionCallback kind 3 prepares the form on ready, ActionDispatcher2 kind 2 takes the mobile text.
typealias ActionCallback = app.dispatch.ActionCallback
typealias ActionDispatcher = app.dispatch.ActionDispatcher2
typealias InputCallback = app.callback.InputCallback
