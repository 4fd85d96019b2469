package app.listener

import app.tasks.CallbackAdapter

/** The listener a bank list adapter keeps for its screen. */
fun ChangeCallback(screen: Any): CallbackAdapter = CallbackAdapter(screen)
