package app.dispatch

import android.app.Application
import app.helpers.SessionManager
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.Announcements
import io.reactivex.rxjava3.subjects.BehaviorSubject as a_2
import io.reactivex.rxjava3.subjects.PublishSubject as b_2

class HomeAnnouncementViewModel(
  application: Application,
  val sessionManager: SessionManager,
) : BaseViewModel(application) {
  override fun getScreenName(): String = "home_announcement"

  val announcements: a_2<ArrayList<Announcements>> = LiveDataFactory.createLiveData()
  val isLoading: a_2<Boolean> = LiveDataFactory.createLiveData()
  val pageIndex: b_2<Int> = LiveDataFactory.createEvent()

  /**
   * ActionCallback type 0 feeds this after the announcement date and shown-flag preferences are
   * saved.
   */
  val refreshEvent: b_2<Unit> = LiveDataFactory.createEvent()
}
