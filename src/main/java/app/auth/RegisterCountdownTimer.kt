package app.auth

import android.os.CountDownTimer

/**
 * The wait before another OTP can be asked for: one minute, in steps of a second. The view model
 * holds it so it can be started when an OTP is sent and cancelled with the screen.
 */
class RegisterCountdownTimer(val viewModel: RegisterViewModel) : CountDownTimer(60_000L, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {}
}
