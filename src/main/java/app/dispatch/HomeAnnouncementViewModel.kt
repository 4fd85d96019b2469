package app.dispatch

import android.app.Application
import app.helpers.SessionManager
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.Announcements
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class HomeAnnouncementViewModel(
  application: Application,
  val sessionManager: SessionManager,
) : BaseViewModel(application) {
  override fun getScreenName(): String = "home_announcement"

  val announcements: BehaviorSubject<ArrayList<Announcements>> = LiveDataFactory.createLiveData()
  val isLoading: BehaviorSubject<Boolean> = LiveDataFactory.createLiveData()
  val pageIndex: PublishSubject<Int> = LiveDataFactory.createEvent()

  /**
   * ActionCallback type 0 feeds this after the announcement date and shown-flag preferences are
   * saved.
   */
  val refreshEvent: PublishSubject<Unit> = LiveDataFactory.createEvent()

  // The inputs AnnouncementDialogFragment binds.
  /** Takes the dialog's dispose bag, as `disposeBagSubject.value = ...`. */
  val disposeBagSubject get() = DisposeBagInput()
  inner class DisposeBagInput {
    var value: app.util.LifecycleCancelObserver?
      get() = uiState.value
      set(bag) { bag?.let { uiState.onNext(it) } }
  }
  fun setList(list: ArrayList<Announcements>) = announcements.onNext(list)
  /** A tab click moves the pager (DispatchConsumer kind 0). */
  fun movePage(position: Int) = DispatchConsumer(this, 0).accept(position)
  /** The "don't show again" check box (ActionDispatcher kind 0). */
  fun checkDontShow(checked: Boolean) = ActionDispatcher(this, 0).accept(checked)
  /** Saves the shown flag and date, then closes the dialog (ActionCallback kind 0). */
  fun dismissWithDialog(dontShow: Boolean) = ActionCallback(this, 0).accept(dontShow)
}
