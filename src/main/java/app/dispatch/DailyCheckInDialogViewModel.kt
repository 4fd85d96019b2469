/*
 * A view model for the daily check-in dialog that keeps the AppsFlyerManager it is given and
 * reports a fixed screen name through getScreenName.
 */
package app.dispatch

import android.app.Application
import app.helpers.AppsFlyerManager
import app.ui3.BaseViewModel

public class DailyCheckInDialogViewModel public constructor(application: Application, appsFlyerManager: AppsFlyerManager) : BaseViewModel(application) {
  public val appsFlyerManager: AppsFlyerManager

  @get:JvmName("screenNameValue")
  public val screenName: String
  override fun getScreenName(): String = screenName

  init {
    this.appsFlyerManager = appsFlyerManager
    this.screenName = "daily_check_in_bottom_dialog"
  }
}
