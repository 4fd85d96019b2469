package app.viewmodel

/** The message shown when the update download fails (TaskDispatcher kind 1): the screen's error message id. */
val AppUpdateViewModel.messageRes get() = errorMessageId
