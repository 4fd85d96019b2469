/*
 * Declares the lottery_data screen name for BaseViewModel and builds one state subject at
 * construction without storing it.
 */
package app.dispatch

import android.app.Application
import app.ui3.BaseViewModel
import app.util.LiveDataFactory

/**
 * ViewModel for the "lottery_data" screen.
 */
class LotteryDataViewModel(
    application: Application
) : BaseViewModel(application) {
    override fun getScreenName(): String {
        return "lottery_data"
    }

    init {
        LiveDataFactory.createStateSubject<Any>()
    }
}
