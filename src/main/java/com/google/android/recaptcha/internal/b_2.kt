package com.google.android.recaptcha.internal

import android.view.View

/**
 * Not reCAPTCHA code: the app's own show-or-hide helper, which the shrinker moved into this
 * package. The screens call it here as b_2.f(view, visible).
 */
object b_2 {
    /** Shows [view] when [visible], else hides it (GONE). */
    @JvmStatic
    fun f(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
