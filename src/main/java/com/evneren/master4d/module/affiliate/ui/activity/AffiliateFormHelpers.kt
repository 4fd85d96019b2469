package com.evneren.master4d.module.affiliate.ui.activity

import android.widget.TextView
import app.ui3.BaseActivity
import app.util.LifecycleCancelObserver

/** The activity's subscription bag, handed to its view model so its subscriptions end with it. */
internal fun BaseActivity.lifecycleObserver(): LifecycleCancelObserver = disposeBag

/** Shows [text] in the label; null shows nothing. */
internal fun TextView.updateTvText(text: String?) {
    this.text = text.orEmpty()
}

/** A failed commission range check is shown to the user with [messageRes]. */
internal fun BaseActivity.showResult(isValid: Boolean, messageRes: Int) {
    if (!isValid) showToast(getString(messageRes))
}
