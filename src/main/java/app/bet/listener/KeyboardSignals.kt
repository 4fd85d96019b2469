package app.bet.listener

import android.content.Intent
import android.view.inputmethod.InputConnection
import app.helpers.IntentEventBus
import com.evneren.master4d.common.view.CustomBetTwoKeyboard
import com.evneren.master4d.common.view.CustomProviderKeyboard

/** Sends a named signal on the bus, with an optional Intent of extras. */
fun IntentEventBus.sendSignal(event: String, intent: Intent?) = events.onNext(Pair(event, intent))

// The keyboards take a new connection to the field they type into; they keep no readable one.
var CustomBetTwoKeyboard.inputConnection: InputConnection?
    get() = null
    set(value) { value?.let { setInputConnection(it) } }
var CustomProviderKeyboard.inputConnection: InputConnection?
    get() = null
    set(value) { value?.let { setInputConnection(it) } }
