package app.viewmodel

import android.app.Application
import app.helpers.FileStorageHolder as AppDownloadManager
import app.helpers.FileStorageManager
import app.helpers.IntentEventBus as SignalR
import io.reactivex.rxjava3.subjects.PublishSubject as EventSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject as StateSubject
import app.ui3.BaseViewModel
import app.util.eventSubject
import app.util.stateSubject
import app.util.stateSubjectOf
import com.evneren.master4d.server.response.AppVersionCover
import java.io.File

/**
 * ViewModel for the app update screen.
 * Holds download state and progress.
 */
class AppUpdateViewModel(
    application: Application,
    val customDownloadManager: AppDownloadManager,
    val fileStorageManager: FileStorageManager,
    val signalManager: SignalR,
) : BaseViewModel(application) {
    private val screenName: String = "app_update"
    /**
     * Starts false so the update counts as optional until set.
     */
    val isForceUpdate: StateSubject<Boolean> = stateSubjectOf(false)
    val checkAppVersion: StateSubject<AppVersionCover> = stateSubject()
    /**
     * Has no initial value, unlike downloadedBytes.
     */
    val versionDownloadProgress: StateSubject<Int> = stateSubject()
    val apkFilePath: StateSubject<String> = stateSubject()
    val onCancelUpdate: StateSubject<Boolean> = stateSubjectOf(false)
    /**
     * TaskDispatcher kind 1 resets this and downloadedBytes to their starting values after a
     * failure.
     */
    val isDownloading: StateSubject<Boolean> = stateSubjectOf(false)
    /**
     * ClickDispatcher kind 0 writes download progress here.
     */
    val downloadedBytes: StateSubject<Float> = stateSubjectOf(0f)
    val apkInstallResult: EventSubject<File> = eventSubject()
    val cacheString: EventSubject<String> = eventSubject()
    override fun getScreenName(): String = screenName
}
